/*
 * Gson fills this from the getSerialVideo answer, requested by order, pageindex and serialId under
 * the caller's what code. data lists one page of a serial's episodes.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * The episodes of a serial.
 */
public class SerialVideo extends BaseBean {

    private List<SerialVideoBean> data;

    public List<SerialVideoBean> getData() {
        return data;
    }

    /**
     * One episode.
     */
    public static class SerialVideoBean {

        private int id;
        private String name;
        private String imgurl;
        /**
         * Starts as "", so an episode whose JSON lacks the key reads as empty text.
         */
        private String introduction = "";

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
