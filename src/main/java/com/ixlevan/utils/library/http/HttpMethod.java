/*
 * Every public method builds a form from its arguments with params, then passes the path, form,
 * bean class and result code to post. post sends the call as HttpApi's generic form POST on the
 * Retrofit instance from Http. When the answer arrives, it reads the body as text, parses it with
 * Gson and sends the bean to the handler. HTTP errors, parse errors and network failures each
 * become a REQUST_ERROR message. The static removed map gives each handler a counter that
 * removeHandler raises. post notes the counter when a request starts and drops the answer if the
 * counter has changed since.
 */
package com.ixlevan.utils.library.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixlevan.utils.library.bean.*;
import com.ixlevan.utils.library.http.base.Http;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's server requests. Each answer is parsed into its bean and handed to the caller's
 * handler with msg.what = the request's code (HandlerConstant) and msg.obj = the bean; a failed
 * request sends REQUST_ERROR (10000) with the error text as msg.obj and the request's code as
 * msg.arg1.
 */
public class HttpMethod {

    /**
     * Page size of the lists that page by it.
     */
    public static int size = 10;

    /**
     * Pairs up the varargs as key, value, key, value. For example, params("pageindex", 2, "key",
     * null) gives {pageindex=2}: a null value drops its key, so the server gets no field instead
     * of the text "null". A repeated key overwrites the earlier value.
     */
    private static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // i + 1 < length stops before a lone last key. With 5 arguments, i takes only 0 and 2, and
        // the fifth is ignored.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                // String.valueOf turns ints into text, for example 3 becomes "3"; keys go through
                // the same conversion.
                map.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
            }
        }
        return map;
    }

    /**
     * How often each handler was removed (BaseActivity / BaseFragment.removeHandler): an answer to a
     * request made before its screen removed the handler is not delivered, and messages already
     * queued on it are dropped.
     */
    private static final Map<Handler, Integer> removed = new WeakHashMap<>();

    /**
     * Call this when a screen's handler must get nothing more. It first clears what is already
     * queued, then raises the counter so that requests still in flight see a new count and drop
     * their answers. It is synchronized with removedCount because WeakHashMap is not thread-safe
     * on its own. Its weak keys let an entry go once nothing else holds the handler.
     */
    public static synchronized void removeHandler(Handler handler) {
        handler.removeCallbacksAndMessages(null);
        // A counter rather than a flag, so the handler can be used again. A request started at
        // count 1 is dropped once the count is 2, while a request started at count 2 is still
        // delivered.
        removed.put(handler, removedCount(handler) + 1);
    }

    /**
     * A missing entry reads as 0, which is the count of a handler that was never removed.
     */
    private static synchronized int removedCount(Handler handler) {
        Integer count = removed.get(handler);
        return count == null ? 0 : count;
    }

    /**
     * handler may be null for calls whose answer is not wanted; what is the code the bean arrives
     * under.
     */
    private static <T> void post(String path, Map<String, String> params, final Class<T> cls, final int what, final Handler handler) {
        // Snapshot taken before the request goes out, for the callbacks to compare against. A null
        // handler takes 0 and is never looked up.
        final int removedBefore = handler == null ? 0 : removedCount(handler);
        // Builds the HttpApi proxy from Http's Retrofit and enqueues the call, so this method
        // returns at once. Because the @Path is encoded = true, path goes into the URL as given,
        // without being escaped again.
        Http.getRetrofit().create(HttpApi.class).post(path, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Drops the answer when there is no handler or the handler was removed after the
                // request started; the body is not read in that case.
                if (handler == null || removedCount(handler) != removedBefore) {
                    return;
                }
                try {
                    // A non-2xx status or a missing body becomes REQUST_ERROR carrying the status,
                    // for example code 500 gives "服务器错误 500".
                    if (!response.isSuccessful() || response.body() == null) {
                        sendError(handler, what, "服务器错误 " + response.code());
                        return;
                    }
                    // string() reads the whole body. Gson maps JSON keys onto the class's fields
                    // by name, so keys missing from the JSON leave the fields at their defaults
                    // and do not raise an error.
                    T bean = new Gson().fromJson(response.body().string(), cls);
                    // Message.obtain sets target, what and obj, so the bean arrives in the
                    // handler's handleMessage on that handler's thread.
                    handler.sendMessage(Message.obtain(handler, what, bean));
                } catch (Exception e) {
                    // Catches a failed body read and JSON that Gson can't turn into cls; both give
                    // the same text.
                    sendError(handler, what, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures such as no connection, a timeout or a cancel go through
                // the same drop check before their error is sent.
                if (handler != null && removedCount(handler) == removedBefore) {
                    sendError(handler, what, "网络连接失败");
                }
            }
        });
    }

    /**
     * Needs a non-null handler; post only calls it after its null check.
     */
    private static void sendError(Handler handler, int what, String text) {
        handler.sendMessage(Message.obtain(handler, HandlerConstant.REQUST_ERROR, what, 0, text));
    }

    /**
     * 协议 type 2 = 用户协议, 3 = 隐私政策; data is the page's title and HTML text.
     */
    public static void getAgreement(int type, Handler handler) {
        post("getAgreement", params("type", type), Agreement.class, HandlerConstant.GET_AGREEMENT_SUCCESS, handler);
    }

    public static void getPageHome(Handler handler) {
        // params() with no arguments gives an empty map, so the POST carries an empty form.
        post("getPageHome", params(), HomePageBean.class, HandlerConstant.HOME_PAGE, handler);
    }

    public static void getRecommendChannel(Handler handler) {
        post("getRecommendChannel", params(), RecommendChanalBean.class, HandlerConstant.RECOMMEND_CHANAL, handler);
    }

    public static void mainBanner(Handler handler) {
        post("mainBanner", params(), HotTop.class, HandlerConstant.GET_MAIN_BANNER, handler);
    }

    public static void getRecommendVideoList(String channelId, String page, Handler handler, int what) {
        // channelId and page are Strings and are sent as given; a null channelId leaves that key
        // out of the form.
        post("getRecommendVideoList", params("channelId", channelId, "pageindex", page), RecommendVideoListBean.class, what, handler);
    }

    public static void serialList(int channelId, String belowChannelId, int page, int sort, int what, Handler handler) {
        // Parses into HotTop, the same class as mainBanner, focusSerial and getHotSearch, so the
        // caller's what tells the answers apart. A null belowChannelId is left out of the form.
        post("serialList", params("channelId", channelId, "belowChannelId", belowChannelId, "pageindex", page, "sort", sort), HotTop.class, what, handler);
    }

    public static void EpisodeInfo(int singleId, int serialId, Handler handler) {
        post("EpisodeInfo", params("singleId", singleId, "serialId", serialId), EpisodeInfoBean.class, HandlerConstant.EPISIODE_INFO, handler);
    }

    public static void getRecommendSerial(Handler handler) {
        post("getRecommendSerial", params(), RecommendSerialBean.class, HandlerConstant.RECOMMEND_SERIAL, handler);
    }

    public static void getPlayBrowse(int serialId, Handler handler) {
        post("getPlayBrowse", params("serialId", serialId), Browse.class, HandlerConstant.PLAY_BROWER, handler);
    }

    public static void getFocusRecommend(int page, int what, Handler handler) {
        post("getFocusRecommend", params("pageindex", page), FocusRecommendBean.class, what, handler);
    }

    public static void focusSerial(int page, int size, int what, Handler handler) {
        post("focusSerial", params("pageindex", page, "pagesize", size), HotTop.class, what, handler);
    }

    public static void getBookRackList(int page, int size, int what, Handler handler) {
        post("getBookRackList", params("pageindex", page, "pagesize", size), BookRackBean.class, what, handler);
    }

    public static void thump(int id, Handler handler) {
        // Its data.did says whether the item is now liked. The same FollowBean parses follow,
        // follow2, commPrise, setChannel and both book thumb answers.
        post("thump", params("id", id), FollowBean.class, HandlerConstant.THUMP_SUCCESS, handler);
    }

    public static void sendScreen(String content, int singleId, int seconds, Handler handler) {
        // Only the answer's status matters, so it is parsed as plain BaseBean.
        post("sendScreen", params("content", content, "singleId", singleId, "seconds", seconds), BaseBean.class, HandlerConstant.SEND_SCREEN_SUCCESS, handler);
    }

    public static void getScreen(int id, Handler handler) {
        // Screen declares data as Object, so Gson builds generic maps and lists for it.
        post("getScreen", params("id", id), Screen.class, HandlerConstant.GET_SCREEN_SUCCESS, handler);
    }

    public static void addBrowse(int episodeId, int seconds, int totalSeconds, Handler handler) {
        post("addBrowse", params("episodeId", episodeId, "seconds", seconds, "totalSeconds", totalSeconds), BaseBean.class, HandlerConstant.ADD_BROWSE_SUCCESS, handler);
    }

    public static void follow(int relateId, String type, int what, Handler handler) {
        // follow and follow2 send the same form and parse the same bean; they differ only in path,
        // and the caller picks the what code.
        post("follow", params("relateId", relateId, "type", type), FollowBean.class, what, handler);
    }

    public static void follow2(int relateId, String type, int what, Handler handler) {
        post("follow2", params("relateId", relateId, "type", type), FollowBean.class, what, handler);
    }

    public static void foundVideo(String deviceId, int episodeId, Handler handler) {
        post("foundVideo", params("deviceId", deviceId, "episodeId", episodeId), VideoInfo.class, HandlerConstant.FOUND_VIDEO_SUCCESS, handler);
    }

    public static void getUser(Handler handler) {
        post("getUser", params(), UserInfo.class, HandlerConstant.GET_USER_SUCCESS, handler);
    }

    public static void version(Handler handler) {
        post("version", params(), Version.class, HandlerConstant.UPDATE_VERSION_SUCCESS, handler);
    }

    public static void sendCode(String mobile, String type, Handler handler) {
        post("sendCode", params("mobile", mobile, "type", type), BaseBean.class, HandlerConstant.GET_CODE_SUCCESS, handler);
    }

    public static void getComment(int episodeId, int page, Handler handler) {
        // Sends no pagesize, unlike the book comment calls, so paging here follows pageindex
        // alone.
        post("getComment", params("episodeId", episodeId, "pageindex", page), CommentList.class, HandlerConstant.GET_COMMENT_SUCCESS, handler);
    }

    public static void sendComment(String content, int episodeId, Handler handler) {
        post("sendComment", params("content", content, "episodeId", episodeId), AddComment.class, HandlerConstant.SEND_COMMENT_SUCCESS, handler);
    }

    public static void reply(String content, int id, Handler handler) {
        post("reply", params("content", content, "id", id), AddReply.class, HandlerConstant.REPLY_SUCCESS, handler);
    }

    public static void getReply(int commentId, int page, Handler handler) {
        post("getReply", params("commentId", commentId, "pageindex", page), ReplyList.class, HandlerConstant.GET_REPLY_LIST_SUCCESS, handler);
    }

    public static void commPrise(int id, int what, Handler handler) {
        post("commPrise", params("id", id), FollowBean.class, what, handler);
    }

    public static void getSerialVideo(int order, int page, int serialId, int what, Handler handler) {
        post("getSerialVideo", params("order", order, "pageindex", page, "serialId", serialId), SerialVideo.class, what, handler);
    }

    public static void getNews(int page, int what, Handler handler) {
        post("getNews", params("pageindex", page), News.class, what, handler);
    }

    public static void focusUser(int page, int what, Handler handler) {
        // Shares Focus with getUserFans, and both send only pageindex; compare the rows loaded so
        // far with maxRow to know when paging is done.
        post("focusUser", params("pageindex", page), Focus.class, what, handler);
    }

    public static void getUserFans(int page, int what, Handler handler) {
        post("getUserFans", params("pageindex", page), Focus.class, what, handler);
    }

    public static void getAuthorDetails(int userId, Handler handler) {
        post("getAuthorDetails", params("userId", userId), AuthorDetails.class, HandlerConstant.AUTHOR_DETAILS_SUCCESS, handler);
    }

    public static void getShortVideoList(int page, int size, int userId, Handler handler) {
        post("getShortVideoList", params("pageindex", page, "pagesize", size, "userId", userId), ShortViedeoBean.class, HandlerConstant.SHORTVIDEO, handler);
    }

    public static void getPlayLetList(int page, int size, int userId, Handler handler) {
        post("getPlayLetList", params("pageindex", page, "pagesize", size, "userId", userId), PlayLetBean.class, HandlerConstant.PLAYLET, handler);
    }

    public static void getAuthorSearchList(int page, int size, String key, int userId, Handler handler) {
        post("getAuthorSearchList", params("pageindex", page, "pagesize", size, "key", key, "userId", userId), AuthorSearchBean.class, HandlerConstant.AUTHOR_SEARCH, handler);
    }

    public static void getAuthorLikeList(int page, int size, int userId, Handler handler) {
        post("getAuthorLikeList", params("pageindex", page, "pagesize", size, "userId", userId), HotTop.class, HandlerConstant.AUTHOR_LIKE, handler);
    }

    public static void getBrowse(int page, int size, int what, Handler handler) {
        post("getBrowse", params("pageindex", page, "pagesize", size), Browse.class, what, handler);
    }

    public static void clearLook(String serialIds, Handler handler) {
        // serialIds goes as one form field, exactly as the caller built it.
        post("clearLook", params("serialIds", serialIds), BaseBean.class, HandlerConstant.CLEAR_LOOK_SUCCESS, handler);
    }

    public static void getSearchSerialList(String channelId, int page, int size, int what, String key, Handler handler) {
        post("getSearchSerialList", params("channelId", channelId, "pageindex", page, "pagesize", size, "key", key), SearchSerialBean.class, what, handler);
    }

    public static void getSearchEPList(String channelId, int page, int size, int what, String key, Handler handler) {
        post("getSearchEPList", params("channelId", channelId, "pageindex", page, "pagesize", size, "key", key), SearchEPBean.class, what, handler);
    }

    public static void getSearchUserList(int page, int size, int what, String key, Handler handler) {
        post("getSearchUserList", params("pageindex", page, "pagesize", size, "key", key), SearchUserBean.class, what, handler);
    }

    public static void getBookSearch(String key, int page, int size, int what, Handler handler) {
        post("getBookSearch", params("key", key, "pageindex", page, "pagesize", size), SearchBookBean.class, what, handler);
    }

    public static void setSearchCount(int id) {
        // Passes no handler, so post drops the answer and any error. shareEpisode and
        // addBookBrowse work the same way.
        post("setSearchCount", params("id", id), BaseBean.class, 0, null);
    }

    public static void shareEpisode(int episodeId) {
        post("shareEpisode", params("episodeId", episodeId), BaseBean.class, 0, null);
    }

    public static void getBookRanking(int type, int page, int what, Handler handler) {
        post("getBookRanking", params("type", type, "pageindex", page), BookAannouncementBean.class, what, handler);
    }

    public static void getBookBanner(Handler handler) {
        post("getBookBanner", params(), BookBannerBean.class, HandlerConstant.BOOK_BANNER, handler);
    }

    public static void getBookTag(Handler handler) {
        post("getBookTag", params(), BookTagBean.class, HandlerConstant.BOOK_TAG, handler);
    }

    public static void getBookList(String tagId, int page, int what, Handler handler) {
        post("getBookList", params("tagId", tagId, "pageindex", page), DiscoverBookBean.class, what, handler);
    }

    public static void getBookChapterList(int bookId, int page, int size, Handler handler) {
        post("getBookChapterList", params("bookId", bookId, "pageindex", page, "pagesize", size), BookChapterBean.class, HandlerConstant.BOOK_CHAPTER_LIST, handler);
    }

    public static void RemoveRackBook(String bookIds, String type, Handler handler) {
        // bookIds and type go as two fields; the answer's BookRackRemoveBean arrives under
        // REMOVE_BOOK_RACK.
        post("RemoveRackBook", params("bookIds", bookIds, "type", type), BookRackRemoveBean.class, HandlerConstant.REMOVE_BOOK_RACK, handler);
    }

    public static void getBookDetail(int bookId, Handler handler) {
        post("getBookDetail", params("bookId", bookId), BookDetailBean.class, HandlerConstant.BOOK_DETAIL, handler);
    }

    public static void getBookCommentList(int bookId, int page, int size, Handler handler) {
        // getBookCommentList gives FirstLevelBean, and getBookSecondCommentList gives
        // SecondLevelBean for one comment's replies.
        post("getBookCommentList", params("bookId", bookId, "pageindex", page, "pagesize", size), FirstLevelBean.class, HandlerConstant.Book_CommentList, handler);
    }

    public static void getBookSecondCommentList(int commentId, int page, int size, Handler handler) {
        post("getBookSecondCommentList", params("commentId", commentId, "pageindex", page, "pagesize", size), SecondLevelBean.class, HandlerConstant.Book_SecondCommentList, handler);
    }

    public static void AddBookComment(int bookId, String content, Handler handler) {
        post("AddBookComment", params("bookId", bookId, "content", content), BookAddCommentBean.class, HandlerConstant.Book_AddComment, handler);
    }

    public static void AddBookSecondComment(int pid, String content, Handler handler) {
        post("AddBookSecondComment", params("pid", pid, "content", content), BookAddSecondCommentBean.class, HandlerConstant.Book_AddSecondComment, handler);
    }

    public static void Book_Comment_Thumb(int commentId, Handler handler) {
        post("Book_Comment_Thumb", params("commentId", commentId), FollowBean.class, HandlerConstant.Book_Comment_Thumb, handler);
    }

    public static void Book_SecondComment_Thumb(int id, Handler handler) {
        post("Book_SecondComment_Thumb", params("id", id), FollowBean.class, HandlerConstant.Book_SecondComment_Thumb, handler);
    }

    public static void getBookHistory(int page, int size, int what, Handler handler) {
        post("getBookHistory", params("pageindex", page, "pagesize", size), BookHistroyBean.class, what, handler);
    }

    public static void deleteBookHistory(String bookIds, Handler handler) {
        post("deleteBookHistory", params("bookIds", bookIds), BaseBean.class, HandlerConstant.Book_Delete_History, handler);
    }

    public static void getRecommendBook(int bookId, Handler handler) {
        post("getRecommendBook", params("bookId", bookId), BookDetailRecommendBean.class, HandlerConstant.Book_Detail_Recommend, handler);
    }

    public static void addBookBrowse(int bookId, int chapterId, int pagePos, String userId) {
        // userId is a String here, unlike the int ids elsewhere; a null userId drops that key from
        // the form.
        post("addBookBrowse", params("bookId", bookId, "chapterId", chapterId, "pagePos", pagePos, "userId", userId), BaseBean.class, 0, null);
    }

    /**
     * An advert page: its title and HTML content.
     */
    public static void getAbvert(int id, Handler handler) {
        post("getAbvert", params("id", id), Agreement.class, HandlerConstant.GET_ABVERT_SUCCESS, handler);
    }

    public static void getChannel(Handler handler) {
        post("getChannel", params(), ChannelBean.class, HandlerConstant.GET_CHANNEL_SUCCESS, handler);
    }

    /**
     * Adds the channel to the user's channels, or removes it; data.did tells whether it is chosen now.
     */
    public static void setChannel(String channelId, Handler handler) {
        post("setChannel", params("channelId", channelId), FollowBean.class, HandlerConstant.SET_CHANNEL_SUCCESS, handler);
    }

    /**
     * The user's chosen channels in their new order, comma-separated ids.
     */
    public static void sortChannel(String channelIds, Handler handler) {
        post("sortChannel", params("channelIds", channelIds), BaseBean.class, HandlerConstant.SORT_CHANNEL_SUCCESS, handler);
    }

    /**
     * A video upload: its file name and content (Base64).
     */
    public static void uploadVideo(String name, String content, Handler handler) {
        // The whole Base64 content travels as one form field, so the body is roughly four thirds
        // of the file's size.
        post("uploadVideo", params("name", name, "content", content), BaseBean.class, HandlerConstant.UPLOAD_SUCCESS, handler);
    }

    /**
     * One episode as the players need it (HomePageBean's video shape): its media address, like
     * count and the viewer's like and follow state, and the next and previous episode ids.
     */
    public static void getVideoInfo(int episodeId, Handler handler) {
        post("getVideoInfo", params("episodeId", episodeId), HomePageBean.class, HandlerConstant.GET_VIDEO_INFO_SUCCESS, handler);
    }

    /**
     * 热门搜索: the serials searched for most (HotTop rows: id, name, searchCount ...).
     */
    public static void getHotSearch(Handler handler) {
        post("getHotSearch", params(), HotTop.class, HandlerConstant.HOT_SEARCH_SUCCESS, handler);
    }

    /**
     * 搜索框下关键词列表: names of serials and books containing the key (HotTop rows: id, name).
     */
    public static void getSearchKeyList(String key, Handler handler) {
        post("getSearchKeyList", params("key", key), HotTop.class, HandlerConstant.SEARCH_KEYLIST, handler);
    }

    /**
     * Saves the signed-in user's profile: nickname (not empty), sex 1 男 / 2 女, birthday
     * "yyyy-MM-dd" and introduction.
     */
    public static void editUser(String nickname, int sex, String birthday, String introduction, Handler handler) {
        // A null birthday or introduction is left out of the form rather than sent as "null".
        post("editUser", params("nickname", nickname, "sex", sex, "birthday", birthday, "introduction", introduction), BaseBean.class, HandlerConstant.EDIT_USER_SUCCESS, handler);
    }

    /**
     * A new avatar (a JPEG, Base64); the answer is the profile with the avatar's new path.
     */
    public static void uploadHead(String content, Handler handler) {
        // Shares UPLOAD_SUCCESS with uploadVideo but parses into UserInfo, so a handler that
        // serves both must know which request it sent.
        post("uploadHead", params("content", content), UserInfo.class, HandlerConstant.UPLOAD_SUCCESS, handler);
    }

    /**
     * 意见反馈: the text the user wrote.
     */
    public static void feedback(String content, Handler handler) {
        post("feedback", params("content", content), BaseBean.class, HandlerConstant.FEEDBACK_SUCCESS, handler);
    }

    public static void register(String mobile, String code, String password, Handler handler) {
        // register, smsLogin, pwdLogin, editPwd, speedLogin, threeLogin and bindMobile all parse
        // into Login, each under its own code.
        post("register", params("mobile", mobile, "code", code, "password", password), Login.class, HandlerConstant.REGISTER_SUCCESS, handler);
    }

    public static void smsLogin(String mobile, String code, Handler handler) {
        post("smsLogin", params("mobile", mobile, "code", code), Login.class, HandlerConstant.SMS_LOGIN_SUCCESS, handler);
    }

    public static void pwdLogin(String mobile, String password, Handler handler) {
        post("pwdLogin", params("mobile", mobile, "password", password), Login.class, HandlerConstant.PWD_LOGIN_SUCCESS, handler);
    }

    public static void editPwd(String mobile, String code, String password, Handler handler) {
        post("editPwd", params("mobile", mobile, "code", code, "password", password), Login.class, HandlerConstant.EDIT_PWD_SUCCESS, handler);
    }

    /**
     * 一键登录: the number read from the SIM, or the token of the number-auth SDK.
     */
    public static void speedLogin(String mobile, String token, Handler handler) {
        // A null mobile or token drops that key, so passing only one of them sends only that
        // field.
        post("speedLogin", params("mobile", mobile, "token", token), Login.class, HandlerConstant.SPEED_LOGIN, handler);
    }

    /**
     * type "0" = 微信, "1" = QQ.
     */
    public static void threeLogin(String openId, String type, String img, String nickName, String gender, Handler handler) {
        // gender is a String here, and a null img or nickName is left out of the form.
        post("threeLogin", params("openId", openId, "type", type, "img", img, "nickName", nickName, "gender", gender), Login.class, HandlerConstant.THREE_LOGIN_SUCCESS, handler);
    }

    public static void bindMobile(String openId, String type, String mobile, String code, Handler handler) {
        // Sends the openId and type from threeLogin together with the mobile and its code; the
        // answer is a Login.
        post("bindMobile", params("openId", openId, "type", type, "mobile", mobile, "code", code), Login.class, HandlerConstant.IS_BIND_SUCCESS, handler);
    }

    public static void getWxAccessToken(String code, Handler handler) {
        // First step of the WeChat pair. Its data gives accessToken and openId, which getWxUser
        // then needs; both answers parse into WxInfo under different codes.
        post("getWxAccessToken", params("code", code), WxInfo.class, HandlerConstant.GET_WX_ACCESS_TOKEN_SUCCESS, handler);
    }

    public static void getWxUser(String accessToken, String openId, Handler handler) {
        // Second step: its data carries the WeChat nickname, headImgUrl and sex.
        post("getWxUser", params("accessToken", accessToken, "openId", openId), WxInfo.class, HandlerConstant.GET_WX_USER_SUCCESS, handler);
    }
}
