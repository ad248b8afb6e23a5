/*
 * Holds the open book's title and chapter list. The setter stores the given list itself and the
 * getter returns that same list, so changes made through either show in both.
 */
package com.lannevan.soft.lfd.bean;

import com.ixlevan.utils.library.bean.BookChapterBean;

import java.util.List;

/**
 * The book opened in the reader: its title and catalogue.
 */
public class CollBookBean {

    private String title;
    /**
     * Null until setBookChapters is called, so callers must check before reading it.
     */
    private List<BookChapterBean.DataBean> bookChapters;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BookChapterBean.DataBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean.DataBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
