// Stand-in for the Aliyun number-auth (gatewayauth) SDK (not served by any registry here): receives the JSON answers of the env check and the token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
