package com.lannevan.soft.lfd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixlevan.utils.library.http.base.Http;
import com.ixlevan.utils.library.util.DialogUtil;
import com.lannevan.soft.lfd.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API stand-in runs on the app's base_url with fresh seed data, and
 * the app starts as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // a fresh EventBus: screens of earlier tests are never destroyed and would still receive events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // and no progress dialog left over from an earlier test's screens
        Field progress = DialogUtil.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        progress.set(null, null);
        app = RuntimeEnvironment.getApplication();
        int port = URI.create(app.getString(R.string.base_url)).getPort();
        if (System.getProperty("api.port") != null) {
            // another port for this run (parallel checkouts): the app is pointed at it too
            port = Integer.getInteger("api.port");
            Http.init(app, "http://127.0.0.1:" + port + "/");
        }
        server = ApiServer.start(port);
        server.reset();
    }

    /**
     * Lets the requests made so far finish and their answers arrive; after each test too, so that
     * no answer reaches a later test's screens.
     */
    @After
    public void finishRequests() {
        OkHttpClient client = (OkHttpClient) Http.getRetrofit().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the request with the server held, then closes the screen just after the answer came
     * back and before the page's handler took it (the user leaves as it arrives).
     */
    protected void closeAsAnswerComes(ActivityController<?> screen, Runnable request) {
        synchronized (server) {
            request.run();
        }
        OkHttpClient client = (OkHttpClient) Http.getRetrofit().callFactory();
        long end = System.currentTimeMillis() + 10000;
        while (client.dispatcher().runningCallsCount() > 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        new Handler(Looper.getMainLooper()).post(screen::destroy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started last, checked to be of the expected class. */
    protected Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return next;
    }
}
