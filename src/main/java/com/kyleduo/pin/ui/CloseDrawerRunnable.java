/*
 * Runnable that holds a MainActivity and, when run, calls its closeDrawerIfOpen so the close can
 * be passed around as a task.
 */
package com.kyleduo.pin.ui;

class CloseDrawerRunnable implements Runnable {
        final MainActivity activity;
        CloseDrawerRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.closeDrawerIfOpen();
        }
    }
