/*
 * Defines a flat table of public int constants in two numbered blocks, 10000 through 10061 and
 * 20000 through 20052, with no methods or state. Each field is static final and set from a
 * literal, so every value is a compile-time constant. Callers can use these values as switch case
 * labels, and the compiler copies each number into the callers that use it. A changed value
 * therefore takes effect only after those callers are rebuilt.
 */
package com.ixlevan.utils.library.http;

/**
 * Every value in both blocks is distinct. Any mix of these constants can share one switch, since
 * Java rejects duplicate case labels at compile time.
 */
public class HandlerConstant {
    /**
     * The download pair is declared first but takes 10003 and 10004, so declaration order does not
     * follow numeric order. The error code 10000 opens the numeric range.
     */
    public static final int DOWNLOAD_PRORESS = 10003;
    public static final int DOWNLOAD_SUCCESS = 10004;
    /**
     * 请求错误
     */
    public static final int REQUST_ERROR = 10000;
    /**
     * Values 10001 and 10002 fill the gap below the download pair. From 10005 onward, each
     * declaration takes the previous value plus one, up to 10060 on the last line of this run.
     */
    public static final int GET_WX_ACCESS_TOKEN_SUCCESS = 10001;
    public static final int GET_WX_USER_SUCCESS = 10002;
    public static final int GET_CODE_SUCCESS = 10005;
    public static final int REGISTER_SUCCESS = 10006;
    public static final int SMS_LOGIN_SUCCESS = 10007;
    public static final int PWD_LOGIN_SUCCESS = 10008;
    public static final int EDIT_PWD_SUCCESS = 10009;
    public static final int GET_CHANNEL_SUCCESS = 10010;
    public static final int GET_USER_SUCCESS = 10011;
    public static final int EDIT_USER_SUCCESS = 10012;
    public static final int SET_CHANNEL_SUCCESS = 10013;
    /**
     * Names ending in 1 and 2 come in adjacent pairs, here 10014 and 10015, and remain separate
     * values. A comparison against one never matches the other, so each member of a pair can be
     * routed to its own branch.
     */
    public static final int GET_HOT_TOP_SUCCESS1 = 10014;
    public static final int GET_HOT_TOP_SUCCESS2 = 10015;
    public static final int GET_GUESS_LIKE_SUCCESS = 10016;
    public static final int GET_ONLINE_SUCCESS1 = 10017;
    public static final int GET_ONLINE_SUCCESS2 = 10018;
    public static final int SORT_CHANNEL_SUCCESS = 10019;
    public static final int HOT_AUTHOR_SUCCESS1 = 10020;
    public static final int HOT_AUTHOR_SUCCESS2 = 10021;
    public static final int GET_VIDEO_INFO_SUCCESS = 10022;
    public static final int FOLLOW_SUCCESS = 10023;
    public static final int THUMP_SUCCESS = 10024;
    public static final int SEND_SCREEN_SUCCESS = 10025;
    public static final int GET_SCREEN_SUCCESS = 10026;
    public static final int SEND_COMMENT_SUCCESS = 10027;
    /**
     * This is the only code from 10001 to 10061 whose name lacks the SUCCESS suffix, yet it
     * follows the same step-by-one sequence at 10028.
     */
    public static final int GET_MAIN_BANNER = 10028;
    public static final int GET_PROJECT_SUCCESS1 = 10029;
    public static final int GET_PROJECT_SUCCESS2 = 10030;
    public static final int GET_SERIAL_LIST_SUCCESS1 = 10031;
    public static final int GET_SERIAL_LIST_SUCCESS2 = 10032;
    public static final int FOUND_VIDEO_SUCCESS = 10033;
    public static final int GET_COMMENT_SUCCESS = 10034;
    public static final int REPLY_SUCCESS = 10035;
    public static final int FOCUS_USER_SUCCESS1 = 10036;
    public static final int FOCUS_USER_SUCCESS2 = 10037;
    public static final int FOCUS_SERIAL_SUCCESS1 = 10038;
    public static final int FOCUS_SERIAL_SUCCESS2 = 10039;
    public static final int GET_NEWS_SUCCESS1 = 10040;
    public static final int GET_NEWS_SUCCESS2 = 10041;
    public static final int GET_AGREEMENT_SUCCESS = 10042;
    public static final int FEEDBACK_SUCCESS = 10043;
    public static final int UPDATE_VERSION_SUCCESS = 10044;
    public static final int FOLLOW_SERIAL_SUCCESS = 10045;
    public static final int AUTHOR_DETAILS_SUCCESS = 10046;
    public static final int GET_SERIAL_VIDEO_SUCCESS1 = 10047;
    public static final int GET_SERIAL_VIDEO_SUCCESS2 = 10048;
    public static final int ADD_BROWSE_SUCCESS = 10049;
    public static final int GET_BROWSE_SUCCESS = 10050;
    public static final int GET_REPLY_LIST_SUCCESS= 10051;
    public static final int UPLOAD_SUCCESS= 10052;
    public static final int HOT_SEARCH_SUCCESS= 10053;
    public static final int CLEAR_LOOK_SUCCESS= 10054;
    public static final int COMM_PRISE_SUCCESS= 10055;
    public static final int GET_ABVERT_SUCCESS= 10056;
    public static final int REPLY_PRISE_SUCCESS= 10057;
    public static final int THREE_LOGIN_SUCCESS= 10058;
    public static final int  BESPOKE_SUCCESS= 10059;
    /**
     * The next constant, at 10061, ends the first block, leaving 10062 through 19999 unused. The
     * 10000 and 20000 blocks cannot collide until that span of 9938 values is used up.
     */
    public static final int IS_BIND_SUCCESS= 10060;
    /**token过期*/
    public static final int  REFRESH_TOKEN_SUCCESS= 10061;



    /**首页推荐*/
    public static final int HOME_PAGE = 20000;
    /**推荐频道*/
    public static final int  RECOMMEND_CHANAL = 20001;
    /**推荐视频列表*/
    public static final int  RECOMMEND_VIDEO_LIST = 20002;
    /**剧集信息*/
    public static final int  EPISIODE_INFO = 20003;
    /**推荐剧集*/
    public static final int  RECOMMEND_SERIAL = 20004;
    /**看了又看*/
    public static final int  PLAY_BROWER = 20005;
    /**关注推荐*/
    public static final int  FOCUS_RECOMMEND = 20006;
    /**热门搜索*/
    public static final int  TOP_SEARCH= 20007;
    /**搜索框下关键词列表*/
    public static final int  SEARCH_KEYLIST= 20008;
    /**搜索剧 刷新*/
    public static final int  SEARCH_SERIALLIST_REFRESH= 20009;
    /**搜索剧 加载*/
    public static final int  SEARCH_SERIALLIST_LOAD= 20010;
    /**搜索剧 集刷新*/
    public static final int  SEARCH_SERIALEPList_REFRESH= 20011;
    /**搜索剧集 加载*/
    public static final int  SEARCH_SERIALEPList_LOAD= 20012;
    /**搜索用户列表 刷新*/
    public static final int  SEARCH_USERLIST_REFRESH= 20013;
    /**搜索用户列表 加载*/
    public static final int  SEARCH_USERLIST_LOAD= 20014;
    /**浏览历史加载*/
    public static final int  GET_BROWSE_LOADMORE_SUCCESS= 20015;

    /**粉丝榜*/
    public static final int  FANS_LIST= 20016;
    /**分类 短剧*/
    public static final int  SHORTVIDEO= 20017;
    /**分类 古装剧*/
    public static final int  PLAYLET= 20018;

    /**搜索作者*/
    public static final int  AUTHOR_SEARCH= 20019;
    /**搜索作者喜欢*/
    public static final int  AUTHOR_LIKE= 20020;
    /**
     * Unlike its neighbours, this constant has no doc comment. Its value 20021 continues the
     * step-by-one sequence of the 20000 block, which ends at 20052 with the book search load code.
     */
    public static final int  SPEED_LOGIN= 20021;
    /**获取单条历史记录*/
    public static final int  GET_ONEHISTORY_SUCCESS= 20022;
    /**关注剧单条*/
    public static final int  FOCUS_ONE_SERIAL_SUCCESS= 20023;
    /**点赞一条视频 （推荐用）*/
    public static final int  LIKE_ONE_VIDEO_SUCCESS= 20024;
    /**小说 排行榜*/
    public static final int  BOOK_RANKING= 20025;
    /**小说 排行榜 加载*/
    public static final int  BOOK_RANKING_LOAD= 20026;
    /**小说 轮播图*/
    public static final int  BOOK_BANNER= 20027;
    /**小说 标签*/
    public static final int  BOOK_TAG= 20028;
    /**小说 推荐 （除热门推荐）*/
    public static final int  BOOK_LIST= 20029;
    /**小说 推荐 （除热门推荐）加载*/
    public static final int  BOOK_LIST_MORE= 20030;
    /**小说 章节内容*/
    public static final int  BOOK_CHAPTER_CONTENT= 20031;
    /**小说 浏览*/
    public static final int  BOOK_BROWSE= 20032;
    /**加入书架*/
    public static final int  BOOK_RACK= 20033;
    /**小说 章节列表*/
    public static final int  BOOK_CHAPTER_LIST= 20034;
    /**小说 章节内容*/
    public static final int  BOOK_chapterContent= 20035;
    /**小说 书架列表*/
    public static final int  BOOK_RACK_LIST= 20036;
    /**小说 书架列表 加载*/
    public static final int  BOOK_RACK_LIST_MORE= 20037;
    /**小说 书架获取一条数据*/
    public static final int  BOOK_RACK_ONE_DATA= 20038;
    /**小说 移除书架*/
    public static final int  REMOVE_BOOK_RACK= 20039;
    /**小说详情信息*/
    public static final int  BOOK_DETAIL= 20040;
    /**小说评论列表*/
    public static final int  Book_CommentList= 20041;
    /**小说评论 二级列表*/
    public static final int  Book_SecondCommentList= 20042;
    /**小说添加评论*/
    public static final int  Book_AddComment= 20043;
    /**小说添加二次评论*/
    public static final int  Book_AddSecondComment= 20044;
    /**小说评论点赞*/
    public static final int  Book_Comment_Thumb= 20045;
    /**小说评论二级点赞*/
    public static final int  Book_SecondComment_Thumb= 20046;
    /**小说浏览,历史记录*/
    public static final int  Book_History= 20047;
    /**小说浏览,一条历史记录*/
    public static final int  Book_One_History= 20048;
    /**小说浏览,删除一条历史记录*/
    public static final int  Book_Delete_History= 20049;
    /**小说详情页推荐*/
    public static final int  Book_Detail_Recommend= 20050;
    /**小说搜索*/
    public static final int  Book_Search= 20051;
    /**小说搜索 加载*/
    public static final int  Book_Search_Load= 20052;



}
