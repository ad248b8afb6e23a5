package com.ixlevan.utils.library.bean;

/**
 * Answer to a sign-in: the signed-in user (no mobile yet after a first third-party sign-in).
 */
public class Login extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
