package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Book categories.
 */
public class BookTagBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category; belowTag and belowTagName are matching comma-separated lists of its
     * sub-categories.
     */
    public static class DataBean {

        private String name;
        private String belowTag;
        private String belowTagName;

        public String getName() {
            return name;
        }

        public String getBelowTag() {
            return belowTag;
        }

        public String getBelowTagName() {
            return belowTagName;
        }
    }
}
