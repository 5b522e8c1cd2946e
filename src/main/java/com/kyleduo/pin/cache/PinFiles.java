package com.kyleduo.pin.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.kyleduo.pin.net.model.ImageFile;

import java.io.File;

/**
 * Downloaded pin images are saved as "pin/<key>.<extension>" under the external storage root,
 * where IntentFactory.createImageViewIntent opens them.
 */
public class PinFiles {

    /**
     * The extension from the image's MIME type, e.g. "image/gif" gives "gif" and "jpeg" stays
     * "jpeg".
     */
    public static String getImageExtension(ImageFile imageFile) {
        String type = imageFile.getType();
        return type.substring(type.lastIndexOf('/') + 1).toLowerCase();
    }

    /**
     * False when the image has no type, since the file name needs the extension.
     */
    public static boolean imageFileExists(ImageFile imageFile) {
        if (TextUtils.isEmpty(imageFile.getType())) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory(), "pin/" + imageFile.getKey() + "." + getImageExtension(imageFile));
        return file.exists();
    }
}
