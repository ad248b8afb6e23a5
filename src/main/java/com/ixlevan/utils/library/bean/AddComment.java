package com.ixlevan.utils.library.bean;

/**
 * Answer to sending a comment: the new comment.
 */
public class AddComment extends BaseBean {

    private Comment data;

    public Comment getData() {
        return data;
    }
}
