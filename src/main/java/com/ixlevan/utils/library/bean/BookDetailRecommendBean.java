/*
 * Holds the books recommended on a book's page as a read-only list under data, each with an id, a
 * name and a cover. It does not extend BaseBean, so it has no status code to check.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Books recommended on a book's page.
 */
public class BookDetailRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One book.
     */
    public static class DataBean {

        private int id;
        private String bookName;
        private String bookImg;

        public int getId() {
            return id;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImg() {
            return bookImg;
        }
    }
}
