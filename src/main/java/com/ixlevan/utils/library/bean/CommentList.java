package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * One page of an episode's comments; maxRow is the total number of comments.
 */
public class CommentList extends BaseBean {

    private int maxRow;
    private List<Comment> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<Comment> getData() {
        return data;
    }
}
