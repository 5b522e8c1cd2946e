/*
 * Stores the running Application statically and in ApplicationHolder during onCreate, so static
 * helpers such as RateUtils can reach a context.
 */
package com.kyleduo.pin;

import android.app.Application;

import com.kyleduo.pin.base.ApplicationHolder;

public class PApplication extends Application {

    private static PApplication instance;

    public static PApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationHolder.setApplication(this);
    }
}
