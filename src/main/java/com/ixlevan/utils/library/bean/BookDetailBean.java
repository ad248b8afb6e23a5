/*
 * Holds one book's details under data. Unlike most answers here it does not extend BaseBean, so it
 * carries no status code to check. The reading place and the follow flag have setters, so the
 * latest position and shelf state can be written back into the same object. chapterName can be set
 * but has no getter in this class.
 */
package com.ixlevan.utils.library.bean;

/**
 * A book's details.
 */
public class BookDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The book and the place last read (chapter id ubbChapterId, page); serialId is the serial
     * that goes with it.
     */
    public static class DataBean {

        private int id;
        private String bookName;
        private String bookImg;
        private String bookDesc;
        private int serialId;
        private int chapterCount;
        private int updateStatus;
        /**
         * Stays 0 unless the answer or setUbbChapterId sets it, because that is the int default.
         */
        private int ubbChapterId;
        /**
         * Page inside the chapter named by ubbChapterId. Set both together so the pair keeps
         * naming one single place.
         */
        private int page;
        private String chapterName;
        private boolean followBook;

        public int getId() {
            return id;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImg() {
            return bookImg;
        }

        public String getBookDesc() {
            return bookDesc;
        }

        public int getSerialId() {
            return serialId;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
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

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public boolean isFollowBook() {
            return followBook;
        }

        public void setFollowBook(boolean followBook) {
            this.followBook = followBook;
        }
    }
}
