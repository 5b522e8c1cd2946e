package com.kyleduo.pin;

import android.os.Looper;

import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.PinApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import pinservice.PinService;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the pin service stand-in: one server for the whole run, pointed at by the
 * "pin.host" setting and put back to its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static PinService service;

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
