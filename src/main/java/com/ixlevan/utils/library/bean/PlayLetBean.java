/*
 * Gson fills this from the getPlayLetList answer. HttpMethod asks for it by pageindex, pagesize
 * and userId and delivers it under HandlerConstant.PLAYLET. Each row is one single video, while
 * ShortViedeoBean carries the same publisher's serials.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * A publisher's single videos.
 */
public class PlayLetBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One single video; videoformat 1 is portrait.
     */
    public static class DataBean {

        private int epId;
        /**
         * Together with epId, this ties the single video to the serial that holds it.
         */
        private int serialId;
        private String epName;
        private String epImgUrl;
        /**
         * A ready-made text rather than an int count, so no number formatting happens in this
         * bean.
         */
        private String playCountDesc;
        private int seconds;
        private String createtime;
        private int videoformat;

        public int getEpId() {
            return epId;
        }

        public int getSerialId() {
            return serialId;
        }

        public String getEpName() {
            return epName;
        }

        public String getEpImgUrl() {
            return epImgUrl;
        }

        public String getPlayCountDesc() {
            return playCountDesc;
        }

        public int getSeconds() {
            return seconds;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getVideoformat() {
            return videoformat;
        }
    }
}
