/*
 * Holds a publisher's profile under data, beside the status code and message inherited from
 * BaseBean. Most fields are read-only. Only the fan count, the follow count and the follow flag
 * have setters, so the same object can be updated in place after a follow or unfollow without
 * loading the profile again.
 */
package com.ixlevan.utils.library.bean;

/**
 * A publisher's profile.
 */
public class AuthorDetails extends BaseBean {

    /**
     * Stays null unless the answer filled it, so check the status before reading it.
     */
    private DetailsBean data;

    public DetailsBean getData() {
        return data;
    }

    /**
     * sex: 0 unset, 1 male, 2 female; constellation 1..12; type 1 is a creator; birthday starts
     * with the year ("yyyy-MM-dd"); code is the user number shown to people.
     */
    public static class DetailsBean {

        private int id;
        private String code;
        private String nickname;
        private String imgurl;
        private String introduction;
        private int sex;
        private String birthday;
        private int constellation;
        private int type;
        private int fansCount;
        private int followCount;
        /**
         * The getter is named getGetThumbCount because the field's own name already starts with
         * get.
         */
        private int getThumbCount;
        /**
         * Follow flag. setFollowUser and setFansCount are separate calls, so a caller that changes
         * one has to change the other itself to keep the two consistent.
         */
        private boolean followUser;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getConstellation() {
            return constellation;
        }

        public int getType() {
            return type;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getGetThumbCount() {
            return getThumbCount;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }
    }
}
