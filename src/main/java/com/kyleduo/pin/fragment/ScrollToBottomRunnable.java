/*
 * Scrolls the repin board list to its end after a board has been added. It does nothing if the
 * fragment's activity reference is null when it runs.
 */
package com.kyleduo.pin.fragment;

class ScrollToBottomRunnable implements Runnable {
    final RepinBoardListCallback callback;

    ScrollToBottomRunnable(RepinBoardListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.activity != null) {
            // The item count is read at run time, after the delayed post, so it includes the rows
            // that were just loaded.
            callback.fragment.mRecyclerView.smoothScrollToPosition(callback.fragment.boardAdapter.getItemCount());
        }
    }
}
