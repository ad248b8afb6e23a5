/*
 * Robolectric tests of the search screen and the search results screen. Screens are opened through
 * open, which records each controller so closeScreens can destroy them after the test. results
 * opens the results activity for a key and waits for its pager adapter, page takes a page fragment
 * from that adapter, and rows collects a page's row texts once it shows either rows or its empty
 * view. Searches, tab taps and row taps are checked through started intents, toasts, view
 * visibility and the records held by server.
 */
package com.lannevan.soft.lfd.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlevan.utils.library.bean.AuthorDetails;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.fragment.main.SearchResultFragment;
import com.lannevan.soft.lfd.persenter.main.SearchPersenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Like launch; destroyed after the test, so no result page stays subscribed to EventBus. */
    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume. The idle that follows runs
        // work the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @After
    public void closeScreens() {
        // Each screen opened in the test is destroyed, including ones a test left paused.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search for the first TextView whose text equals the given text exactly, or
     * null if there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private SearchResultActivity results(String key) {
        SearchResultActivity activity = open(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("keys", key)).get();
        // The results pager gets its adapter only after the screen has set up its pages, so
        // callers wait before using page.
        waitFor(() -> activity.resultPager.getAdapter() != null);
        return activity;
    }

    private SearchResultFragment page(SearchResultActivity activity, int index) {
        // Asks the adapter for the page at index. The tests read that fragment's view as the page
        // the pager shows.
        return (SearchResultFragment) ((FragmentPagerAdapter) activity.resultPager.getAdapter()).getItem(index);
    }

    /** The texts (view textId) of a page's rows, once its answer has arrived. */
    private List<String> rows(SearchResultFragment page, int textId) {
        finishRequests();
        RecyclerView recycler = page.getView().findViewById(R.id.result_recycler);
        View empty = page.getView().findViewById(R.id.no_searchData_Rel);
        // Waits for either end state: the empty view shown, or an adapter with at least one
        // laid-out child.
        waitFor(() -> empty.getVisibility() == View.VISIBLE
                || recycler.getAdapter() != null && recycler.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        // When the empty view shows, no rows are read, so an empty page yields an empty list. Only
        // attached children are read, so the result is the visible rows, not every adapter item.
        for (int i = 0; empty.getVisibility() != View.VISIBLE && i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchedKeyGoesToHistoryAndOpensResults() {
        // The searchHide extra becomes the input's hint.
        ActivityController<SearchActivity> controller = open(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("searchHide", "九天神女"));
        SearchActivity search = controller.get();
        assertEquals("九天神女", search.etKey.getHint().toString());
        // The key is sent with surrounding spaces, so " 长安 " reaching the results screen as "长安"
        // shows it is trimmed.
        search.etKey.setText(" 长安 ");
        search.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("长安", started(search, SearchResultActivity.class).getStringExtra("keys"));
        // back from the results: the key is a history tag, and a tap on it searches it again
        controller.pause().resume();
        assertEquals(1, search.tagHoistory.getChildCount());
        click(search.tagHoistory.getChildAt(0));
        assertEquals("长安", started(search, SearchResultActivity.class).getStringExtra("keys"));
        // The remove image clears every history tag.
        click(search.findViewById(R.id.img_remove));
        assertEquals(0, search.tagHoistory.getChildCount());
    }

    @Test
    public void hotSearchesAndSuggestionsComeFromServer() {
        // Gives serial 50 a search count of 3 in the server's data, so its row is expected first,
        // reading "3次搜索".
        server.find("serials", "id", 50).addProperty("searchCount", 3);
        SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class)).get();
        waitFor(() -> search.topSearchRecy.getAdapter().getItemCount() == 10);
        View first = search.topSearchRecy.getChildAt(0);
        assertEquals("长街十二夜", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3次搜索", ((TextView) first.findViewById(R.id.tv_search_count)).getText().toString());
        // typing shows the serial and book names containing the text instead of history and hot searches
        search.etKey.setText("星");
        // As soon as text is typed, the history and hot search section hides.
        assertEquals(View.GONE, search.relSearch.getVisibility());
        // Five suggestions contain the typed text. The fifth one tapped opens results for its full
        // name.
        waitFor(() -> search.atPresentRecy.getChildCount() == 5);
        click(search.atPresentRecy.getChildAt(4));
        assertEquals("星辰变", started(search, SearchResultActivity.class).getStringExtra("keys"));
    }

    @Test
    public void emptyKeyIsRefused() {
        SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class)).get();
        // A key of only spaces is refused with a toast and starts no screen.
        search.etKey.setText("  ");
        search.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您想看的内容！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        SearchResultActivity result = results("长");
        result.etKey.setText("");
        // The toast is reset so that the following assertion sees only the toast from the results
        // screen.
        ShadowToast.reset();
        result.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您想看的内容！", ShadowToast.getTextOfLatestToast());
        // A presenter built fresh on the search screen is expected to hold no tab keys.
        assertTrue(new SearchPersenter(search).getTabKeys().isEmpty());
    }

    @Test
    public void eachTabListsOnlyMatchingItems() {
        SearchResultActivity activity = results("长");
        // tabs: the server's channels, then 阅读 and 用户; a channel lists its serials or (电影解说) episodes
        assertEquals(Arrays.asList("长安少年行", "长街十二夜"), rows(page(activity, 0), R.id.tv_title));
        // Pages that found nothing yield empty lists. Page 2 reads video_title because its rows
        // use the episode layout.
        assertEquals(Arrays.asList(), rows(page(activity, 1), R.id.tv_title));
        assertEquals(Arrays.asList(), rows(page(activity, 2), R.id.video_title));
        assertEquals(Arrays.asList("凤鸣长安", "斗破长空"), rows(page(activity, 3), R.id.tv_title));
        // a tab tap searches that page with the text in the box
        activity.etKey.setText("剧");
        click(withText(activity.magicIndicator, "用户"));
        assertEquals(Arrays.asList("官方剧场", "追剧达人"), rows(page(activity, 4), R.id.user_name));
        // opening a serial plays it and counts it for the hot searches
        RecyclerView serials = page(activity, 0).getView().findViewById(R.id.result_recycler);
        // Opening the first serial starts the landscape player for serial 3, and the server's
        // serial 3 then gains a searchCount.
        click(serials.getChildAt(0).findViewById(R.id.search_result_rel));
        assertEquals(3, started(activity, EpisodeLandscapeVideoActivity.class).getIntExtra("serialId", 0));
        waitFor(() -> server.find("serials", "id", 3).has("searchCount"));
    }

    @Test
    public void followingUserFromResultsFlips() {
        // Stores user id 2 so the screens treat user 2 as signed in.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        SearchResultActivity activity = results("剪辑");
        SearchResultFragment users = page(activity, 4);
        // Called only to wait until the user rows have arrived.
        rows(users, R.id.user_name);
        RecyclerView recycler = users.getView().findViewById(R.id.result_recycler);
        TextView follow = recycler.getChildAt(0).findViewById(R.id.user_follow);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        waitFor(() -> "已关注".equals(((TextView) recycler.getChildAt(0).findViewById(R.id.user_follow)).getText().toString()));
        // The follow is stored as a record for user 2 following user 3 with type "0".
        assertTrue(server.table("follows").toString().contains("{\"userId\":2,\"relateId\":3,\"type\":\"0\"}"));
        // an unfollow reported by the author page (event 222) shows on the row
        EventBus.getDefault().post(new EventBusType(222,
                new Gson().fromJson("{\"id\":3,\"followUser\":false}", AuthorDetails.DetailsBean.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注", ((TextView) recycler.getChildAt(0).findViewById(R.id.user_follow)).getText().toString());
        // the signed-in user's own row has no follow button
        activity.etKey.setText("追剧");
        click(withText(activity.magicIndicator, "用户"));
        waitFor(() -> "追剧达人".equals(((TextView) recycler.getChildAt(0).findViewById(R.id.user_name)).getText().toString()));
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById(R.id.user_follow).getVisibility());
    }

    @Test
    public void newKeyTurnsLoadingMoreBackOn() {
        SearchResultActivity activity = results("星");
        SearchResultFragment episodes = page(activity, 2);
        RecyclerView recycler = episodes.getView().findViewById(R.id.result_recycler);
        // The first key gives 8 episode rows.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 8);
        activity.etKey.setText("篇");
        // A new key sent through the tab tap gives 10 rows. A pull-up that then reaches 15 shows
        // that loading more works again for the new key.
        click(withText(activity.magicIndicator, "电影解说"));
        waitFor(() -> recycler.getAdapter().getItemCount() == 10);
        recycler.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = episodes.getView().findViewById(R.id.smart_Refresh);
        // A 200-pixel upward drag on the refresh layout, with the last row scrolled into view,
        // requests the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
        waitFor(() -> recycler.getAdapter().getItemCount() == 15);
    }

    @Test
    public void searchBeforeThePagesExistIsUsedByThem() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline launch.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the first load is expected to fail, so the pages do not exist yet
        // when the new key is entered.
        shadowOf(manager).setActiveNetworkInfo(null);
        SearchResultActivity activity = open(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("keys", "长")).get();
        activity.etKey.setText("剧");
        // The key "剧" is entered while offline, before any page exists.
        activity.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(manager).setActiveNetworkInfo(online);
        // Reload after the network returns builds the pages. The users page then lists matches for
        // "剧", not the launch key "长".
        click(activity.reload);
        waitFor(() -> activity.resultPager.getAdapter() != null);
        assertEquals(Arrays.asList("官方剧场", "追剧达人"), rows(page(activity, 4), R.id.user_name));
    }

    @Test
    public void pageViewMadeAgainShowsItsResults() {
        SearchResultActivity activity = results("长");
        SearchResultFragment serials = page(activity, 0);
        rows(serials, R.id.tv_title);
        // as the pager does with a page it drops and brings back
        activity.getSupportFragmentManager().beginTransaction().detach(serials).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(serials).commitNow();
        assertEquals(Arrays.asList("长安少年行", "长街十二夜"), rows(serials, R.id.tv_title));
    }
}
