/*
 * Holds the novel ranking as a list of books under data, beside the status code and message from
 * BaseBean. Each book has a cover and a separate recommendation image, and all fields are
 * read-only.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * The novel ranking.
 */
public class BookAannouncementBean extends BaseBean {

    /**
     * Null when the answer has no list, so guard before iterating.
     */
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
        private String recommendImgUrl;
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

        public String getRecommendImgUrl() {
            return recommendImgUrl;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }
    }
}
