package com.ixlevan.utils.library.bean;

/**
 * Answer to sending a reply to a book comment: the new reply.
 */
public class BookAddSecondCommentBean {

    private SecondLevelBean.DataBean data;

    public SecondLevelBean.DataBean getData() {
        return data;
    }
}
