package com.kyleduo.pin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.PinApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pinservice.PinService;

import static org.junit.Assert.fail;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the pin service stand-in: one server for the whole run, pointed at by the
 * "pin.host" setting and put back to its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static PinService service;
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void startPinService() throws IOException {
        if (service == null) {
            service = PinService.start();
        } else {
            service.reset();
        }
        // set every time: a test class with another Robolectric config runs in its own sandbox,
        // with its own copy of this class and so its own service
        System.setProperty("pin.host", service.url());
        PinApi.apiRetrofit = null;
        PinApi.apiService = null;
        PinApi.webRetrofit = null;
        PinApi.loginService = null;
        UserStore.clearUserInfo();
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.add(activity);
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Takes the test's screens off the window manager, so that their lists don't lay out again
     * over the next test's data, and runs what the last tap left on the main looper.
     */
    @After
    public void closeScreens() {
        for (Activity activity : screens) {
            View window = activity.getWindow().peekDecorView();
            if (window != null && window.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(window);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the answers arrive, until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
