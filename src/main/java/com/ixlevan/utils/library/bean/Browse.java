/*
 * Holds one page of the watch history under data, with the total in maxRow and the status code and
 * message from BaseBean. Each entry gives the serial and the episode, the seconds watched and the
 * episode's total seconds. Only createTime can be changed after loading.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Watch history; maxRow is the total number of records.
 */
public class Browse extends BaseBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One watched episode and how far it was watched; createTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {

        private int serialId;
        private String serialName;
        private String serialImg;
        private int episodeId;
        private String episodeName;
        /**
         * Seconds watched so far. Together with totalSeconds it gives the progress: for example,
         * 300 of 1200 is 25 percent. Check that totalSeconds is not 0 before dividing.
         */
        private int seconds;
        private int totalSeconds;
        private String createTime;
        private int isFilm;
        private int videoformat;

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public int getEpisodeId() {
            return episodeId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getTotalSeconds() {
            return totalSeconds;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsFilm() {
            return isFilm;
        }

        public int getVideoformat() {
            return videoformat;
        }
    }
}
