package com.ixlevan.utils.library.bean;

/**
 * Answer to one part of a video upload: the upload's id (sent with the following parts), the bytes
 * received so far and whether the last part has arrived.
 */
public class UploadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int size;
        private boolean done;

        public int getId() {
            return id;
        }

        public int getSize() {
            return size;
        }

        public boolean isDone() {
            return done;
        }
    }
}
