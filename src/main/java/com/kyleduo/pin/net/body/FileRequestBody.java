package com.kyleduo.pin.net.body;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2048;
    private File file;
    private String path;
    ProgressListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // The length is read once before copying and serves as the denominator for every progress
        // value.
        final long totalBytes = file.length();
        long bytesWritten = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream stream = new FileInputStream(file);

        try {
            int len = 0;
            while ((len = stream.read(buffer)) != -1) {
                if (listener != null) {
                    // This is posted before bytesWritten grows, so the first report is always 0
                    // and the final chunk never shows up as progress. onComplete marks the end
                    // instead.
                    handler.post(new ProgressRunnable(bytesWritten, totalBytes));
                }
                bytesWritten += len;
                sink.write(buffer, 0, len);
            }

            if (listener != null) {
                handler.post(new CompleteRunnable(this));
            }
        } catch (Exception e) {
            // On any exception during the copy, a set listener gets onFailure, and the request
            // fails with the exception.
            if (listener != null) {
                handler.post(new ErrorRunnable(this));
            }
            throw e;
        } finally {
            // The stream is closed on success and on failure alike.
            stream.close();
        }
    }

    private class ProgressRunnable implements Runnable {
        private long bytesWritten;
        private long totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            // Long arithmetic keeps 100 * bytesWritten from overflowing int. Integer division
            // truncates, e.g. 2048 of 10000 bytes gives 20.
            listener.onProgress((int) (100L * bytesWritten / totalBytes));

        }
    }

    /**
     * Upload progress callback interface.
     * All callbacks are called in main thread.
     */
    public interface ProgressListener {
        /**
         * Called when upload progress changes.
         *
         * @param progress percentage of bytes written before the current chunk.
         */
        public void onProgress(int progress);

        /**
         * Called when complete.
         */
        public void onComplete();

        /**
         * Called when error occurred during upload.
         */
        public void onFailure();
    }
}
