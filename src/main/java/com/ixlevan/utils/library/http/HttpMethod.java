package com.ixlevan.utils.library.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixlevan.utils.library.bean.Agreement;
import com.ixlevan.utils.library.http.base.Http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's server requests. Each answer is parsed into its bean and handed to the caller's
 * handler with msg.what = the request's code (HandlerConstant) and msg.obj = the bean; a failed
 * request sends REQUST_ERROR (10000) with the error text as msg.obj.
 */
public class HttpMethod {

    /**
     * Page size of the lists that page by it.
     */
    public static int size = 10;

    private static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
            }
        }
        return map;
    }

    private static <T> void post(String path, Map<String, String> params, final Class<T> cls, final int what, final Handler handler) {
        Http.getRetrofit().create(HttpApi.class).post(path, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (handler == null) {
                    return;
                }
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        sendError(handler, "服务器错误 " + response.code());
                        return;
                    }
                    T bean = new Gson().fromJson(response.body().string(), cls);
                    handler.sendMessage(Message.obtain(handler, what, bean));
                } catch (Exception e) {
                    sendError(handler, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (handler != null) {
                    sendError(handler, "网络连接失败");
                }
            }
        });
    }

    private static void sendError(Handler handler, String text) {
        handler.sendMessage(Message.obtain(handler, HandlerConstant.REQUST_ERROR, text));
    }

    /**
     * 协议 type 2 = 用户协议, 3 = 隐私政策; data is the page's title and HTML text.
     */
    public static void getAgreement(int type, Handler handler) {
        post("user/agreement", params("type", type), Agreement.class, HandlerConstant.GET_AGREEMENT_SUCCESS, handler);
    }
}
