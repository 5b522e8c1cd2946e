package com.kyleduo.pin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;

/**
 * Camera capture into a file of the app's "photos" directory.
 */
public class PhotoFiles {
    private static final String DIR_NAME = "photos";

    private static File getDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), DIR_NAME);
        dir.mkdirs();
        return dir;
    }

    public static String createFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Starts the camera with its output set to the named file; the result goes to the fragment.
     */
    public static void capture(Fragment fragment, String fileName, int requestCode) {
        Context context = fragment.getActivity();
        File file = new File(getDir(context), fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The captured file, or null when the camera wrote nothing. Throws when no name is known, e.g.
     * after the fragment was recreated.
     */
    public static File getFile(Context context, String fileName) throws IOException {
        if (fileName == null) {
            throw new IOException("no photo file name");
        }
        File file = new File(getDir(context), fileName);
        return file.exists() && file.length() > 0 ? file : null;
    }
}
