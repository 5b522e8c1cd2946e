/*
 * Keeps one process-wide Application in a static field; setApplication must run before any
 * getApplication call, which otherwise throws IllegalStateException.
 */
package com.kyleduo.pin.base;

import android.app.Application;

public class ApplicationHolder {
    private static Application application;

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("Ray framework has not be initialed correctly.");
        }

        return application;
    }
}
