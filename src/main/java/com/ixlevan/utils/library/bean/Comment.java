/*
 * Models a top-level episode comment as a row of a multi-type list. getItemType returns 1, and the
 * adapter uses that value to pick this row's layout. replyList starts as an empty ArrayList, so
 * replies can be appended without a null check, though setReplyList can replace it with any list,
 * including null. The like count, the like flag and the reply count have setters, so the row can
 * be updated after a like or a new reply.
 */
package com.ixlevan.utils.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment on an episode; row type 1 of the comment list, followed by its loaded
 * replies.
 */
public class Comment implements MultiItemEntity {

    private int id;
    private int userId;
    private String nickname;
    private String userImg;
    private String content;
    private String createtimestr;
    private int thumbCount;
    private boolean thumbComment;
    /**
     * Total number of replies, which can be larger than the number of replies held in replyList.
     */
    private int replyCount;
    private List<Reply> replyList = new ArrayList<>();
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

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
