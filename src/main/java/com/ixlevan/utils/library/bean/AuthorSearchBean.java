/*
 * Carries the episodes found by a search inside one publisher's works, as a list under data,
 * beside the inherited status code and message. Every field is read-only, so entries are used as
 * received.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Search result inside one publisher's works.
 */
public class AuthorSearchBean extends BaseBean {

    /**
     * Can be null when the answer leaves it out, so guard before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One episode; isFilm 1 is a single video, otherwise an episode of serial serialId.
     */
    public static class DataBean {

        private int epId;
        private int serialId;
        private String sName;
        private String epName;
        private String epImgUrl;
        /**
         * Length in whole seconds, formatted by the caller. For example, 125 is shown as 2:05.
         */
        private int seconds;
        private String createTime;
        private int isFilm;
        private int videoformat;

        public int getEpId() {
            return epId;
        }

        public int getSerialId() {
            return serialId;
        }

        public String getSName() {
            return sName;
        }

        public String getEpName() {
            return epName;
        }

        public String getEpImgUrl() {
            return epImgUrl;
        }

        public int getSeconds() {
            return seconds;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFilm() {
            return isFilm;
        }

        public int getVideoformat() {
            return videoformat;
        }
    }
}
