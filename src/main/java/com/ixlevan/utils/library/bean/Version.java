/*
 * Gson fills this from the version answer, which is requested with no parameters and delivered
 * under HandlerConstant.UPDATE_VERSION_SUCCESS.
 */
package com.ixlevan.utils.library.bean;

/**
 * The latest app version.
 */
public class Version extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The version name.
     */
    public static class DataBean {

        private String version;

        public String getVersion() {
            return version;
        }
    }
}
