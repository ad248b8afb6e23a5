/*
 * Holds one page of the bookshelf under data, with the total count in maxRow and the status code
 * and message from BaseBean. Each entry's place can be updated in place through setUbbChapterId
 * and setPage, while the rest stays as received.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * The bookshelf; maxRow is the total number of books.
 */
public class BookRackBean extends BaseBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One book and the place last read: chapter id ubbChapterId, page, and the chapter number
     * sort out of chapterCount.
     */
    public static class DataBean {

        private int id;
        private String bookName;
        private String bookImg;
        private int ubbChapterId;
        /**
         * An int here, while BookHistroyBean keeps page as a String.
         */
        private int page;
        /**
         * Chapter number counted against chapterCount. For example, sort 12 of chapterCount 40
         * leaves 28 chapters after it.
         */
        private int sort;
        private int chapterCount;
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

        public int getUbbChapterId() {
            return ubbChapterId;
        }

        public void setUbbChapterId(int ubbChapterId) {
            this.ubbChapterId = ubbChapterId;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSort() {
            return sort;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }
    }
}
