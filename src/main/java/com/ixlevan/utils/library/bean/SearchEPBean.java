/*
 * Holds one paged search response as plain mutable fields: a status code and description, paging
 * values (pageIndex, maxRow, page), a startTime string and a list of DataBean entries. Every value
 * is read and written only through the paired getters and setters. No method computes or checks
 * anything, so until a setter runs the int fields stay 0 and the String and list fields stay null.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class SearchEPBean {
    private int code;
    private int pageIndex;
    private int maxRow;
    private String startTime;
    private int page;
    private String desc;
    /**
     * Entries of the result. The field is null, not an empty list, until setData is called, so
     * callers must check for null before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing through the result changes
     * what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that list show
     * through getData, and passing null makes getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One search entry: numeric ids for the entry, channel and user, a play count with its
     * separate text form, image and video URL strings, a display nick name, and an int
     * videoformat.
     */
    public static class DataBean {
        private int playCount;
        private String epImgUrl;
        private String nickName;
        private String epVideoUrl;
        private String userImgUrl;
        private int epChannelId;
        private String epName;
        private int epId;
        private int userId;
        /**
         * Stored apart from playCount and never computed from it, so the two can disagree unless
         * whoever fills the bean sets both.
         */
        private String playCountDesc;

        public String getPlayCountDesc() {
            return playCountDesc;
        }

        public void setPlayCountDesc(String playCountDesc) {
            this.playCountDesc = playCountDesc;
        }

        /**
         * Declared after some methods, but Java gives instance fields the same access wherever
         * they sit in the class body.
         */
        private int videoformat;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getVideoformat() {
            return videoformat;
        }

        public void setVideoformat(int videoformat) {
            this.videoformat = videoformat;
        }

        public int getEpId() {
            return epId;
        }

        public void setEpId(int epId) {
            this.epId = epId;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getEpImgUrl() {
            return epImgUrl;
        }

        public void setEpImgUrl(String epImgUrl) {
            this.epImgUrl = epImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEpVideoUrl() {
            return epVideoUrl;
        }

        public void setEpVideoUrl(String epVideoUrl) {
            this.epVideoUrl = epVideoUrl;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public int getEpChannelId() {
            return epChannelId;
        }

        public void setEpChannelId(int epChannelId) {
            this.epChannelId = epChannelId;
        }

        public String getEpName() {
            return epName;
        }

        public void setEpName(String epName) {
            this.epName = epName;
        }

        /**
         * Lists eight of the eleven fields; userId, playCountDesc and videoformat are left out of
         * the text. A null String field prints as the word null in quotes, so an unset epName
         * yields epName='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "playCount=" + playCount +
                    ", epImgUrl='" + epImgUrl + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", epVideoUrl='" + epVideoUrl + '\'' +
                    ", userImgUrl='" + userImgUrl + '\'' +
                    ", epChannelId=" + epChannelId +
                    ", epName='" + epName + '\'' +
                    ", epId=" + epId +
                    '}';
        }
    }
}
