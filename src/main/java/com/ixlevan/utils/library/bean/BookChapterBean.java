package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * One page of a book's catalogue; maxRow is the total number of chapters.
 */
public class BookChapterBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chapter.
     */
    public static class DataBean {

        private int id;
        private int bookId;
        private String chapterName;

        public int getId() {
            return id;
        }

        public int getBookId() {
            return bookId;
        }

        public String getChapterName() {
            return chapterName;
        }
    }
}
