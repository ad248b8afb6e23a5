/*
 * Follows the path from launch to the tab bar: WellcomActivity's consent popup and its two
 * buttons, the agreement and first-open flags in SPUtil, a refused permission, the agreement pages
 * filled from the server, the guide, and the tab bar's four screens. Each check of a started
 * activity goes through AppTest's started, which consumes the next recorded start, so a second
 * check sees only later starts.
 */
package com.lannevan.soft.lfd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.discover.DiscoverActivity;
import com.lannevan.soft.lfd.activity.focus.FocusActivity;
import com.lannevan.soft.lfd.activity.init.AgreementActivity;
import com.lannevan.soft.lfd.activity.init.GuideActivity;
import com.lannevan.soft.lfd.activity.init.WellcomActivity;
import com.lannevan.soft.lfd.activity.main.MainActivity;
import com.lannevan.soft.lfd.activity.user.UserActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartPathTest extends AppTest {

    private WellcomActivity launchWellcome() {
        // Both permissions are granted up front so the launch is not held by the permission
        // request that refusedPermissionClosesLaunchScreen answers by hand.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(WellcomActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private PopupWindow consentPopup() {
        // The last popup window the application showed; on a first launch that is the consent
        // popup.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void firstLaunchShowsConsentPopupWithAgreementLinks() {
        WellcomActivity activity = launchWellcome();
        PopupWindow popup = consentPopup();
        assertTrue(popup.isShowing());
        TextView intent = popup.getContentView().findViewById(R.id.tv_intent);
        assertTrue(intent.getText().toString().contains("用户协议"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresFlagAndWithoutAdReachesGuide() {
        WellcomActivity activity = launchWellcome();
        consentPopup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue(SPUtil.getInstance(app).getBoolean("agreement"));
        // started checks and consumes the single start, so the assertNull below shows there was no
        // second one.
        started(activity, GuideActivity.class);
        // the 3.5 s fallback does not start it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("started once", shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningLeavesPopupWithoutNavigating() {
        WellcomActivity activity = launchWellcome();
        PopupWindow popup = consentPopup();
        popup.getContentView().findViewById(R.id.tv_diss).performClick();
        assertFalse(popup.isShowing());
        assertFalse(SPUtil.getInstance(app).getBoolean("agreement"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreedAndOpenedBeforeGoesStraightToTabs() {
        // With both flags already stored the launch skips the popup and the guide.
        SPUtil.getInstance(app).addBoolean("agreement", true);
        SPUtil.getInstance(app).addBoolean("IS_FIRST_OPEN", true);
        WellcomActivity activity = launchWellcome();
        started(activity, TabActivity.class);
    }

    @Test
    public void refusedPermissionClosesLaunchScreen() {
        WellcomActivity activity = launch(WellcomActivity.class, new Intent(Intent.ACTION_MAIN));
        // No permissions are granted here, unlike in launchWellcome.
        shadowOf(activity).grantPermissions();
        // The refusal is delivered straight to the fragment tagged "permission" with request code
        // 1, as a user's denial would produce it.
        activity.getSupportFragmentManager().findFragmentByTag("permission")
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementPageShowsServerTextForEachType() {
        AgreementActivity user = launch(AgreementActivity.class, new Intent(app, AgreementActivity.class).putExtra("type", 2));
        TextView userTitle = user.findViewById(R.id.tv_title);
        // The text arrives from the server on another thread, so the main looper is run until the
        // title is filled.
        waitFor(() -> userTitle.getText().length() > 0);
        assertEquals("用户协议", userTitle.getText().toString());
        assertTrue(((TextView) user.findViewById(R.id.tv_content)).getText().toString().contains("欢迎使用本应用"));

        // The same screen with type 3 gets the other document; both come from the server's seed
        // data.
        AgreementActivity privacy = launch(AgreementActivity.class, new Intent(app, AgreementActivity.class).putExtra("type", 3));
        TextView privacyTitle = privacy.findViewById(R.id.tv_title);
        waitFor(() -> privacyTitle.getText().length() > 0);
        assertEquals("隐私政策", privacyTitle.getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().contains("不会向第三方出售"));
        privacy.findViewById(R.id.img_bank).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void leavingGuideRemembersFirstOpenAndOpensTabs() {
        // Clicking start stores IS_FIRST_OPEN, the same flag
        // agreedAndOpenedBeforeGoesStraightToTabs sets by hand, and opens the tab bar.
        GuideActivity guide = launch(GuideActivity.class, new Intent());
        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(SPUtil.getInstance(app).getBoolean("IS_FIRST_OPEN"));
        started(guide, TabActivity.class);
    }

    private Object tabScreen(TabActivity tabs) {
        // The activity hosted in the current tab, looked up in the LocalActivityManager by the tab
        // host's current tab tag; this works because ShadowRealTabHost lets the real TabHost start
        // tab activities.
        return tabs.getLocalActivityManager().getActivity(tabs.tabhost.getCurrentTabTag());
    }

    @Test
    public void tabBarShowsEachTabScreen() {
        TabActivity tabs = launch(TabActivity.class, new Intent());
        assertTrue(tabScreen(tabs) instanceof MainActivity);
        // Each check right after a radio button is set shows the tab switched without the looper
        // being run.
        tabs.rb2MainAcitivity.setChecked(true);
        assertTrue(tabScreen(tabs) instanceof DiscoverActivity);
        tabs.rb3MainAcitivity.setChecked(true);
        assertTrue(tabScreen(tabs) instanceof FocusActivity);
        tabs.rb4MainAcitivity.setChecked(true);
        assertTrue(tabScreen(tabs) instanceof UserActivity);
    }

    /**
     * Counts events with status 331 that reach this test object while it is registered.
     */
    private int seen;

    @Subscribe
    public void onEvent(EventBusType event) {
        if (event.getStatus() == 331) {
            seen++;
        }
    }

    @Test
    public void bookshelfMoreSwitchesToDiscoverReadingPage() {
        TabActivity tabs = launch(TabActivity.class, new Intent());
        EventBus.getDefault().register(this);
        try {
            // Event 330 should switch the tabs to Discover and lead to exactly one 331 event; the
            // equality check after the wait rules out a second one arriving by then.
            EventBus.getDefault().post(new EventBusType(330));
            waitFor(() -> seen == 1);
            assertTrue(tabScreen(tabs) instanceof DiscoverActivity);
            assertEquals(1, seen);
        } finally {
            // Unregistering in finally keeps the test object off the bus even when an assertion
            // fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
