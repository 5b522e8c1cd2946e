package com.kyleduo.pin.cache;

/**
 * Wraps the holder owner's logout as a Runnable so it can be passed to anything that takes one.
 */
class LogoutTask implements Runnable {
    final ShareViewListener holder;

    LogoutTask(ShareViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.logout();
    }
}
