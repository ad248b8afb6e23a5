/*
 * Gson fills this from the getRecommendChannel answer, which is requested with no parameters and
 * delivered under HandlerConstant.RECOMMEND_CHANAL.
 */
package com.ixlevan.utils.library.bean;

import java.util.List;

/**
 * Video channels.
 */
public class RecommendChanalBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One channel; belowChannel and belowChannelName are matching comma-separated lists of its
     * sub-channels.
     */
    public static class DataBean {

        /**
         * A String here, matching getRecommendVideoList's String channelId.
         */
        private String id;
        private String name;
        /**
         * Split both lists on commas and pair them by index. For example, "5,7" with "A,B" gives 5
         * with A and 7 with B, so both lists need the same count.
         */
        private String belowChannel;
        private String belowChannelName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBelowChannel() {
            return belowChannel;
        }

        public String getBelowChannelName() {
            return belowChannelName;
        }
    }
}
