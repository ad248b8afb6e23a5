package com.ixlevan.utils.library.http.base;

import android.content.Context;

import com.ixlevan.utils.library.util.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The server address is handed in by {@link #init}; every request
 * carries the signed-in user's id (SPUtil "USER_ID", empty when signed out) as the userId header.
 */
public class Http {

    private static Context context;
    private static String baseUrl;
    private static Retrofit retrofit;

    public static void init(Context appContext, String serverUrl) {
        context = appContext.getApplicationContext();
        baseUrl = serverUrl;
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .header("userId", SPUtil.getInstance(context).getString("USER_ID"))
                            .build());
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
