package com.ixlevan.utils.library.http;

import com.ixlevan.utils.library.bean.BookChapterContentBean;
import com.ixlevan.utils.library.bean.Focus;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's API: every call is a form POST to a path under the base address.
 */
public interface HttpApi {

    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseBody> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    /** keys bookid, chapterid */
    @FormUrlEncoded
    @POST("getBookChapterContent")
    Call<BookChapterContentBean> getBookChapterContent(@FieldMap Map<String, String> params);

    /** keys pageindex, pagesize */
    @FormUrlEncoded
    @POST("focusUser")
    Call<Focus> focusUser(@FieldMap Map<String, String> params);
}
