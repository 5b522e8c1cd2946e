/*
 * Calls the owner's listener onComplete; FileRequestBody posts it to the main thread after a full
 * copy.
 */
package com.kyleduo.pin.net.body;

class CompleteRunnable implements Runnable {
    final FileRequestBody owner;

    CompleteRunnable(FileRequestBody owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onComplete();
    }
}
