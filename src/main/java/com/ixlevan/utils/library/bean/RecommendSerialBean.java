/*
 * Gson fills this from the getRecommendSerial answer, which is sent with no parameters and
 * delivered under HandlerConstant.RECOMMEND_SERIAL. data is one object, not a list, so each answer
 * carries a single serial.
 */
package com.ixlevan.utils.library.bean;

/**
 * The serial recommended after the last episode.
 */
public class RecommendSerialBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The recommended serial.
     */
    public static class DataBean {

        private int id;
        private String serialName;
        private String serialImgUrl;
        private String serialIntroduction;
        private int serialPlayCount;
        /**
         * Unlike FocusRecommendBean's serial row, this row carries a like count but no
         * videoformat, language, year or region.
         */
        private int thumbCount;
        private int episodeCount;
        private int updateStatus;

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

        public int getThumbCount() {
            return thumbCount;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }
    }
}
