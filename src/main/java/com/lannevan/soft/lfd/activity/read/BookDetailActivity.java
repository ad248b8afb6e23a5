/*
 * Shows one comic book's detail page: the cover, title, description and update status, a
 * horizontal strip of chapters, up to three hot comments, and related books. onCreate reads the
 * "BookResult" extra, wires the views, adapters and listeners, then sends three HTTP requests
 * whose replies come back as messages on the handler. The chapter list is requested only from the
 * detail reply, so bookDetailBean is always set before the chapter strip fills. The single Intent
 * field is reused for every screen this page opens. EventBus events from other screens keep the
 * current chapter, bookshelf flag, comment count and likes in sync until onDestroy unregisters.
 */
package com.lannevan.soft.lfd.activity.read;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.adapter.read.BooKDetailCatalogueAdapter;
import com.lannevan.soft.lfd.adapter.read.BookDetailCommentAdapter;
import com.lannevan.soft.lfd.adapter.read.BookRecommendAdapter;
import com.lannevan.soft.lfd.fragment.dialogfragment.BookMessageDialogFragment;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookChapterBean;
import com.ixlevan.utils.library.bean.BookCommentResultBean;
import com.ixlevan.utils.library.bean.BookDetailBean;
import com.ixlevan.utils.library.bean.BookDetailRecommendBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.FirstLevelBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.view.ClickTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 漫画详情
 */
public class BookDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_rel)
    RelativeLayout backRel;

    @BindView(R.id.title_lin)
    LinearLayout titleLin;//悬浮标签栏

    @BindView(R.id.back_image)
    ImageView backImage; //返回

    @BindView(R.id.more_statuebar)
    RelativeLayout moreStatuebar; //顶部状态栏
    @BindView(R.id.more_image)
    ImageView moreImage;    //更多按钮

    @BindView(R.id.book_detail_scroll)
    ScrollView bookDetailScroll;

    @BindView(R.id.more_video_backimage)
    ImageView moreVideoBackimage; //封面图片

    @BindView(R.id.tv_update_renewal)
    TextView tvUpdateRenewal; //更新状态


    @BindView(R.id.tv_name)
    TextView tvName;//标题

    @BindView(R.id.tv_content)
    TextView tvContent;//内容简介

    @BindView(R.id.flowViewGroup)
    FlowViewGroup flowViewGroup; //标签栏

    @BindView(R.id.go_read_relative)
    RelativeLayout goReadRelative;

    @BindView(R.id.episode_Recyclerview)
    RecyclerView episodeRecyclerview;//集数列表

    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;//热门评论

    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommendRecyclerview;//相关推荐

    @BindView(R.id.promulgator_image)
    ImageView promulgatorImage; //发布人头像
    @BindView(R.id.video_title)
    TextView videoTitle; //发布人标题

    @BindView(R.id.video_content)
    TextView videoContent; //发布人内容

    @BindView(R.id.video_dingyue)
    ClickTextView videoDingyue;

    @BindView(R.id.go_video_relative)
    RelativeLayout goVideoRelative; //原漫剧相关

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.episode_rel)
    RelativeLayout episodeRel;

    @BindView(R.id.comment_Rel)
    RelativeLayout commentRel;

    /**
     * These lists are handed to the adapters in initRecyClerView and are changed in place before
     * the adapters are notified, so they must never be reassigned.
     */
    private List<BookChapterBean.DataBean> booKCatalogueBeanList = new ArrayList<>();
    private List<BookDetailRecommendBean.DataBean> recommendBookBeanList = new ArrayList<>();
    private List<FirstLevelBean.DataBean> bookCommentBeansList = new ArrayList<>();

    private BooKDetailCatalogueAdapter booKDetailCatalogueAdapter;
    /**
     * Created on the first tap of the more button and kept, so later taps show the same dialog
     * again.
     */
    private BookMessageDialogFragment bookMessageDialogFragment;
    /**
     * The caller's book. Only its book id is used for requests. The extra must be present, because
     * getIntentData calls toString on it.
     */
    private BookResultBean bookResultBean;
    /**
     * Holds the detail reply. It stays null until BOOK_DETAIL arrives, and every click except back
     * returns early while it is null.
     */
    private BookDetailBean bookDetailBean;
    private BookDetailCommentAdapter bookDetailCommentAdapter;
    private BookRecommendAdapter bookRecommendAdapter;


    /**
     * Each navigation sets a new target class and overwrites one extra on this shared Intent.
     * Extras from earlier uses stay on it.
     */
    private Intent intent = new Intent();

    /**
     * This is never changed, so only the first page of comments is requested, with a page size of
     * 3.
     */
    private int pageindex = 1;
    /**
     * The tapped like icon and row index. onClickParise sets them and the Book_Comment_Thumb reply
     * reads them.
     */
    private ImageView commentImage;
    private int thumbPosition;

    /**
     * The order of calls matters. Views must be bound before use, the intent extra must be read
     * before getData uses its id, and the adapters from initRecyClerView must exist before
     * initListnear attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);

        // Registration is needed for onEvent to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);

        getIntentData();
        initView();
        initclick();
        initRecyClerView();
        initListnear();
        getData();

    }

    /**
     * The three requests run independently, and each reply lands in its own handler case. The
     * comment request asks for page pageindex with 3 rows.
     */
    private void getData() {
        HttpMethod.getBookDetail(bookResultBean.getBookId(), handler);
        HttpMethod.getBookCommentList(bookResultBean.getBookId(), pageindex, 3, handler);
        HttpMethod.getRecommendBook(bookResultBean.getBookId(), handler);
    }

    private void getIntentData() {
        bookResultBean = (BookResultBean) getIntent().getSerializableExtra("BookResult");
        Log.e("bookDetail", "getIntentData: " + bookResultBean.toString());
    }

    /**
     * All six views share this activity as listener, and onClick(View) tells them apart by id.
     */
    private void initclick() {
        backImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        tvUpdateRenewal.setOnClickListener(this);
        tvCommentNum.setOnClickListener(this);
        goReadRelative.setOnClickListener(this);
        goVideoRelative.setOnClickListener(this);
    }


    private void initView() {
        // The top bar is padded by the status bar height so its content sits below the translucent
        // status bar set in onCreate.
        moreStatuebar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moreVideoBackimage.getLayoutParams();
        // The cover is 1.3 times the screen width, so a 1080 px wide screen gives a 1404 px tall
        // image.
        params.height = (int) (ScreenUtils.getWidth(this) * 1.3);
        moreVideoBackimage.setLayoutParams(params);
    }


    private void initRecyClerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodeRecyclerview.setLayoutManager(linearLayoutManager);

        // Passing null removes any view animation set on the chapter strip.
        episodeRecyclerview.setAnimation(null);
        booKDetailCatalogueAdapter = new BooKDetailCatalogueAdapter(this, booKCatalogueBeanList);
        episodeRecyclerview.setAdapter(booKDetailCatalogueAdapter);


        //推荐表
        recommendRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bookRecommendAdapter = new BookRecommendAdapter(this, recommendBookBeanList);
        recommendRecyclerview.setAdapter(bookRecommendAdapter);


        //评论表
        commentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off so the comment list scrolls with the outer ScrollView and
        // not by itself.
        commentRecyclerview.setNestedScrollingEnabled(false);
        bookDetailCommentAdapter = new BookDetailCommentAdapter(this, bookCommentBeansList);
        commentRecyclerview.setAdapter(bookDetailCommentAdapter);
    }


    private void initListnear() {
        //集数点击监听
        booKDetailCatalogueAdapter.setBookDetailCatalogueListnear(new BooKDetailCatalogueAdapter.BookDetailCatalogueListnear() {
            @Override
            public void onClick(int position) {
                // The tapped chapter is highlighted and scrolled into view before the reader
                // opens, so the strip is already right on return.
                booKDetailCatalogueAdapter.setSelectPosition(position);
                episodeRecyclerview.scrollToPosition(position);

                // The strip is filled only once the detail has arrived, so this is not null here.
                BookResultBean bookResultBean = getBookResultBean();
                // The tapped chapter replaces the saved reading chapter, and the page is reset to
                // 0 so the reader starts that chapter from its beginning. The bean is a fresh
                // copy, so bookDetailBean is not changed.
                bookResultBean.setChapter(booKCatalogueBeanList.get(position).getId());
                bookResultBean.setChapterPosition(0);

                intent.setClass(BookDetailActivity.this, ReadBookActivity.class);
                intent.putExtra("BookResult", bookResultBean);
                startActivity(intent);
            }
        });

        //评论详情监听
        bookDetailCommentAdapter.setBookDetailCommentListnear(new BookDetailCommentAdapter.BookDetailCommentListnear() {
            @Override
            public void onClickMore(int position) {
                // Only the book id is passed, which is all the comment list needs.
                BookResultBean bookResultBean = new BookResultBean();
                bookResultBean.setBookId(BookDetailActivity.this.bookResultBean.getBookId());
                intent.setClass(BookDetailActivity.this, ReadCommentActivity.class);
                intent.putExtra("BookResult", bookResultBean);
                startActivity(intent);
            }

            @Override
            public void onClickParise(int position, ImageView img) {
                // The image and index are stored so the thumb response (Book_Comment_Thumb) knows
                // which row to update, so one tap should be in flight at a time.
                commentImage = img;
                thumbPosition = position;
                // The comment id of the tapped row goes to the server. The reply says whether the
                // comment is now liked.
                HttpMethod.Book_Comment_Thumb(bookCommentBeansList.get(position).getId(), handler);

            }
        });


        bookRecommendAdapter.setBookRecommendListnear(new BookRecommendAdapter.BookRecommendListnear() {
            @Override
            public void onClick(int position) {
                // The same activity is started again, for the tapped recommendation's book.
                BookResultBean bookResultBean = new BookResultBean();
                // Only the book id is set. The new page fetches everything else itself.
                bookResultBean.setBookId(recommendBookBeanList.get(position).getId());
                intent.setClass(BookDetailActivity.this, BookDetailActivity.class);
                intent.putExtra("BookResult", bookResultBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 给页面添加值
     */
    private void setBookDetailInfo(BookDetailBean bookDetailInfo) {
        // The handler already skips replies with null data, so this check only guards other
        // callers.
        BookDetailBean.DataBean data = bookDetailInfo.getData();
        if (data == null) {
            return;
        }

        tvName.setText(data.getBookName());
        tvContent.setText(data.getBookDesc());
        // Status 0 shows "完结". Any other value shows the chapter count, so 12 chapters gives
        // "已更12章".
        tvUpdateRenewal.setText(data.getUpdateStatus() == 0 ? "完结" : "已更" + data.getChapterCount() + "章");


        // The link to the related video is hidden when the serial id is 0.
        goVideoRelative.setVisibility(data.getSerialId() == 0 ? View.GONE : View.VISIBLE);

        ImageLoaderUtil.getInstance().loadImage(this, StringUtils.getImageUrl(data.getBookImg()), moreVideoBackimage);
    }

    /**
     * 获取漫画信息
     */
    private BookResultBean getBookResultBean() {


        // This returns null before the detail loads; the taps that use it wait for the detail.
        if (bookDetailBean == null) {
            return null;
        }
        // A new bean is built on each call from the loaded detail, so callers may change it
        // without touching bookDetailBean.
        BookDetailBean.DataBean data = bookDetailBean.getData();
        BookResultBean bookResultBean = new BookResultBean();
        bookResultBean.setBookId(data.getId());
        bookResultBean.setBookHeadUri(data.getBookImg());

        bookResultBean.setBookName(data.getBookName());

        // The saved chapter id and page are the reading position, which lets the reader resume
        // where the user left off.
        bookResultBean.setChapter(data.getUbbChapterId());

        bookResultBean.setChapterPosition(data.getPage());

        bookResultBean.setBookStutas(data.getUpdateStatus());

        bookResultBean.setAllChapter(data.getChapterCount());

        bookResultBean.setBookRack(data.isFollowBook());//是否加入书架

        return bookResultBean;
    }

    @Override
    public void onClick(View v) {
        // Every case except back depends on the detail. It returns without action until the detail
        // has loaded.
        switch (v.getId()) {

            case R.id.back_image:
                finish();
                break;
            case R.id.go_read_relative://阅读漫画
                if (bookDetailBean == null) return;
                intent.setClass(this, ReadBookActivity.class);
                // getBookResultBean carries the saved chapter and page, so the reader resumes at
                // that spot.
                intent.putExtra("BookResult", getBookResultBean());
                startActivity(intent);
                break;

            case R.id.more_image://更多
                if (bookDetailBean == null) return;
                // The dialog is built with the data as it was at the first tap. Later taps show it
                // again only when it is not already visible, which avoids showing it twice.
                if (bookMessageDialogFragment == null) {
                    bookMessageDialogFragment = new BookMessageDialogFragment(bookDetailBean.getData());
                    bookMessageDialogFragment.show(getSupportFragmentManager(), "BookMessageDialogFragment");
                } else if (!bookMessageDialogFragment.isVisible()) {
                    bookMessageDialogFragment.show(getSupportFragmentManager(), "BookMessageDialogFragment");
                }

                break;


            case R.id.go_video_relative://跳到相关漫剧
                if (bookDetailBean == null) return;
                ResultBean resultBean = new ResultBean();
                // Only the serial id is passed, under the "resultBean" key and not "BookResult".
                resultBean.setSerialId(bookDetailBean.getData().getSerialId());
                intent.setClass(this, VideoDetailActivity.class);
                intent.putExtra("resultBean", resultBean);
                startActivity(intent);

                break;

            case R.id.tv_update_renewal: //集数显示
                if (bookDetailBean == null) return;
                intent.setClass(this, BookCatalogueActivity.class);
                intent.putExtra("BookResult", getBookResultBean());
                startActivity(intent);
                break;

            case R.id.tv_comment_num: //全部评论
                if (bookDetailBean == null) return;
                intent.setClass(this, ReadCommentActivity.class);
                intent.putExtra("BookResult", getBookResultBean());
                startActivity(intent);
                break;

        }
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // The status number selects the update. The object's type depends on the case: a
        // BookResultBean, an Integer count or a BookCommentResultBean.
        switch (eventBusType.getStatus()) {
            case 332://修改章节
                BookResultBean bookResultBean = (BookResultBean) eventBusType.getObject();
                // Like 333 below, this assumes the detail has already loaded.
                bookDetailBean.getData().setUbbChapterId(bookResultBean.getChapter());
                bookDetailBean.getData().setPage(bookResultBean.getChapterPosition());
                bookDetailBean.getData().setChapterName(bookResultBean.getChapterName());
                // The loop does not break, so with duplicate ids the last match is selected. If no
                // chapter in the strip matches, the old selection stays.
                for (int i = 0; i < booKCatalogueBeanList.size(); i++) {
                    if (booKCatalogueBeanList.get(i).getId() == bookDetailBean.getData().getUbbChapterId()) {
                        booKDetailCatalogueAdapter.setSelectPosition(i);
                        episodeRecyclerview.scrollToPosition(i);
                    }
                }
                break;
            case 333://是否加入书架
                BookResultBean rackBean = (BookResultBean) eventBusType.getObject();
                if (rackBean == null) return;
                // An unchanged flag is ignored, so only a real change is written.
                if (bookDetailBean.getData().isFollowBook() == rackBean.isBookRack()) return;
                bookDetailBean.getData().setFollowBook(rackBean.isBookRack());
                break;
            case 334://评论数量刷新
                // The cast unboxes an Integer, so the event object must be a non-null Integer.
                int Num = (int) eventBusType.getObject();
                tvCommentNum.setText("全部" + Num + "条评论");
                break;
            case 335://评论点赞刷新
                BookCommentResultBean bookCommentResultBean = (BookCommentResultBean) eventBusType.getObject();
                if (bookCommentResultBean == null) return;
                // Events for another book are dropped, since opening a recommendation can stack
                // several detail pages, each listening.
                if (bookCommentResultBean.getBookId() != this.bookResultBean.getBookId()) return;

                for (int i = 0; i < bookCommentBeansList.size(); i++) {
                    if (bookCommentResultBean.getPid() == bookCommentBeansList.get(i).getId()) {
                        // The row is left alone if it already has this state, so the count is not
                        // changed twice. If the state differs, a row with 5 likes and isThumb true
                        // goes to 6.
                        if (bookCommentResultBean.isThumb() == bookCommentBeansList.get(i).isThumbComment())
                            return;
                        bookCommentBeansList.get(i).setThumbComment(bookCommentResultBean.isThumb());
                        bookCommentBeansList.get(i).setThumbCount(bookCommentResultBean.isThumb() ? (bookCommentBeansList.get(i).getThumbCount() + 1) : (bookCommentBeansList.get(i).getThumbCount() - 1));
                        bookDetailCommentAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comments are fetched again when fewer than 3 are shown, for example after the user posts
        // on the comment screen. On first start this repeats the request sent by getData.
        if (bookCommentBeansList.size() < 3) {
            HttpMethod.getBookCommentList(bookResultBean.getBookId(), pageindex, 3, handler);
        }


    }

    /**
     * The Handler is created with the activity on the main thread, so replies are handled there
     * and may touch views. Each case casts msg.obj to the bean type for its constant.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.BOOK_DETAIL://漫画详情

                    // The field is set before the null check, so a null reply leaves it null and
                    // the clicks stay disabled.
                    bookDetailBean = (BookDetailBean) msg.obj;
                    if (null == bookDetailBean) return;
                    if (bookDetailBean.getData() == null) {
                        // A reply without data while logged out calls
                        // setClass(LoginActivity.class) and closes this page. When logged in, the
                        // page stays unfilled.
                        if (!MyApplication.isLogin()) {
                            setClass(LoginActivity.class);
                            finish();
                        }
                        return;
                    }

                    setBookDetailInfo(bookDetailBean);

                    //漫画章节
                    HttpMethod.getBookChapterList(bookResultBean.getBookId(), 1, 6, handler);

                    break;
                case HandlerConstant.BOOK_CHAPTER_LIST://章节列表

                    BookChapterBean bookChapterBean = (BookChapterBean) msg.obj;
                    if (bookChapterBean == null) return;
                    if (bookChapterBean.getData() == null) return;
                    // New chapters are appended without clearing, and the strip and its header are
                    // hidden when the list is empty.
                    booKCatalogueBeanList.addAll(bookChapterBean.getData());
                    booKDetailCatalogueAdapter.notifyDataSetChanged();
                    episodeRecyclerview.setVisibility(booKCatalogueBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    episodeRel.setVisibility(booKCatalogueBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                    // This marks the chapter the user last read, the same matching that onEvent
                    // case 332 uses.
                    for (int i = 0; i < booKCatalogueBeanList.size(); i++) {
                        if (booKCatalogueBeanList.get(i).getId() == bookDetailBean.getData().getUbbChapterId()) {
                            booKDetailCatalogueAdapter.setSelectPosition(i);
                            episodeRecyclerview.scrollToPosition(i);
                        }
                    }
                    break;
                case HandlerConstant.Book_Detail_Recommend://推荐列表

                    BookDetailRecommendBean bookDetailRecommendBean = (BookDetailRecommendBean) msg.obj;
                    if (bookDetailRecommendBean == null) return;
                    if (bookDetailRecommendBean.getData() == null) return;
                    recommendBookBeanList.addAll(bookDetailRecommendBean.getData());
                    bookRecommendAdapter.notifyDataSetChanged();

                    break;
                case HandlerConstant.Book_CommentList://热门评论

                    FirstLevelBean bookCommentBean = (FirstLevelBean) msg.obj;
                    if (bookCommentBean == null) return;
                    if (bookCommentBean.getData() == null) return;
                    // The list is cleared first, so repeat fetches from onResume replace the rows
                    // and do not duplicate them. The header shows the total from getMaxRow, so 27
                    // gives "全部27条评论".
                    bookCommentBeansList.clear();
                    commentRecyclerview.setVisibility(bookCommentBean.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    tvCommentNum.setText("全部" + bookCommentBean.getMaxRow() + "条评论");
                    bookCommentBeansList.addAll(bookCommentBean.getData());
                    bookDetailCommentAdapter.notifyDataSetChanged();
                    break;
                case HandlerConstant.Book_Comment_Thumb://评论点赞
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null) return;
                    if (followBean.getData() == null) return;
                    // The row is found by the stored thumbPosition. isDid true adds one like and
                    // false removes one, so 4 becomes 5 or 3.
                    bookCommentBeansList.get(thumbPosition).setThumbComment(followBean.getData().isDid());
                    bookCommentBeansList.get(thumbPosition).setThumbCount(followBean.getData().isDid() ? bookCommentBeansList.get(thumbPosition).getThumbCount() + 1 : bookCommentBeansList.get(thumbPosition).getThumbCount() - 1);

                    // The icon changes and animates at once. The list refresh waits 300 ms so the
                    // scale animation can play before the rows are rebound.
                    commentImage.setImageResource(followBean.getData().isDid() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
                    commentImage.startAnimation(AnimationUtils.loadAnimation(BookDetailActivity.this, R.anim.imageview_scale));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bookDetailCommentAdapter.notifyDataSetChanged();
                        }
                    }, 300);
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed page, and the handler is passed to
        // removeHandler.
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
    }
}
