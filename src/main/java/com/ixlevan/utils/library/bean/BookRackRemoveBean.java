package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Answer to removing books from the shelf: the ids removed.
 */
public class BookRackRemoveBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
