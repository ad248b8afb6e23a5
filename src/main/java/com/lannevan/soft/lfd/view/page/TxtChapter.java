package com.lannevan.soft.lfd.view.page;

/**
 * One chapter of the book in the reader: the book, the chapter's id on the server and its title.
 * The text itself is fetched by the activity when the loader asks for it.
 */
public class TxtChapter {

    private final int bookId;
    private final int chapterId;
    private final String title;

    public TxtChapter(int bookId, int chapterId, String title) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.title = title;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }
}
