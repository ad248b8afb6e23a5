/*
 * Base class for the player screens' tests. Before each test it registers every episode's videourl
 * with ShadowMediaPlayer, lasting as long as the episode's seconds, so the players can prepare and
 * play any episode from the server. Screens are opened through open, which keeps their controllers
 * so close and the after-test cleanup can take them through pause, stop and destroy. The remaining
 * helpers read or write the server's tables on behalf of user 2, the same id that signIn stores.
 */
package com.lannevan.soft.lfd.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The players' tests: every episode's address plays (as long as its seconds); screens are destroyed after each test. */
public abstract class PlayerTest extends AppTest {

    /**
     * Holds every screen opened through open, used both by close and by the cleanup after each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void registerMedia() {
        // Runs before each test, so episodes present in the table at that point are playable; rows
        // added later are not registered.
        for (JsonElement element : server.table("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            // Media lengths are in milliseconds, so an episode of 90 seconds is registered as
            // 90000, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(episode.get("videourl").getAsString()),
                    new ShadowMediaPlayer.MediaInfo(episode.get("seconds").getAsInt() * 1000, 0));
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Screens already left through close are skipped, so none goes through its lifecycle
            // twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen through create, start and resume; idling then runs the work those
        // steps posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Leaves the screen (as the back key does). */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            // Matched by identity, so only the controller of this very screen is closed.
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Lets the clock run: videos play on, timers fire. */
    protected void playFor(int seconds) {
        // Moves the main looper's clock forward by the given seconds and runs every task that
        // falls due, so playback and timers advance together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected void signIn() {
        // User id "2" matches the userId that addBrowse, browse and follows use.
        SPUtil.getInstance(app).addString("USER_ID", "2");
    }

    protected void addBrowse(int serialId, int episodeId, int seconds) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 2);
        row.addProperty("serialId", serialId);
        row.addProperty("episodeId", episodeId);
        row.addProperty("seconds", seconds);
        // totalSeconds is copied from the episode's own length, as a record written by the server
        // would hold.
        row.addProperty("totalSeconds", seconds(episodeId));
        row.addProperty("createTime", "2021-03-04 10:00:00");
        // Appended directly to the server's table, so it must be added before the screen opens and
        // reads the record.
        server.table("browses").add(row);
    }

    /** User 2's watch record of the serial. */
    protected JsonObject browse(int serialId) {
        // under the server's lock, as its handlers run: addBrowse removes the record and adds it anew
        synchronized (server) {
            for (JsonElement element : server.table("browses")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("userId").getAsInt() == 2 && row.get("serialId").getAsInt() == serialId) {
                    return row;
                }
            }
        }
        // Null when user 2 has no record for the serial.
        return null;
    }

    protected int seconds(int episodeId) {
        // The episode's length in seconds, the same value registered with the media player and
        // compared in the waits.
        return server.find("episodes", "id", episodeId).get("seconds").getAsInt();
    }

    /** Whether user 2 follows the thing (type "0" a user, "1" a serial). */
    protected boolean follows(int relateId, String type) {
        for (JsonElement element : server.table("follows")) {
            JsonObject row = element.getAsJsonObject();
            // The type is compared as a string, so "1" for a serial does not match the user follow
            // "0" with the same relateId.
            if (row.get("userId").getAsInt() == 2 && row.get("relateId").getAsInt() == relateId && type.equals(row.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
