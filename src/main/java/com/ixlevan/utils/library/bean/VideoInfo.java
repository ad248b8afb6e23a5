package com.ixlevan.utils.library.bean;

/**
 * The video to play.
 */
public class VideoInfo extends BaseBean {

    private VideoBean data;

    public VideoBean getData() {
        return data;
    }

    /**
     * The episode id and the second to start at.
     */
    public static class VideoBean {

        private int id;
        private int seconds;

        public int getId() {
            return id;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
