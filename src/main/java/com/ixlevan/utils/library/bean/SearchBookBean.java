/*
 * Gson fills this from the getBookSearch answer, which is requested by key, pageindex and
 * pagesize. Unlike most beans here it does not extend BaseBean, so only data is kept from the
 * JSON.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Books found by a search.
 */
public class SearchBookBean {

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
        private String bookAuthor;
        private int updateStatus;

        public int getId() {
            return id;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImg() {
            return bookImg;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }
    }
}
