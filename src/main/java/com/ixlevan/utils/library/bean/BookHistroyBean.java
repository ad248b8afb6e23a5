/*
 * Holds one page of the reading history under data, with the total count in maxRow and the status
 * code and message from BaseBean. A caller paging through the history can compare the entries
 * loaded so far with maxRow to tell whether more remain: for example, 20 loaded of a maxRow of 45
 * leaves 25 still to load. Only createTime can be changed after loading.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Reading history; maxRow is the total number of books.
 */
public class BookHistroyBean extends BaseBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One book and the place last read (chapter number sort, page); createTime is
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {

        private int bookId;
        private int ubbChapterId;
        private String bookName;
        private String bookImg;
        private String bookAuthor;
        private int sort;
        /**
         * This field is a String here, while BookRackBean and BookDetailBean keep page as an int,
         * so parse it before doing arithmetic with it.
         */
        private String page;
        private int chapterCount;
        private int updateStatus;
        private boolean followBook;
        private String createTime;

        public int getUbbChapterId() {
            return ubbChapterId;
        }

        public int getBookId() {
            return bookId;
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

        public int getSort() {
            return sort;
        }

        public String getPage() {
            return page;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public boolean isFollowBook() {
            return followBook;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
