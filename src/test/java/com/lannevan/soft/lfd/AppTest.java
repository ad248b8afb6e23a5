package com.lannevan.soft.lfd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixlevan.utils.library.http.base.Http;
import com.ixlevan.utils.library.util.DialogUtil;
import com.lannevan.soft.lfd.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.function.BooleanSupplier;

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
    public void startServer() {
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

    /** DialogUtil keeps its progress dialog in a static field, which would outlive this test's screens. */
    @After
    public void closeProgress() {
        DialogUtil.closeProgress();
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
