/*
 * Gson fills this from getShortVideoList, which is requested by pageindex, pagesize and userId and
 * delivered under HandlerConstant.SHORTVIDEO. Each row is a serial, while PlayLetBean holds the
 * same publisher's single videos.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * A publisher's serials.
 */
public class ShortViedeoBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One serial; updateStatus 0 coming soon, 1 updating, 2 finished; videoformat 1 is portrait.
     */
    public static class DataBean {

        private int id;
        private String serialName;
        private String serialImgUrl;
        private String serialIntroduction;
        /**
         * playCountDesc and createtimestr arrive as ready text, so no number or date formatting
         * happens in this bean.
         */
        private String playCountDesc;
        private String createtimestr;
        /**
         * episodeCount is a plain int from the server; it is not checked against updateStatus.
         */
        private int episodeCount;
        private int updateStatus;
        private int videoformat;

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

        public String getPlayCountDesc() {
            return playCountDesc;
        }

        public String getCreatetimestr() {
            return createtimestr;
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
    }
}
