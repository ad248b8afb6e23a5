package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * One page of replies under a comment.
 */
public class ReplyList extends BaseBean {

    private List<Reply> data;

    public List<Reply> getData() {
        return data;
    }
}
