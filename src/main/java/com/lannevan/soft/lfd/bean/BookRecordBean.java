package com.lannevan.soft.lfd.bean;

/**
 * Where the reader opens a book: the chapter index in the catalogue and the page in it. Kept only
 * in memory.
 */
public class BookRecordBean {

    private int chapter;
    private int pagePos;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
