/*
 * Holds the parsed answer of the focusUser and getUserFans requests in HttpMethod. Gson fills the
 * fields by name from the JSON, and the bean reaches the screen as msg.obj. setFollowUser is the
 * only setter, so a row's follow state can change on the client while every other field stays as
 * the server sent it.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * A list of users (followed users or fans); maxRow is the total.
 */
public class Focus extends BaseBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user.
     */
    public static class DataBean {

        private int id;
        private String nickname;
        private String imgurl;
        private String introduction;
        private int fansCount;
        private int issueSerialCount;
        private boolean followUser;

        public int getId() {
            return id;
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

        public int getFansCount() {
            return fansCount;
        }

        public int getIssueSerialCount() {
            return issueSerialCount;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }
    }
}
