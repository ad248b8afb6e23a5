package com.ixlevan.utils.library.bean;

/**
 * Client-side note that a book comment's like changed: the book, the comment id (pid) and its new
 * state.
 */
public class BookCommentResultBean {

    private int bookId;
    private int pid;
    private boolean thumb;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }
}
