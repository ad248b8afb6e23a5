package com.ixlevan.utils.library.bean;

/**
 * Answer to sending a reply: the new reply.
 */
public class AddReply extends BaseBean {

    private Reply data;

    public Reply getData() {
        return data;
    }
}
