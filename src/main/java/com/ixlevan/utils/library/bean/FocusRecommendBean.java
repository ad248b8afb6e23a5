/*
 * Gson fills this from the getFocusRecommend answer, which HttpMethod asks for one page at a time
 * by pageindex alone. data holds that one page, while maxRow counts every row, so a caller can
 * compare the rows loaded so far with maxRow to tell whether more pages remain.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Serials recommended on the subscription page; maxRow is the total.
 */
public class FocusRecommendBean extends BaseBean {

    private int maxRow;
    private List<DataBean> data;

    public int getMaxRow() {
        return maxRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One serial; videoformat 1 is portrait.
     */
    public static class DataBean {

        /**
         * All fields are read-only here; a key missing from the JSON leaves the Java default, 0
         * for the ints and null for the strings.
         */
        private int id;
        private String serialName;
        private String serialImgUrl;
        private String serialIntroduction;
        private int serialPlayCount;
        private int episodeCount;
        /**
         * Kept as the raw int from the server; this bean gives no meaning to its values.
         */
        private int updateStatus;
        private int videoformat;
        private String language;
        private int year;
        private String region;

        public int getId() {
            return id;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialImgUrl() {
            return serialImgUrl;
        }

        public String getSerialIntroduction() {
            return serialIntroduction;
        }

        public int getSerialPlayCount() {
            return serialPlayCount;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public int getVideoformat() {
            return videoformat;
        }

        public String getLanguage() {
            return language;
        }

        public int getYear() {
            return year;
        }

        public String getRegion() {
            return region;
        }
    }
}
