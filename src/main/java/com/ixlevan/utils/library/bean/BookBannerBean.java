package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Books of the reading page's banner.
 */
public class BookBannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner book. It extends HotTop.DataBean because the banner's image loader reads every
     * item as one; recommendReason and the image fields are inherited.
     */
    public static class DataBean extends HotTop.DataBean {

        private String bookName;
        private String bookDesc;

        public String getBookName() {
            return bookName;
        }

        public String getBookDesc() {
            return bookDesc;
        }
    }
}
