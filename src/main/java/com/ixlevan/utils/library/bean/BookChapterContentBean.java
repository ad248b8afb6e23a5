package com.ixlevan.utils.library.bean;

/**
 * The text of one chapter.
 */
public class BookChapterContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The chapter id and its text.
     */
    public static class DataBean {

        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
