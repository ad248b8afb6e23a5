/*
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a reply can sit in the same
 * adapter list as comment rows. getItemType always returns 2 and picks the reply layout. ReplyList
 * carries one page of these from the getReply request.
 */
package com.ixlevan.utils.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A reply under a comment; row type 2 of the comment list. beNickName is "" when it answers the
 * comment itself rather than another reply.
 */
public class Reply implements MultiItemEntity {

    private int id;
    private int userId;
    private String nickname;
    /**
     * Starts as "", so an answer that has no beNickName key still reads as a reply to the comment
     * itself.
     */
    private String beNickName = "";
    private String userImg;
    private String content;
    private String createtimestr;
    private int thumbCount;
    private boolean thumbComment;
    /**
     * parentPosition and position have setters, so they can be filled on the client to record
     * where the row sits in the list.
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
     * thumbCount and thumbComment are the only server fields with setters. After a like toggle,
     * update both together so the count and the liked state agree.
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

    public void setPosition(int position) {
        this.position = position;
    }
}
