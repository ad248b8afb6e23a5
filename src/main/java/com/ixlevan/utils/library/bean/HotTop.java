/*
 * Wraps a list of DataBean items together with a row count and a start time, and takes the rest of
 * its state from BaseBean. Callers read getData() and walk the list; each item is a flat record
 * reached through plain getters and setters. Nothing here sorts, filters or bounds the list. Its
 * order and size are whatever was set, and maxRow is never checked against the list's size.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Ranked list response; code and desc come from BaseBean, and this class adds a row
 * count, a start time and the list of items.
 */
public class HotTop extends BaseBean{

    /**
     * Independent of the list's length. For example, setMaxRow(20) with five items in data is
     * stored as is.
     */
    private int maxRow;
    private String startTime;
    /**
     * setData stores the reference it is given without copying, so later changes the caller makes
     * to that list show through getData. The field is null until set, and iterating a null list
     * throws NullPointerException.
     */
    private List<DataBean> data;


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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Static nested record for one ranked item. It is a distinct type from the DataBean classes in
     * HomePageBean and RecommendVideoListBean, even where their field names overlap.
     */
    public static class DataBean {

        private String userImg;
        private int episodeCount;
        private String episodeName;
        private int searchCount;
        private boolean appointment;
        /**
         * All lower case, and separate from the outer startTime field; its accessors are
         * getStarttime and setStarttime.
         */
        private String starttime;
        private int episodeId;
        private int userId;
        /**
         * The plain image URL and recommendImgUrl are two independent fields; setting one leaves
         * the other as it was.
         */
        private String imgurl;
        /**
         * Stored as an int here, while RecommendVideoListBean.DataBean stores playCount as a
         * String. Code that copies between the two must convert.
         */
        private int playCount;
        private boolean followUser;
        private int seconds;
        private String playCountDesc;
        private String videoUrl;
        private int updateStatus;
        private String name;
        /**
         * seconds and totalSeconds are two unrelated ints; nothing keeps seconds at or below
         * totalSeconds.
         */
        private int totalSeconds;
        private String channelName;
        private int id;
        private String userNickName;
        private boolean thumbEpisode;
        private int thumbCount;
        private String introduction;
        private boolean followSerial;
        /**
         * The only boxed field in this record, so it can be null while the other numbers default
         * to 0. getIsFilm returns null when the field is unset, and assigning that result to an
         * int unboxes it and throws NullPointerException.
         */
        private Integer isFilm;
        private String recommendImgUrl;
        private String recommendReason; // 推荐理由
        private String language;
        private int year;
        private String region;
        private int videoformat;

        public Integer getIsFilm() {
            return isFilm;
        }

        public void setIsFilm(Integer isFilm) {
            this.isFilm = isFilm;
        }

        public String getRecommendImgUrl() {
            return recommendImgUrl;
        }

        public void setRecommendImgUrl(String recommendImgUrl) {
            this.recommendImgUrl = recommendImgUrl;
        }

        public String getRecommendReason() {
            return recommendReason;
        }

        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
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

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public void setEpisodeCount(int episodeCount) {
            this.episodeCount = episodeCount;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public int getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }

        public boolean isAppointment() {
            return appointment;
        }

        public void setAppointment(boolean appointment) {
            this.appointment = appointment;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public int getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(int episodeId) {
            this.episodeId = episodeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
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

        public String getPlayCountDesc() {
            return playCountDesc;
        }

        public void setPlayCountDesc(String playCountDesc) {
            this.playCountDesc = playCountDesc;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalSeconds() {
            return totalSeconds;
        }

        public void setTotalSeconds(int totalSeconds) {
            this.totalSeconds = totalSeconds;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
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

        @Override
        public String toString() {
            // Leaves out isFilm, recommendImgUrl, recommendReason, language, year, region and
            // videoformat. Those values do not appear in the text even when set.
            return "DataBean{" +
                    "userImg='" + userImg + '\'' +
                    ", episodeCount=" + episodeCount +
                    ", episodeName='" + episodeName + '\'' +
                    ", searchCount=" + searchCount +
                    ", appointment=" + appointment +
                    ", starttime='" + starttime + '\'' +
                    ", episodeId=" + episodeId +
                    ", userId=" + userId +
                    ", imgurl='" + imgurl + '\'' +
                    ", playCount=" + playCount +
                    ", followUser=" + followUser +
                    ", seconds=" + seconds +
                    ", playCountDesc='" + playCountDesc + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", updateStatus=" + updateStatus +
                    ", name='" + name + '\'' +
                    ", totalSeconds=" + totalSeconds +
                    ", channelName='" + channelName + '\'' +
                    ", id=" + id +
                    ", userNickName='" + userNickName + '\'' +
                    ", thumbEpisode=" + thumbEpisode +
                    ", thumbCount=" + thumbCount +
                    ", introduction='" + introduction + '\'' +
                    ", followSerial=" + followSerial +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints only startTime and data, so maxRow and any inherited state are left out. The list
        // is printed through List.toString, which calls each item's DataBean.toString in turn.
        return "HotTop{" +
                "startTime='" + startTime + '\'' +
                ", data=" + data +
                '}';
    }
}
