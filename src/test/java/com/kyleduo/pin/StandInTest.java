package com.kyleduo.pin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.PinPositionCache;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.net.BaseResponseCallback;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BaseModel;
import com.kyleduo.pin.net.model.LoginResponse;
import com.kyleduo.pin.net.model.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import pinservice.PinService;
import retrofit.Response;
import retrofit.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the pin service stand-in: one server for the whole run, pointed at by the
 * "pin.host" setting and put back to its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawer header crops its tiles with null options, which only native graphics take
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
        // the app keeps its lists and their pager positions in memory, which outlives a test
        ReflectionHelpers.<Map<?, ?>>getStaticField(ListCache.class, "lists").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(PinPositionCache.class, "positions").clear();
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
    public void takeScreensOff() {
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

    /** Runs the main looper, letting its clock move on (image loads and delayed posts wait on it), until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Keeps what a request the test makes itself answered. */
    public static class Answer<T extends BaseModel> extends BaseResponseCallback<T> {
        public boolean done;
        public T item;
        public int errorCode;
        public Response<T> response;

        public Answer() {
            super(null);
        }

        @Override
        public void onFinish() {
            done = true;
        }

        @Override
        public void onSuccess(T item, Response<T> response, Retrofit retrofit) {
            this.item = item;
        }

        @Override
        public void onError(int errorCode, String errorMsg, Throwable error, Response<T> response) {
            this.errorCode = errorCode;
            this.response = response;
        }

        /** Waits for the answer; the item it brought, if any. */
        public T await() {
            waitUntil(() -> done);
            return item;
        }
    }

    /** Sends a request and waits for its answer. */
    public static <T extends BaseModel> T answer(Consumer<Answer<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        return answer.await();
    }

    /** Logs in as the seed user (password name-pass), as the login screen leaves it. */
    public static void login(String name) {
        AuthManager.saveLogin(StandInTest.<LoginResponse>answer(a -> PinApi.loginWithPassword(name, name + "-pass", a)));
        UserStore.saveUserInfo(StandInTest.<UserInfo>answer(PinApi::fetchCurrentUser));
    }

    /**
     * What a finished pull on a SwipeRefreshLayout does: it shows refreshing and calls its listener (the pull's
     * own animation, which calls it, only ends while the window draws frames).
     */
    public static void pullToRefresh(View swipe) {
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** A tap, then the main looper runs, as it would between two taps (this re-arms debounced clicks). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
    }

    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, which must be of that type. */
    public static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the view with that id, in a view or on a screen. */
    public static String text(Object parent, int id) {
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
