/*
 * Gson fills this from getBookSecondCommentList, which is requested by commentId, pageindex and
 * pagesize and delivered under HandlerConstant.Book_SecondCommentList. Its DataBean matches Reply
 * field for field and implements MultiItemEntity with item type 2. This lets a book reply share an
 * adapter list with the first-level comments.
 */
package com.ixlevan.utils.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of replies under a book comment.
 */
public class SecondLevelBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A reply under a book comment; row type 2. beNickName is "" when it answers the comment
     * itself.
     */
    public static class DataBean implements MultiItemEntity {

        private int id;
        private int userId;
        private String nickname;
        /**
         * Starts as "", so an answer without beNickName still reads as a reply to the comment
         * itself.
         */
        private String beNickName = "";
        private String userImg;
        private String content;
        private String createtimestr;
        private int thumbCount;
        private boolean thumbComment;
        /**
         * parentPosition and position are filled through their setters on the client. Unlike in
         * Reply, position also has a getter here, so code holding only the row can read back its
         * place.
         */
        private int parentPosition;
        private int position;

        @Override
        public int getItemType() {
            return 2;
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

        public String getBeNickName() {
            return beNickName;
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

        /**
         * thumbCount and thumbComment are the only server fields with setters. Change both after a
         * like toggle so the count and the liked state stay in step.
         */
        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public boolean isThumbComment() {
            return thumbComment;
        }

        public void setThumbComment(boolean thumbComment) {
            this.thumbComment = thumbComment;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
