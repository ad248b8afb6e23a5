/*
 * Models the "show more replies" row with item type 3, apart from type 1 for comments, so the
 * adapter gives it its own layout. position links it to its comment, and moreString holds the
 * label shown on the row.
 */
package com.ixlevan.utils.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Client-side "show more replies" row (type 3) placed after the loaded replies of the comment at
 * position.
 */
public class CommentMoreBean implements MultiItemEntity {

    private int position;
    private int positionCount;
    private int totalCount;
    private String moreString;

    @Override
    public int getItemType() {
        return 3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMoreString() {
        return moreString;
    }

    public void setMoreString(String moreString) {
        this.moreString = moreString;
    }
}
