package com.ixlevan.utils.library.bean;

/**
 * Answer to sending a book comment: the new comment.
 */
public class BookAddCommentBean {

    private FirstLevelBean.DataBean data;

    public FirstLevelBean.DataBean getData() {
        return data;
    }
}
