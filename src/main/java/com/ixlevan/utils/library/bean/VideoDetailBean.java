/*
 * Holds one paged video-detail response as plain mutable fields that mirror the search bean:
 * status code and description, paging values, startTime and a list of DataBean entries. Because
 * the class extends BaseBean and overrides the code and desc accessors, code that holds it as a
 * BaseBean still reads and writes the fields declared here. Each nested DataBean describes one
 * video, with its follow, thumb and comment counts, its episode position and the ids of its
 * neighbouring episodes. Nothing is derived or validated, so the ints default to 0, the booleans
 * to false and the object fields to null.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class VideoDetailBean extends BaseBean {
    private int code;
    private int pageIndex;
    private int maxRow;
    private String startTime;
    private int page;
    private String desc;
    private List<DataBean> data;

    /**
     * Dynamic dispatch sends a call made through a BaseBean reference here, so it returns this
     * class's own code field.
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Writes this class's code field, so a later getCode through either type sees the new value.
     */
    @Override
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

    /**
     * Like getCode, this override makes a BaseBean-typed call read this class's desc field.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list reference directly, with no copy made. The result is null if setData
     * has never been called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying, so both sides share one list from then on.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Appends the list through string concatenation, so the list's own toString decides how the
     * entries look. A null list prints as data=null.
     */
    @Override
    public String toString() {
        return "VideoDetailBean{" +
                "code=" + code +
                ", pageIndex=" + pageIndex +
                ", maxRow=" + maxRow +
                ", startTime='" + startTime + '\'' +
                ", page=" + page +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One video's details. Each count is kept twice, as an int and as a separate text field, and
     * neither form is ever computed from the other. Four booleans hold on-line, follow-user,
     * follow-serial and thumb-episode flags.
     */
    public static class DataBean {
        private boolean onLine;
        private String imgurl;
        private boolean followUser;
        private int seconds;
        private int serialId;
        private String videourl;
        private String followCountDesc;
        private int followCount;
        private String name;
        private int id;
        private boolean thumbEpisode;
        private int thumbCount;
        private int channelId;
        private String introduction;
        private boolean followSerial;
        private int episodeCount;
        private String userImg;
        /**
         * nextEpisodeId, currentEpisode and prevEpisodeId are independent values. No method links
         * them to id or episodeCount or checks their ranges, so any consistency has to come from
         * whoever fills the bean.
         */
        private int nextEpisodeId;
        private int currentEpisode;
        private int prevEpisodeId;
        private int userId;
        private String commentCountDesc;

        public String getCommentCountDesc() {
            return commentCountDesc;
        }

        public void setCommentCountDesc(String commentCountDesc) {
            this.commentCountDesc = commentCountDesc;
        }

        public String getThumbCountDesc() {
            return thumbCountDesc;
        }

        public void setThumbCountDesc(String thumbCountDesc) {
            this.thumbCountDesc = thumbCountDesc;
        }

        /**
         * Declared after the accessors that use it, which Java allows for instance fields.
         */
        private String thumbCountDesc;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * The int count, set independently of commentCountDesc.
         */
        private int commentCount;

        /**
         * The boolean getters use the is prefix and the other getters use get, following the
         * JavaBeans naming pattern.
         */
        public boolean isOnLine() {
            return onLine;
        }

        public void setOnLine(boolean onLine) {
            this.onLine = onLine;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public int getSerialId() {
            return serialId;
        }

        public void setSerialId(int serialId) {
            this.serialId = serialId;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getFollowCountDesc() {
            return followCountDesc;
        }

        public void setFollowCountDesc(String followCountDesc) {
            this.followCountDesc = followCountDesc;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isThumbEpisode() {
            return thumbEpisode;
        }

        public void setThumbEpisode(boolean thumbEpisode) {
            this.thumbEpisode = thumbEpisode;
        }

        public int getThumbCount() {
            return thumbCount;
        }

        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public boolean isFollowSerial() {
            return followSerial;
        }

        public void setFollowSerial(boolean followSerial) {
            this.followSerial = followSerial;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public void setEpisodeCount(int episodeCount) {
            this.episodeCount = episodeCount;
        }

        public int getNextEpisodeId() {
            return nextEpisodeId;
        }

        public void setNextEpisodeId(int nextEpisodeId) {
            this.nextEpisodeId = nextEpisodeId;
        }

        public int getCurrentEpisode() {
            return currentEpisode;
        }

        public void setCurrentEpisode(int currentEpisode) {
            this.currentEpisode = currentEpisode;
        }

        public int getPrevEpisodeId() {
            return prevEpisodeId;
        }

        public void setPrevEpisodeId(int prevEpisodeId) {
            this.prevEpisodeId = prevEpisodeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        /**
         * Covers every one of the 24 fields. A field added later only shows up in this text if it
         * is appended here as well.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "commentCountDesc='" + commentCountDesc + '\'' +
                    ", userImg='" + userImg + '\'' +
                    ", followCount=" + followCount +
                    ", episodeCount=" + episodeCount +
                    ", nextEpisodeId=" + nextEpisodeId +
                    ", currentEpisode=" + currentEpisode +
                    ", prevEpisodeId=" + prevEpisodeId +
                    ", userId=" + userId +
                    ", thumbCountDesc='" + thumbCountDesc + '\'' +
                    ", commentCount=" + commentCount +
                    ", onLine=" + onLine +
                    ", imgurl='" + imgurl + '\'' +
                    ", followUser=" + followUser +
                    ", seconds=" + seconds +
                    ", serialId=" + serialId +
                    ", videourl='" + videourl + '\'' +
                    ", followCountDesc='" + followCountDesc + '\'' +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    ", thumbEpisode=" + thumbEpisode +
                    ", thumbCount=" + thumbCount +
                    ", channelId=" + channelId +
                    ", introduction='" + introduction + '\'' +
                    ", followSerial=" + followSerial +
                    '}';
        }
    }
}
