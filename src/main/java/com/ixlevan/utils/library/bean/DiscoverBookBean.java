package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * One page of books of a category; maxRow is the total number of books.
 */
public class DiscoverBookBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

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
