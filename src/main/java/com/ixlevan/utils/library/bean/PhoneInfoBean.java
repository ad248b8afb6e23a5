package com.ixlevan.utils.library.bean;

/**
 * Result of the carrier one-tap sign-in: a result code ("600000" = token ready) and the token.
 */
public class PhoneInfoBean {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
