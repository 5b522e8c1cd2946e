package com.kyleduo.pin.util;

import android.content.Context;
import android.text.format.Formatter;

import com.kyleduo.pin.PApplication;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external). Both calls walk the
 * file tree, so they belong on a background thread.
 */
public class CacheManager {

    private static File[] getCacheDirs() {
        Context context = PApplication.getInstance();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /**
     * The total size in readable form, e.g. "12.3 MB".
     */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += getSize(dir);
        }
        return Formatter.formatFileSize(PApplication.getInstance(), size);
    }

    /**
     * Deletes the contents of the cache directories; the directories themselves stay.
     */
    public static void clearCache() {
        for (File dir : getCacheDirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
