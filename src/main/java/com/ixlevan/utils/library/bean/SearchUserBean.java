/*
 * Gson fills this from the getSearchUserList answer, requested by key, pageindex and pagesize
 * under the caller's what code. It does not extend BaseBean, so only data is read.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Users found by a search.
 */
public class SearchUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user.
     */
    public static class DataBean {

        private int id;
        /**
         * Its keys differ from Focus.DataBean's (nickName and userImgUrl against nickname and
         * imgurl), so neither class can parse the other's rows.
         */
        private String nickName;
        private String userImgUrl;
        private String introduction;
        private int fansCount;
        private int issueSerialCount;
        private boolean followUser;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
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

        /**
         * The only setter, so the follow state can be flipped on the client from a follow answer.
         */
        public void setFollowUser(boolean followUser) {
            this.followUser = followUser;
        }
    }
}
