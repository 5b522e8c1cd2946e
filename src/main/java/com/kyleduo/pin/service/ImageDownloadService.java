/*
 * Turns an image key and type from the intent into a saved file. DownloadCallback's latch blocks
 * the worker thread until ImageUrls.loadImage answers; then the body is streamed to disk and the
 * viewer is opened with the same file name. No file is written when the request fails or returns
 * an error status.
 */
package com.kyleduo.pin.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the original of an image and saves it as "pin/<key>.<type>" under the external
 * storage root, where PinFiles looks for it, then opens it in an image viewer.
 */
public class ImageDownloadService extends IntentService {

    public ImageDownloadService() {
        super("ImageDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String key = intent.getStringExtra(IntentExtras.KEY_IMAGE_KEY);
        String type = intent.getStringExtra(IntentExtras.KEY_IMAGE_TYPE);
        // E.g. key "abc" and type "jpg" give "abc.jpg", saved as "pin/abc.jpg".
        String fileName = key + "." + type;

        // The response arrives on the main thread; the body is read here, off it.
        DownloadCallback callback = new DownloadCallback();
        ImageUrls.loadImage(key, callback);
        ResponseBody body = callback.await();
        if (body == null) {
            return;
        }

        File file = new File(Environment.getExternalStorageDirectory(), "pin/" + fileName);
        // Creates the "pin" directory on first use; its result is not checked, so a failure
        // surfaces as an IOException when the sink opens.
        file.getParentFile().mkdirs();
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeAll(body.source());
            } finally {
                sink.close();
                body.close();
            }
        } catch (IOException e) {
            Logger.e("image download error: " + e.getMessage());
            // Removes the partly written file, so a broken image is not left at the path the
            // viewer would open.
            file.delete();
            return;
        }
        startActivity(IntentFactory.createImageViewIntent(fileName));
    }

    private static class DownloadCallback implements Callback<ResponseBody> {
        private final CountDownLatch latch = new CountDownLatch(1);
        private ResponseBody body;

        @Override
        public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
            if (response.isSuccess()) {
                body = response.body();
            }
            // Counted down on both success and error status, as in onFailure, so await returns
            // once either callback has run.
            latch.countDown();
        }

        @Override
        public void onFailure(Throwable t) {
            Logger.e("image download error: " + t.getMessage());
            latch.countDown();
        }

        /**
         * The latch also makes the body stored on the callback thread visible here; an interrupt
         * yields null, which is handled like a failed download.
         */
        ResponseBody await() {
            try {
                latch.await();
            } catch (InterruptedException e) {
                return null;
            }
            return body;
        }
    }
}
