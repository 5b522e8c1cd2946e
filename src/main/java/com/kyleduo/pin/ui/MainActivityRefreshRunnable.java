package com.kyleduo.pin.ui;

class MainActivityRefreshRunnable implements Runnable {
        final MainActivity activity;
        MainActivityRefreshRunnable(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Does nothing beyond closing the activity's drawer if it is open.
         */
        @Override
        public void run() {
            activity.closeDrawerIfOpen();
        }
    }
