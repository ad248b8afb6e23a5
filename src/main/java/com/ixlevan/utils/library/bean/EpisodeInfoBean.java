/*
 * Holds one episode with its serial, its publisher and the follow state under data, beside the
 * status code and message from BaseBean. id, currentEpisode and commentCount have setters, so one
 * object can be moved to another episode of the same serial or have its comment count raised. The
 * two follow flags can be flipped in place, and the other fields stay as received.
 */
package com.ixlevan.utils.library.bean;

/**
 * One episode with its serial and publisher.
 */
public class EpisodeInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * id is the episode; bookId is not 0 when a novel goes with the serial; videoformat 1 is
     * portrait.
     */
    public static class DataBean {

        private int id;
        private String episodeName;
        /**
         * Place of this episode in the serial, read against episodeCount. For example,
         * currentEpisode 3 of episodeCount 10 leaves 7 episodes after it.
         */
        private int currentEpisode;
        /**
         * setCommentCount lets this count be raised after a comment is added, without loading the
         * episode again.
         */
        private int commentCount;
        private int serialId;
        private String serialName;
        private String serialIntroduction;
        private int episodeCount;
        private int updateStatus;
        private int videoformat;
        private String language;
        private int year;
        private String region;
        /**
         * 0 is also the int default, so an answer that leaves this field out reads the same as one
         * with no novel.
         */
        private int bookId;
        private int userId;
        private String userNickName;
        private String userImg;
        private String userIntroduction;
        /**
         * Follow flag for the serial, separate from followUser for the publisher. Changing one
         * does not touch the other.
         */
        private boolean followSerial;
        private boolean followUser;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public int getCurrentEpisode() {
            return currentEpisode;
        }

        public void setCurrentEpisode(int currentEpisode) {
            this.currentEpisode = currentEpisode;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialIntroduction() {
            return serialIntroduction;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public int getVideoformat() {
            return videoformat;
        }

        public String getLanguage() {
            return language;
        }

        public int getYear() {
            return year;
        }

        public String getRegion() {
            return region;
        }

        public int getBookId() {
            return bookId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserIntroduction() {
            return userIntroduction;
        }

        public boolean isFollowSerial() {
            return followSerial;
        }

        public void setFollowSerial(boolean followSerial) {
            this.followSerial = followSerial;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }
    }
}
