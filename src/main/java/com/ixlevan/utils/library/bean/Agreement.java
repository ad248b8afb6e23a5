package com.ixlevan.utils.library.bean;

/**
 * A text page from the server (用户协议, 隐私政策): its title and HTML content.
 */
public class Agreement extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
