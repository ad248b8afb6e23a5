/*
 * Robolectric tests of the book detail, catalogue, bookshelf and comment screens, run with user 2
 * signed in through the ReadScreens helpers and the fake server's tables. Each test opens a screen
 * with open and uses waitFor until the server's answers have filled its lists. It then taps views
 * with click and checks texts, colours, the intents the screen started and the rows it wrote back,
 * which the rows helper counts. Some tests first add rows to server tables to shape what the
 * screens load. Others hold the server's lock so that taps land before an answer arrives.
 */
package com.lannevan.soft.lfd.activity.read;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannevan.soft.lfd.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookTest extends ReadScreens {

    /**
     * Counts the rows of a server table whose integer field key equals value; every row must carry
     * key as a number, since Gson's get returns null for a missing member and the chained getAsInt
     * then throws.
     */
    private int rows(String table, String key, int value) {
        int n = 0;
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get(key).getAsInt() == value) n++;
        }
        return n;
    }

    @Test
    public void detailShowsTheBookItsFirstChaptersAndHotComments() {
        BookDetailActivity detail = open(BookDetailActivity.class, book(1, 0, 0));
        // All three lists are waited for together, so the checks below never run against a list
        // that is still empty; here five chapters, three hot comments and six recommendations.
        waitFor(() -> detail.episodeRecyclerview.getAdapter().getItemCount() == 5
                && detail.commentRecyclerview.getAdapter().getItemCount() == 3
                && detail.recommendRecyclerview.getAdapter().getItemCount() == 6);
        assertEquals("剑来江湖", detail.tvName.getText().toString());
        assertEquals("《剑来江湖》讲述了一个跌宕起伏的故事。", detail.tvContent.getText().toString());
        assertEquals("已更5章", detail.tvUpdateRenewal.getText().toString());
        // The header counts all four comments of book 1 even though only three hot ones are
        // listed.
        assertEquals("全部4条评论", detail.tvCommentNum.getText().toString());
        assertEquals("第三章的反转没想到。", text(row(detail.commentRecyclerview, 0), R.id.tv_content));
        // user 2 stopped in chapter 3 (id 3), page 2: that chapter is marked, and reading goes on there
        assertEquals("风起云涌", text(row(detail.episodeRecyclerview, 2), R.id.tv_name));
        // The colour resource is resolved to an int so it can be compared with the text's current
        // colour, which is how the chapter where reading stopped is marked.
        assertEquals(app.getResources().getColor(R.color.color_FE404D),
                ((TextView) row(detail.episodeRecyclerview, 2).findViewById(R.id.tv_name)).getCurrentTextColor());
        click(detail.goReadRelative);
        Intent read = started(detail, ReadBookActivity.class);
        // The reader's intent carries the saved progress from the server (chapter id 3, page 2),
        // not the zeros this detail screen was opened with.
        assertEquals(3, extra(read).getChapter());
        assertEquals(2, extra(read).getChapterPosition());
        // a recommended book (same tag, most read first) opens its own page
        assertEquals("苍穹剑主", text(row(detail.recommendRecyclerview, 0), R.id.tv_recommend_name));
        click(row(detail.recommendRecyclerview, 0).findViewById(R.id.book_Recommend_relative));
        assertEquals(101, extra(started(detail, BookDetailActivity.class)).getBookId());
    }

    @Test
    public void catalogueLoadsEveryPageAndOpensTheTappedChapter() {
        // Adds 615 chapters to book 2 with sort 6 to 620 and ids 5000+sort, so ids run 5006 to
        // 5620 and the catalogue must end with 620 rows.
        for (int i = 6; i <= 620; i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("id", 5000 + i);
            chapter.addProperty("bookId", 2);
            chapter.addProperty("sort", i);
            chapter.addProperty("chapterName", "第" + i + "章 新篇");
            chapter.addProperty("content", "正文");
            server.table("chapters").add(chapter);
        }
        // Chapter id 5600 is sort 600, which is list position 599, the row checked below for the
        // highlight colour.
        Intent intent = book(2, 5600, 3);
        extra(intent).setBookStutas(2);
        // The extra's chapter total is set to 620, the number the header text is checked against.
        extra(intent).setAllChapter(620);
        BookCatalogueActivity catalogue = open(BookCatalogueActivity.class, intent);
        waitFor(() -> catalogue.recyclerview.getAdapter().getItemCount() == 620);
        assertEquals("已更620章", catalogue.tvUpdateRenewal.getText().toString());
        assertEquals("第1章 初入江湖", text(row(catalogue.recyclerview, 0), R.id.book_catalogue_name));
        TextView current = row(catalogue.recyclerview, 599).findViewById(R.id.book_catalogue_name);
        assertEquals("第600章 新篇", current.getText().toString());
        assertEquals(app.getResources().getColor(R.color.color_FE404D), current.getCurrentTextColor());
        // The last row, position 619, is sort 620 and so chapter id 5620; a chapter picked from
        // the catalogue is read from page 0.
        click(row(catalogue.recyclerview, 619).findViewById(R.id.book_catalogue_linear));
        Intent read = started(catalogue, ReadBookActivity.class);
        assertEquals(5620, extra(read).getChapter());
        assertEquals(0, extra(read).getChapterPosition());
    }

    @Test
    public void emptyCatalogueClosesTheScreen() {
        // Book 999 gives an empty catalogue, so the screen finishes itself and shows a toast
        // instead of a list.
        BookCatalogueActivity catalogue = open(BookCatalogueActivity.class, book(999, 0, 0));
        waitFor(catalogue::isFinishing);
        assertEquals("当前书籍目录为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookAddedFromTheDetailSheetAndRemovedOnTheRack() {
        BookRackActivity rack = open(BookRackActivity.class, null);
        waitFor(() -> rack.bookRackRecy.getAdapter().getItemCount() == 3); // books 1 and 3, and the add cell
        BookDetailActivity detail = open(BookDetailActivity.class, book(2, 0, 0));
        waitFor(() -> detail.tvName.getText().length() > 0);
        // The more button shows the book's sheet as a DialogFragment, found by its tag.
        click(detail.moreImage);
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BookMessageDialogFragment");
        assertEquals("都市至尊医仙", text(sheet.getView(), R.id.popwindow_title));
        // The rack screen opened above is still alive, and its list grows to four rows without
        // being reopened, with the new book placed first.
        click(sheet.getView().findViewById(R.id.Lin_rack));
        waitFor(() -> rack.bookRackRecy.getAdapter().getItemCount() == 4);
        assertEquals("已加入书架", text(sheet.getView(), R.id.tv_rack));
        assertEquals("都市至尊医仙", text(row(rack.bookRackRecy, 0), R.id.tv_book_name));
        assertEquals(1, rows("follows", "relateId", 2));

        // Before edit mode is on and a book is ticked, delete only shows a toast.
        click(rack.tvDelete);
        assertEquals("请选择要删除的书籍", ShadowToast.getTextOfLatestToast());
        click(rack.tvCompile);
        click(row(rack.bookRackRecy, 0).findViewById(R.id.show_book_rel));
        assertEquals("删除(1)", rack.tvDelete.getText().toString());
        click(rack.tvDelete);
        // Deleting asks for confirmation in a popup window, and only its sure button removes the
        // book.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> rack.bookRackRecy.getAdapter().getItemCount() == 3);
        assertEquals("剑来江湖", text(row(rack.bookRackRecy, 0), R.id.tv_book_name));
        // The count is zero for any type, so the follow row is removed from the table, not only
        // marked.
        assertEquals(0, rows("follows", "relateId", 2));
    }

    /**
     * Types into the latest dialog's input and taps send; it must follow a tap that opened the
     * input dialog, or getLatestDialog has nothing to return.
     */
    private void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        click(input.findViewById(R.id.tv_send));
    }

    @Test
    public void commentAndReplyAreListedBackAndALikeCounts() {
        ReadCommentActivity comments = open(ReadCommentActivity.class, book(1, 0, 0));
        waitFor(() -> comments.readCommentNum.getText().toString().equals("4"));
        // all four comments came on the first page: once it is shown to its end, no further page
        // is asked for
        row(comments.readCommentRecy, comments.readCommentRecy.getAdapter().getItemCount() - 1);
        // Lets any request the scroll may have set off finish before the page index is read by
        // reflection.
        finishRequests();
        assertEquals(1, (int) ReflectionHelpers.getField(comments, "pageindex"));
        click(comments.readCommentInput);
        send("好看");
        waitFor(() -> comments.readCommentNum.getText().toString().equals("5"));
        // Only the first two characters are compared, because the content view holds more than the
        // posted words.
        assertEquals("好看", text(row(comments.readCommentRecy, 0), R.id.tv_content).substring(0, 2));
        // Tapping a comment's row opens the input as a reply to it; the reply is listed right
        // under the comment, at row 1.
        click(row(comments.readCommentRecy, 0).findViewById(R.id.comment_rel));
        send("同意");
        waitFor(() -> comments.readCommentNum.getText().toString().equals("6"));
        assertEquals("同意", text(row(comments.readCommentRecy, 1), R.id.tv_content).substring(0, 2));
        click(row(comments.readCommentRecy, 0).findViewById(R.id.img_praise));
        // The like on the new comment is stored against commentId 11 before its shown count
        // changes to 1.
        waitFor(() -> rows("bookCommentThumbs", "commentId", 11) == 1);
        waitFor(() -> text(row(comments.readCommentRecy, 0), R.id.tv_num).equals("1"));

        // listed back by the server: the comment, its reply and its like
        ReadCommentActivity again = open(ReadCommentActivity.class, book(1, 0, 0));
        // Reopened, the count shows 5 rather than 6, and the reply stays folded until its group
        // row is tapped.
        waitFor(() -> again.readCommentNum.getText().toString().equals("5"));
        assertEquals("1", text(row(again.readCommentRecy, 0), R.id.tv_num));
        click(row(again.readCommentRecy, 1).findViewById(R.id.ll_group));
        waitFor(() -> text(row(again.readCommentRecy, 1), R.id.tv_content).startsWith("同意"));
    }

    @Test
    public void moreRepliesAreAddedAfterThoseLoaded() {
        ReadCommentActivity comments = open(ReadCommentActivity.class, book(1, 0, 0));
        waitFor(() -> comments.readCommentRecy.getAdapter().getItemCount() >= 6);
        // comment 1 (oldest, last) has four replies, loaded three at a time
        int more = comments.readCommentRecy.getAdapter().getItemCount() - 1;
        // The last row is the expand row for comment 1's four replies.
        assertEquals("展开4条回复", text(row(comments.readCommentRecy, more), R.id.tv_more));
        click(row(comments.readCommentRecy, more).findViewById(R.id.ll_group));
        // After the first expand, three replies take rows more to more+2 and the expand row moves
        // to more+3 with a new label.
        waitFor(() -> text(row(comments.readCommentRecy, more + 3), R.id.tv_more).equals("展开更多回复"));
        click(row(comments.readCommentRecy, more + 3).findViewById(R.id.ll_group));
        // the row count is the same before the answer (3 replies + more row) and after (4 replies)
        finishRequests();
        assertEquals(more + 4, comments.readCommentRecy.getAdapter().getItemCount());
        // Replies are expected oldest first, in the order the server gives them.
        String[] replies = {"谢谢支持！", "作者文笔很稳。", "等更新等得好辛苦。", "同感，一口气读完了。"};
        for (int i = 0; i < 4; i++) {
            assertTrue(text(row(comments.readCommentRecy, more + i), R.id.tv_content).contains(replies[i]));
        }
    }

    @Test
    public void readingTappedBeforeTheDetailArrivesWaitsForIt() {
        BookDetailActivity detail;
        synchronized (server) { // the detail's answer waits until the taps are done
            detail = open(BookDetailActivity.class, book(1, 0, 0));
            click(detail.goReadRelative);
            click(detail.goVideoRelative);
            // Neither tap starts a screen while the book's detail has not arrived.
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        waitFor(() -> detail.tvName.getText().length() > 0);
        click(detail.goReadRelative);
        assertEquals(1, extra(started(detail, ReadBookActivity.class)).getBookId());
    }

    @Test
    public void rackTicksStayWithTheirBooksWhenScrolled() {
        // Follows every book except 1 and 3, which user 2 already follows, so the rack lists 16
        // books plus the add cell, 17 rows.
        for (JsonElement book : server.table("books")) {
            int id = book.getAsJsonObject().get("id").getAsInt();
            if (id != 1 && id != 3) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", 2);
                follow.addProperty("relateId", id);
                follow.addProperty("type", "2");
                server.table("follows").add(follow);
            }
        }
        BookRackActivity rack = open(BookRackActivity.class, null);
        waitFor(() -> rack.bookRackRecy.getAdapter().getItemCount() == 17);
        click(rack.tvCompile);
        click(row(rack.bookRackRecy, 0).findViewById(R.id.show_book_rel));
        assertEquals("删除(1)", rack.tvDelete.getText().toString());
        // Scrolling to the last row makes the list reuse its row views, and row 0 must stay ticked
        // while row 1 stays clear, so the tick goes with the book, not the view.
        row(rack.bookRackRecy, 16);
        assertTrue(((CheckBox) row(rack.bookRackRecy, 0).findViewById(R.id.recycler_checkbox)).isChecked());
        assertFalse(((CheckBox) row(rack.bookRackRecy, 1).findViewById(R.id.recycler_checkbox)).isChecked());
    }
}
