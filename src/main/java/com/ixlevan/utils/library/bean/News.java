package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class News extends BaseBean {

    private List<NewsBean> data;

    public List<NewsBean> getData() {
        return data;
    }

    /**
     * One message: a title and an HTML body.
     */
    public static class NewsBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
