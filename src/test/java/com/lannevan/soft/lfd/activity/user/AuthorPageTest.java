/*
 * Robolectric tests of the author page, its tabs and its video search, using UserScreens helpers
 * and the fake server. author opens a page by id and waits for the name, and tab takes a fragment
 * from the pager's adapter. Which tabs and controls appear depends on the author: author 1 gets
 * playlet and short video tabs and a search, while author 4 gets one like tab. Several tests make
 * a page load fail through a bad table row, a non-200 answer or a throwing handler, and check that
 * the same page is asked for again. Others hold the server's lock to act before the profile
 * arrives, or close the page as an answer comes in.
 */
package com.lannevan.soft.lfd.activity.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.fragment.user.AuthorDetailLikeFragment;
import com.lannevan.soft.lfd.fragment.user.PlayletFragment;
import com.lannevan.soft.lfd.fragment.user.ShortVideoFragment;
import com.lannevan.soft.lfd.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthorPageTest extends UserScreens {

    private AuthorDetailsActivity author(int id) {
        // The author is passed as the intent extra "id".
        AuthorDetailsActivity page = open(AuthorDetailsActivity.class, new Intent(app, AuthorDetailsActivity.class).putExtra("id", id));
        waitFor(() -> page.tvName.getText().length() > 0);
        return page;
    }

    private Fragment tab(AuthorDetailsActivity page, int index) {
        return ((FragmentPagerAdapter) page.pager.getAdapter()).getItem(index);
    }

    @Test
    public void pageShowsProfileAndTabsByType() {
        AuthorDetailsActivity creator = author(1);
        assertEquals("官方剧场", creator.tvName.getText().toString());
        assertTrue(creator.tvId.getText().toString().endsWith("ID:100001"));
        assertEquals("金牛座", creator.tvXz.getText().toString());
        assertEquals("2", creator.fansNum.getText().toString());
        assertEquals("1", creator.focusNum.getText().toString());
        assertEquals(View.VISIBLE, creator.tvSearchVideo.getVisibility());
        // Author 1's tabs are the playlet list first and the short video list second.
        assertTrue(tab(creator, 0) instanceof PlayletFragment && tab(creator, 1) instanceof ShortVideoFragment);

        AuthorDetailsActivity viewer = author(4);
        assertEquals("看书也看剧", viewer.tvRemark.getText().toString());
        assertEquals(View.GONE, viewer.tvSearchVideo.getVisibility());
        // Author 4's page hides the search and praise controls and keeps a single tab of liked
        // items.
        assertEquals(View.GONE, viewer.praiseLin.getVisibility());
        assertEquals(1, viewer.pager.getAdapter().getCount());
        assertTrue(tab(viewer, 0) instanceof AuthorDetailLikeFragment);
    }

    @Test
    public void followAndUnfollowMoveTheFansCount() {
        // User 2 is set before the page opens, so the follow is sent as that user.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        AuthorDetailsActivity page = author(3);
        assertEquals("2", page.fansNum.getText().toString());
        click(page.tv_follow);
        // The fans count changes from 2 to 3 on the page only after the follow's answer arrives,
        // and back to 2 after the unfollow.
        waitFor(() -> page.fansNum.getText().toString().equals("3"));
        assertTrue(follows(2, 3));
        assertEquals("已关注", page.tv_follow.getText().toString());
        click(page.tv_follow);
        waitFor(() -> page.fansNum.getText().toString().equals("2"));
        assertFalse(follows(2, 3));
    }

    @Test
    public void eachTabListsAndLoadsMore() {
        AuthorDetailsActivity creator = author(1);
        // Author 1's serials come ten at a time: 10, then 20, then the last 4 for 24.
        View serials = tab(creator, 1).getView();
        rows(serials, R.id.recycler, 10);
        pullUp(serials);
        rows(serials, R.id.recycler, 20);
        pullUp(serials);
        rows(serials, R.id.recycler, 24);

        // Author 3's playlet tab holds 15 items, so its second page has five.
        View singles = tab(author(3), 0).getView();
        rows(singles, R.id.recycler, 10);
        pullUp(singles);
        rows(singles, R.id.recycler, 15);

        View likes = tab(author(4), 0).getView();
        rows(likes, R.id.recycler, 10);
        pullUp(likes);
        rows(likes, R.id.recycler, 12);
        // pulled down: page 1 again
        pullDown(likes);
        // Pulling down reloads page 1, so the list is back to ten rows, and row 9 can be scrolled
        // into view.
        assertTrue(row(rows(likes, R.id.recycler, 10), 9, R.id.video_title).isShown());
    }

    /** Opens author 3's video search and searches the key; answers the search screen's view. */
    private View searchAuthor3(String key) {
        AuthorDetailsActivity page = author(3);
        click(page.tvSearchVideo);
        // The search screen is opened with the intent the author page started, so it gets the same
        // extras.
        AuthorDetailSearchActivity search = open(AuthorDetailSearchActivity.class, started(page, AuthorDetailSearchActivity.class));
        search.etKey.setText(key);
        // Firing the keyboard's search action starts the search; no button is tapped.
        search.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.getWindow().getDecorView();
    }

    @Test
    public void videoSearchListsOnlyMatches() {
        View screen = searchAuthor3("长街");
        rows(screen, R.id.recycler, 10);
        pullUp(screen);
        RecyclerView list = rows(screen, R.id.recycler, 12);
        for (int i = 0; i < 12; i++) {
            // Each of the 12 results, over two pages, must match the key.
            assertTrue(((TextView) row(list, i, R.id.video_title)).getText().toString().startsWith("长街十二夜"));
        }
    }

    @Test
    public void signedOutFollowAsksToLogIn() {
        AuthorDetailsActivity page = author(1);
        click(page.tv_follow);
        // With no user signed in, following opens the login screen instead of sending a request.
        started(page, LoginActivity.class);
        // Collapsing the bar brings up the floating follow button, which must also ask for login.
        page.appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.imageFollowRel.getVisibility());
        click(page.imageFollow);
        started(page, LoginActivity.class);
        // The follows table still holds its ten starting rows.
        assertEquals("no follow was sent", 10, server.table("follows").size());
    }

    /**
     * From the first page of 10, pulls the list up while a bad row in the table makes the server
     * fail, then while the server answers the path with a code that is not 200; the next pull-up
     * must list the page both failed on, reaching the count.
     */
    private void failedPageIsAskedAgain(View page, String table, String path, int count) {
        rows(page, R.id.recycler, 10);
        JsonObject bad = new JsonObject();
        // An empty row in the table makes the server fail on the next page; it is removed again
        // before the non-200 round.
        server.table(table).add(bad);
        pullUp(page);
        finishRequests();
        server.table(table).remove(bad);
        whileServerAnswers(path, request -> ApiServer.fail(500, "服务器繁忙"), () -> {
            pullUp(page);
            finishRequests();
        });
        pullUp(page);
        rows(page, R.id.recycler, count);
    }

    @Test
    public void failedLoadMoreIsAskedAgain() {
        // Each case ends at its second page count, the page both failed pulls asked for: 20, 15,
        // 12 and 12.
        failedPageIsAskedAgain(tab(author(1), 1).getView(), "serials", "getShortVideoList", 20);
        failedPageIsAskedAgain(tab(author(3), 0).getView(), "episodes", "getPlayLetList", 15);
        View likes = tab(author(4), 0).getView();
        failedPageIsAskedAgain(likes, "thumbs", "getAuthorLikeList", 12);
        // the short last page stopped load-more; pulled down, the list pages again
        pullDown(likes);
        rows(likes, R.id.recycler, 10);
        pullUp(likes);
        rows(likes, R.id.recycler, 12);
        failedPageIsAskedAgain(searchAuthor3("长街"), "episodes", "getAuthorSearchList", 12);
    }

    @Test
    public void failedLikeLeavesTheLikesPageAlone() {
        // Adds 13 likes for user 4 on episodes 13 to 25, so with the 12 already there the likes
        // tab has 25 items over three pages.
        for (int episode = 13; episode <= 25; episode++) {
            JsonObject thumb = new JsonObject();
            thumb.addProperty("userId", 4);
            thumb.addProperty("episodeId", episode);
            server.table("thumbs").add(thumb);
        }
        View likes = tab(author(4), 0).getView();
        rows(likes, R.id.recycler, 10);
        pullUp(likes);
        RecyclerView list = rows(likes, R.id.recycler, 20);
        whileServerAnswers("thump", request -> {
            throw new IllegalStateException("like store down");
        }, () -> {
            // The like request fails because the handler throws, and the later pull-up must still
            // list the third page, reaching 25.
            click(row(list, 0, R.id.attention_image));
            finishRequests();
        });
        pullUp(likes);
        rows(likes, R.id.recycler, 25);
    }

    @Test
    public void barCollapsedBeforeTheProfileArrives() {
        AuthorDetailsActivity page;
        // With the lock held the profile has not arrived, so collapsing the bar and tapping praise
        // happen on an empty page; the test then only waits for the name.
        synchronized (server) {
            page = open(AuthorDetailsActivity.class, new Intent(app, AuthorDetailsActivity.class).putExtra("id", 1));
            page.appBar.setExpanded(false, false);
            shadowOf(Looper.getMainLooper()).idle();
            click(page.praiseLin);
        }
        waitFor(() -> page.tvName.getText().length() > 0);
    }

    @Test
    public void listAnswerArrivingAsThePageCloses() {
        // The screen is built directly so its controller can be handed to closeAsAnswerComes
        // together with the pull-up that asks for page 2.
        ActivityController<AuthorDetailsActivity> screen = Robolectric.buildActivity(AuthorDetailsActivity.class, new Intent(app, AuthorDetailsActivity.class).putExtra("id", 1)).setup();
        waitFor(() -> screen.get().tvName.getText().length() > 0);
        View serials = tab(screen.get(), 1).getView();
        rows(serials, R.id.recycler, 10);
        closeAsAnswerComes(screen, () -> pullUp(serials));
    }
}
