/*
 * Holds one response made of a status code, a description, a start time and a single nested
 * DataBean record, each read and written through plain getters and setters that do no checks. The
 * outer toString embeds the nested record's own toString, so printing a HomePageBean prints both
 * levels. Nothing links one field to another: every setter overwrites just its own field. Until a
 * field is set, numbers read 0, booleans read false and references read null.
 */
package com.ixlevan.utils.library.bean;

public class HomePageBean {

    /**
     * Plain int, so a value that was never set reads as 0; no value is reserved or checked here.
     */
    private int code;
    /**
     * A single record rather than a list, unlike the data field of the list beans further on. It
     * stays null until setData is called, and toString then prints "data=null".
     */
    private DataBean data;
    /**
     * Kept as a raw String; nothing here parses it or checks its format.
     */
    private String startTime;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Only the two String fields are wrapped in single quotes. A null startTime therefore
        // prints as 'null' inside quotes, which reads the same as the four-letter text "null".
        return "HomePageBean{" +
                "code=" + code +
                ", data=" + data +
                ", startTime='" + startTime + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * Static nested type, so it can be created on its own without a HomePageBean. It is a flat
     * record of counts, ids, flags, URLs and descriptive text for one item. Its simple name
     * DataBean is shared with the nested types in HotTop and RecommendVideoListBean, but each is a
     * separate class, so imports must qualify it as HomePageBean.DataBean.
     */
    public static class DataBean {

        /**
         * Several counts come in pairs: an int and a text form, as in commentCount and
         * commentCountDesc, followCount and followCountDesc, and thumbCount and thumbCountDesc.
         * Each member of a pair is a separate field, and setting one never updates the other.
         */
        private String commentCountDesc;
        private String userImg;
        private int followCount;
        private int episodeCount;
        private String recommendReason;
        /**
         * nextEpisodeId and prevEpisodeId are plain ints. When unset they read 0, which code
         * reading them cannot tell apart from a real id of 0.
         */
        private int nextEpisodeId;
        private int seconds;
        private int serialId;
        private String followCountDesc;
        private int id;
        private int channelId;
        private String introduction;
        private boolean followSerial;
        /**
         * An int with no bound tied to episodeCount; nothing here keeps currentEpisode within
         * 1..episodeCount.
         */
        private int currentEpisode;
        private int prevEpisodeId;
        private int userId;
        private String thumbCountDesc;
        private int commentCount;
        private boolean onLine;
        private String imgUrl;
        private boolean followUser;
        /**
         * Spelled with a lower-case "url", unlike imgUrl, and its accessors follow that spelling
         * (getVideourl, setVideourl). Any renaming must keep the accessor names in step with the
         * field.
         */
        private String videourl;
        private int updateStatus;
        private boolean thumbEpisode;
        private int thumbCount;
        private String language;
        private int year;
        private String region;
        private int videoformat;
        private String serialName;
        /**
         * The accessors for bookId, language, year, region, videoformat and serialName come first
         * in the class. All six are left out of toString below.
         */
        private int bookId;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getVideoformat() {
            return videoformat;
        }

        public void setVideoformat(int videoformat) {
            this.videoformat = videoformat;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public String getCommentCountDesc() {
            return commentCountDesc;
        }

        public void setCommentCountDesc(String commentCountDesc) {
            this.commentCountDesc = commentCountDesc;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public void setEpisodeCount(int episodeCount) {
            this.episodeCount = episodeCount;
        }

        public String getRecommendReason() {
            return recommendReason;
        }

        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
        }

        public int getNextEpisodeId() {
            return nextEpisodeId;
        }

        public void setNextEpisodeId(int nextEpisodeId) {
            this.nextEpisodeId = nextEpisodeId;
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

        public String getFollowCountDesc() {
            return followCountDesc;
        }

        public void setFollowCountDesc(String followCountDesc) {
            this.followCountDesc = followCountDesc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getThumbCountDesc() {
            return thumbCountDesc;
        }

        public void setThumbCountDesc(String thumbCountDesc) {
            this.thumbCountDesc = thumbCountDesc;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isOnLine() {
            return onLine;
        }

        public void setOnLine(boolean onLine) {
            this.onLine = onLine;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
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

        @Override
        public String toString() {
            // Builds the text from every field except bookId, language, year, region, videoformat
            // and serialName. Those values never appear in logged output even when they are set.
            return "DataBean{" +
                    "commentCountDesc='" + commentCountDesc + '\'' +
                    ", userImg='" + userImg + '\'' +
                    ", followCount=" + followCount +
                    ", episodeCount=" + episodeCount +
                    ", recommendReason='" + recommendReason + '\'' +
                    ", nextEpisodeId=" + nextEpisodeId +
                    ", seconds=" + seconds +
                    ", serialId=" + serialId +
                    ", followCountDesc='" + followCountDesc + '\'' +
                    ", id=" + id +
                    ", channelId=" + channelId +
                    ", introduction='" + introduction + '\'' +
                    ", followSerial=" + followSerial +
                    ", currentEpisode=" + currentEpisode +
                    ", prevEpisodeId=" + prevEpisodeId +
                    ", userId=" + userId +
                    ", thumbCountDesc='" + thumbCountDesc + '\'' +
                    ", commentCount=" + commentCount +
                    ", onLine=" + onLine +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", followUser=" + followUser +
                    ", videourl='" + videourl + '\'' +
                    ", updateStatus=" + updateStatus +
                    ", thumbEpisode=" + thumbEpisode +
                    ", thumbCount=" + thumbCount +
                    '}';
        }
    }
}
