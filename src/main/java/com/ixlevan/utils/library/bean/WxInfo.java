package com.ixlevan.utils.library.bean;

/**
 * Answer to the WeChat look-ups: the access token and openid for a sign-in code, then the
 * WeChat user's profile.
 */
public class WxInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accessToken;
        private String openId;
        private String nickname;
        private String headImgUrl;
        private int sex;

        public String getAccessToken() {
            return accessToken;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getSex() {
            return sex;
        }
    }
}
