/*
 * Runnable that keeps a MainActivity and calls its closeDrawerIfOpen when run, so the drawer close
 * can be handed over as a plain Runnable.
 */
package com.kyleduo.pin.ui;

class ProfileCloseDrawerRunnable implements Runnable {
        final MainActivity activity;
        ProfileCloseDrawerRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.closeDrawerIfOpen();
        }
    }
