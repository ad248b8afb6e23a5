/*
 * Holds one page of a book's comments under data, with the total in maxRow. Unlike CommentList it
 * does not extend BaseBean, so it has no status code. Each entry is a row of item type 1 in a
 * multi-type list and mirrors Comment, but its replies are SecondLevelBean.DataBean and it also
 * has a getter for position. Its replyList starts empty, so replies can be added straight away.
 */
package com.ixlevan.utils.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a book's comments; maxRow is the total number of comments.
 */
public class FirstLevelBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A top-level book comment; row type 1, followed by its loaded replies.
     */
    public static class DataBean implements MultiItemEntity {

        private int id;
        private int userId;
        private String nickname;
        private String userImg;
        private String content;
        private String createtimestr;
        private int thumbCount;
        private boolean thumbComment;
        /**
         * Total replies, which can be more than replyList holds: for example, 12 against 3 loaded.
         */
        private int replyCount;
        /**
         * Starts as an empty ArrayList, but setReplyList can replace it with any list, including
         * null.
         */
        private List<SecondLevelBean.DataBean> replyList = new ArrayList<>();
        /**
         * Holds whatever index the caller sets and stays 0 until setPosition is called.
         */
        private int position;

        @Override
        public int getItemType() {
            return 1;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetimestr() {
            return createtimestr;
        }

        public int getThumbCount() {
            return thumbCount;
        }

        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public boolean isThumbComment() {
            return thumbComment;
        }

        public void setThumbComment(boolean thumbComment) {
            this.thumbComment = thumbComment;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public List<SecondLevelBean.DataBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<SecondLevelBean.DataBean> replyList) {
            this.replyList = replyList;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
