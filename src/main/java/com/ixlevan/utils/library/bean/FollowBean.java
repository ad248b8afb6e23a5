package com.ixlevan.utils.library.bean;

/**
 * Answer to a follow, subscribe or like toggle; data tells whether the action is now on.
 */
public class FollowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * did is true when the item is now followed / liked, false when it was undone.
     */
    public static class DataBean {

        private boolean did;

        public boolean isDid() {
            return did;
        }
    }
}
