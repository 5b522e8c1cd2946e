package com.kyleduo.pin.cache;

/**
 * Wraps the holder owner's removeShareView as a Runnable so it can be passed to anything that takes one.
 */
class RemoveShareViewTask implements Runnable {
    final ShareViewListener holder;

    RemoveShareViewTask(ShareViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.removeShareView();
    }
}
