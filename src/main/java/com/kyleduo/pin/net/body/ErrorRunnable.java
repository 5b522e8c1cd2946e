/*
 * Calls the owner's listener onFailure; FileRequestBody posts it to the main thread when copying
 * throws.
 */
package com.kyleduo.pin.net.body;

class ErrorRunnable implements Runnable {
    final FileRequestBody owner;

    ErrorRunnable(FileRequestBody owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onFailure();
    }
}
