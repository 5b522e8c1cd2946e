/*
 * Turns an upload intent (board id, text, content URI) into a pin upload. The URI's content is
 * copied to a temp file in the cache directory, wrapped in a FileRequestBody and handed to
 * PinApi.uploadPin. A failed copy stops before any request is sent and shows the failure toast.
 */
package com.kyleduo.pin.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.kyleduo.pin.R;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.intent.IntentExtras;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.body.FileRequestBody;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a picked or taken photo as a new pin of a board. The photo is first copied to a temp
 * file, which UploadFileCallback deletes once the upload succeeded.
 */
public class UploadFileService extends IntentService {

    /**
     * Bound to the main looper, so the toast is shown there rather than on the IntentService
     * worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadFileService() {
        super("UploadFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing board id reads as 0.
        long boardId = intent.getLongExtra(IntentExtras.KEY_BOARD_ID, 0L);
        String text = intent.getStringExtra(IntentExtras.KEY_REPIN_TEXT);
        Uri uri = intent.getParcelableExtra(IntentExtras.KEY_REPIN_FILE_URI);

        File file;
        try {
            file = copyToTempFile(uri);
        } catch (IOException e) {
            Logger.e("upload copy error: " + e.getMessage());
            onUploadFailed(-1);
            return;
        }
        PinApi.uploadPin(boardId, text, new FileRequestBody(file, null), new UploadFileCallback(this, null, file));
    }

    private File copyToTempFile(Uri uri) throws IOException {
        // createTempFile makes a new file with a unique name, so queued uploads do not overwrite
        // each other's copy.
        File file = File.createTempFile("upload", ".tmp", getCacheDir());
        Source in = Okio.source(getContentResolver().openInputStream(uri));
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(in);
        } finally {
            sink.close();
            in.close();
        }
        return file;
    }

    void onUploadFailed(int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), R.string.repin_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
