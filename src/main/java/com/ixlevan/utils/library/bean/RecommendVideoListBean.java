/*
 * Holds one page of recommended items: a status code and description, the paging numbers
 * pageIndex, page and maxRow, a start time and a list of DataBean records. Unlike HotTop, it does
 * not extend BaseBean and declares code and desc itself. The accessors only store and return
 * values and do no paging arithmetic. How pageIndex, page and maxRow relate to each other is
 * decided by whoever fills them.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

public class RecommendVideoListBean {

    private int code;
    /**
     * pageIndex and page are two separate ints; nothing here keeps them equal or derives one from
     * the other.
     */
    private int pageIndex;
    /**
     * Not checked against data's size; a page can hold fewer or more items than maxRow says.
     */
    private int maxRow;
    private String startTime;
    private int page;
    private String desc;
    /**
     * The setter stores the caller's list reference without copying. The field is null until set,
     * and toString then prints "data=null".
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints every outer field, and prints the whole list by calling each item's toString.
        return "RecommendVideoListBean{" +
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
     * Static nested record for one recommended item, separate from the other DataBean types in
     * this package even where their field names match.
     */
    public static class DataBean {
        private int videoformat;
        private String nickName;
        /**
         * Both playCount and playCountDesc are Strings here, whereas HotTop.DataBean keeps
         * playCount as an int.
         */
        private String playCount;
        private String playCountDesc;
        private String userImg;
        private int followCount;
        private int userId;
        private int commentCount;
        private String imgurl;
        private boolean followUser;
        private int seconds;
        private int serialId;
        /**
         * Lower-case "url", as in imgurl above; the accessor names getVideourl and getImgurl
         * follow that spelling.
         */
        private String videourl;
        private String followCountDesc;
        private String name;
        private int id;
        private boolean thumbEpisode;
        private int thumbCount;
        private int channelId;
        private String introduction;
        private boolean followSerial;



        public String getPlayCountDesc() {
            return playCountDesc;
        }

        public void setPlayCountDesc(String playCountDesc) {
            this.playCountDesc = playCountDesc;
        }

        public int getVideoformat() {

            return videoformat;
        }

        public void setVideoformat(int videoformat) {
            this.videoformat = videoformat;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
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

        @Override
        public String toString() {
            // Leaves out videoformat and playCountDesc. It prints nickName and playCount without
            // the single quotes that wrap the other String fields.
            return "DataBean{" +
                    ", nikeName="+nickName+
                    ", playcount="+playCount +
                    ", userImg='" + userImg + '\'' +
                    ", followCount=" + followCount +
                    ", userId=" + userId +
                    ", commentCount=" + commentCount +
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
