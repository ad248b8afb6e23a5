package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * The signed-in user's video channels for the channel manager: the chosen ones (select) first, in
 * the user's order, then the others.
 */
public class ChannelBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
