// Stand-in for the Aliyun number-auth (gatewayauth) SDK (not served by any registry here): one-tap sign-in with this device's number, read
// from the system property gatewayauth.number (default 13800000000). checkEnvAvailable answers code 600024 when a
// number is known (600008 otherwise); getLoginToken answers {"code":"600000","token":"onetap:<number>"}. Answers go to
// the TokenResultListener on the main thread; no authorization page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** No vendor account is involved, so the key is not needed. */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        String number = number();
        if (TextUtils.isEmpty(number)) {
            answer(false, result("600008", null));
        } else {
            answer(true, result("600024", null));
        }
    }

    public void getLoginToken(Context context, int timeoutMs) {
        String number = number();
        if (TextUtils.isEmpty(number)) {
            answer(false, result("600008", null));
        } else {
            answer(true, result("600000", "onetap:" + number));
        }
    }

    // The page calls below have nothing to act on: no authorization page is ever shown.

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    private static String number() {
        return System.getProperty("gatewayauth.number", "13800000000");
    }

    private static String result(String code, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (token != null) json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private void answer(final boolean success, final String result) {
        final TokenResultListener target = listener;
        if (reporter.loggerEnabled) Log.d(TAG, (success ? "success: " : "failed: ") + result);
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    target.onTokenSuccess(result);
                } else {
                    target.onTokenFailed(result);
                }
            }
        });
    }

    public static class Reporter {
        private boolean loggerEnabled;

        public void setLoggerEnable(boolean enable) {
            loggerEnabled = enable;
        }
    }
}
