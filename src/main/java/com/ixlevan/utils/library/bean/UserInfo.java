/*
 * Gson fills this from the getUser answer, and also from uploadHead, whose answer is the profile
 * with the new avatar path. Both answers hold one DataBean rather than a list.
 */
package com.ixlevan.utils.library.bean;

/**
 * The signed-in user's profile.
 */
public class UserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Same keys as AuthorDetails.DetailsBean: sex 0 unset, 1 male, 2 female; constellation 1..12;
     * birthday "yyyy-MM-dd"; code is the user number shown to people; mobile the number signed in
     * with.
     */
    public static class DataBean {

        private int id;
        /**
         * A String while id is an int, so the shown number keeps any leading zeros.
         */
        private String code;
        private String nickname;
        private String mobile;
        private String imgurl;
        private String introduction;
        private int sex;
        /**
         * Stays a String; editUser sends it back in the same yyyy-MM-dd form.
         */
        private String birthday;
        private int constellation;
        private int fansCount;
        private int followCount;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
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

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }
    }
}
