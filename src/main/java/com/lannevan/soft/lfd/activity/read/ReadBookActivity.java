/*
 * Shows a book for reading. It reads the book from the intent and pages through the chapter list
 * request until every chapter is gathered. It then hands that list and a saved position to the
 * page loader, which draws pages and asks for each chapter's text. Chapter lists and shelf toggles
 * come back as handler messages, while chapter text comes back through Retrofit callbacks and is
 * stored in shared preferences before the loader opens the chapter. Shelf state is kept in step
 * with other screens through EventBus events with status 333, and leaving posts status 332 with
 * the reading position.
 */
package com.lannevan.soft.lfd.activity.read;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.read.CategoryAdapter;
import com.lannevan.soft.lfd.bean.BookRecordBean;
import com.lannevan.soft.lfd.bean.CollBookBean;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.page.PageLoader;
import com.lannevan.soft.lfd.view.page.PageMode;
import com.lannevan.soft.lfd.view.page.PageStyle;
import com.lannevan.soft.lfd.view.page.PageView;
import com.lannevan.soft.lfd.view.page.ReadSettingManager;
import com.lannevan.soft.lfd.view.page.TxtChapter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookChapterBean;
import com.ixlevan.utils.library.bean.BookChapterContentBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HttpApi;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.http.base.Http;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/*
 *
 * @Description: 看书界面
 */
public class ReadBookActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ReadBookActivity";
    @BindView(R.id.read_pv_page)
    PageView readPvPage;
    //顶部和底部的View
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;

    /**
     * Menu slide animations, loaded on the first toggle by initMenuAnim; a null mTopInAnim means
     * none are loaded yet.
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    //侧滑菜单抽屉
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_slide_lin)
    LinearLayout readSlideLin;//目录菜单
    @BindView(R.id.read_catalogue_linear)
    LinearLayout readCatalogueLinear; //目录
    @BindView(R.id.read_iv_category)
    ListView readIvCategory;  //目录列表

    //更新或者完结
    @BindView(R.id.tv_update_renewal)
    TextView tvUpdateRenewal;
    @BindView(R.id.tv_book_name)
    TextView tvBookName; //书名

    @BindView(R.id.book_image)
    ImageView bookImage;  //书籍封面

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;//书籍目前在哪个章节
    @BindView(R.id.back_image)
    ImageView backImage; //关闭目录

    @BindView(R.id.icon_close)
    ImageView iconClose; //关闭阅读
    @BindView(R.id.icon_share)
    ImageView iconShare; //分享
    @BindView(R.id.icon_bookRack)
    ImageView iconBookRack; //书架
    @BindView(R.id.book_detail_relative)
    RelativeLayout bookDetailRelative; //查看详情


    /**
     * Created in initPageView and set to null by closeActivity after the book is closed; the
     * chapter content callbacks and getBookResultBean check for null, so replies that arrive later
     * are ignored.
     */
    private PageLoader mPageLoader;
    /**
     * Holds only the title at first; setChaptrList later gives it the chapters through the
     * loader's getCollBook.
     */
    private CollBookBean mCollBook;
    private CategoryAdapter mCategoryAdapter;

    /**
     * Book passed in the intent under "BookResult", or an empty bean when there is none;
     * setBookRack and onEvent keep its shelf flag current.
     */
    private BookResultBean bookResultBean;  //书籍
    /**
     * Latest page of the chapter list reply; its getMaxRow is the total that setChaptrList keeps
     * paging toward.
     */
    private BookChapterBean bookChapterBean; //目录信息
    /**
     * Gathers every page of chapters in the order they arrive; the adapter holds this same list,
     * and positions in it serve as chapter positions for the loader and the drawer list.
     */
    private List<BookChapterBean.DataBean> bookChapterBeanList = new ArrayList<>();
    /**
     * One-based page of the chapter list request, raised while chapters are still missing; with
     * 100 per page, a book of 250 chapters takes pages 1, 2 and 3.
     */
    private int page = 1; //目录页数

    /**
     * Setup order matters: the views must be bound before the intent data is read into them, and
     * the page loader must exist before setAdapter registers listeners on it. The chapter list
     * request goes out after both, so its reply finds the adapter and the loader ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the status and navigation bars hidden, matching the closed menu state.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .navigationBarColor(R.color.home_back)
                .init();
        setContentView(R.layout.activity_read_book);
        ButterKnife.bind(this);
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        getIntentData();
        initPageView();
        setAdapter();
        getChapterList();
        initTopMenu();
        initClick();
    }

    /**
     * 章节目录
     */
    private void getChapterList() {
        // Asks for up to 100 chapters of the current page. The reply comes back on handler as
        // BOOK_CHAPTER_LIST and goes to setChaptrList, which may call this again.
        HttpMethod.getBookChapterList(bookResultBean.getBookId(), page, 100, handler);
    }

    private void initTopMenu() {
        // Only on API 11 through 17 is the page view switched to a software layer; newer versions
        // keep the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                //禁用硬件加速
                readPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // From KitKat on, the top bar and the drawer are padded by the status bar height so their
        // content starts below that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //沉浸式状态栏
            mAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            readSlideLin.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    private void getIntentData() {
        // Clears both keys left over from an earlier reading session, so the first chapter reply
        // here sees neither a stale page-back flag nor stale content.
        SPUtil.getInstance(this).removeMessage("BOOK_PAGE_TURN"); //翻到尾尾页
        SPUtil.getInstance(this).removeMessage("BOOK_PAGE_Content"); //章节内容缓存
        bookResultBean = (BookResultBean) this.getIntent().getSerializableExtra("BookResult");
        // A missing extra gives an empty bean, so the getters below do not run on null.
        if (bookResultBean == null) {
            bookResultBean = new BookResultBean();
        }
        tvBookName.setText(bookResultBean.getBookName());
        ImageLoaderUtil.getInstance().loadImage(this, StringUtils.getImageUrl(bookResultBean.getBookHeadUri()), bookImage);
        setBookRack(bookResultBean.isBookRack());
    }

    private void initClick() {
        iconClose.setOnClickListener(this);
        iconShare.setOnClickListener(this);
        iconBookRack.setOnClickListener(this);
        bookDetailRelative.setOnClickListener(this);
    }

    /**
     * Stores the new shelf state on the bean first and then picks the icon from the bean, so the
     * icon always matches bookResultBean.isBookRack.
     */
    private void setBookRack(boolean isbookRack) {
        bookResultBean.setBookRack(isbookRack);
        iconBookRack.setBackground(bookResultBean.isBookRack() ? getResources().getDrawable(R.mipmap.icon_shujia) :
                getResources().getDrawable(R.mipmap.icon_jiarushujia));

    }

    private void initPageView() {
        //获取页面加载器
        mCollBook = new CollBookBean();
        mCollBook.setTitle(bookResultBean.getBookName());
        // The loader comes from the page view for this book; setAdapter must run after this
        // because it attaches listeners to mPageLoader.
        mPageLoader = readPvPage.getPageLoader(mCollBook);
        //配置参数
        mPageLoader.setPageMode(PageMode.COVER);//翻页模式
        mPageLoader.setPageStyle(PageStyle.BG_0);//页面风格
        mPageLoader.setTextSize(ScreenUtils.spToPx(18));
        //关闭侧滑
        readDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        readDlSlide.setFocusableInTouchMode(false);

    }

    private void setAdapter() {
        mCategoryAdapter = new CategoryAdapter(this, bookChapterBeanList);
        readIvCategory.setAdapter(mCategoryAdapter);
        readIvCategory.setFastScrollEnabled(true);
        //设置监听
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {

                // pos indexes bookChapterBeanList, so it depends on the loader holding chapters in
                // the same order as this list.
                mCategoryAdapter.setChapter(pos);   //定位当前章节
                tvCategoryName.setText(bookChapterBeanList.get(pos).getChapterName());
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                // Only the current chapter is fetched, looked up by the loader's chapter position;
                // the requestChapters argument is not used.
                final BookChapterBean.DataBean dataBean = bookChapterBeanList.get(mPageLoader.getChapterPos());
                Map<String, String> map = new HashMap<String, String>();
                // Both ids are sent as strings, under the keys bookid and chapterid.
                map.put("bookid", dataBean.getBookId() + ""); //书ID
                map.put("chapterid", dataBean.getId() + "");//章节ID
                HttpApi service = Http.getRetrofit().create(HttpApi.class);
                retrofit2.Call<BookChapterContentBean> call = service.getBookChapterContent(map);
                call.enqueue(new retrofit2.Callback<BookChapterContentBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<BookChapterContentBean> call, Response<BookChapterContentBean> response) {
                        // A reply after closeActivity (the loader is gone) is dropped.
                        if (mPageLoader == null) {
                            return;
                        }
                        BookChapterContentBean contentBean = response.body();
                        // An error status (no body) or a reply without the chapter is a failure.
                        if (contentBean == null || contentBean.getData() == null) {
                            onFailure(call, new IllegalStateException("HTTP " + response.code()));
                            return;
                        }
                        // The content is cached under BOOK_PAGE_Content before openChapter, and
                        // the page-back flag is read from the same store.
                        SPUtil.getInstance(ReadBookActivity.this).addObject("BOOK_PAGE_Content", contentBean);
                        boolean pagedBack = SPUtil.getInstance(ReadBookActivity.this).getBoolean("BOOK_PAGE_TURN");
                        // Opens only when the reply's chapter id matches the chapter that was
                        // asked for; a reply for another chapter is cached but not opened.
                        if (dataBean.getId() == contentBean.getData().getId()) {
                            mPageLoader.openChapter();
                        }
                        // When the stored BOOK_PAGE_TURN flag is true, the view lands on the
                        // chapter's last page instead of its first.
                        if (pagedBack) {
                            //跳到最后一页
                            mPageLoader.skipToEndPage();
                        }

                        // setChaptrList sets this to 1 only when the saved page is above 0, and it
                        // is cleared here, so the jump happens once, on the first chapter that
                        // loads. For example, a saved position of 5 opens at page 5, and later
                        // chapters open normally.
                        if (firstOpenPage == 1) {
                            //第一次打开的时候 跳到相应的页面
                            firstOpenPage = 0;
                            mPageLoader.skipToPage(bookResultBean.getChapterPosition());
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BookChapterContentBean> call, Throwable t) {
                        if (mPageLoader == null) {
                            return;
                        }
                        // Any failed fetch, including the empty-reply case passed in from
                        // onResponse, closes the book and leaves the screen.
                        ToastUtil.show("章节内容出错", Toast.LENGTH_SHORT);
                        mPageLoader.closeBook();
                        finish();
                    }
                });

                //目录列表定位到当前章节
                readIvCategory.setSelection(mPageLoader.getChapterPos());
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
            }

            @Override
            public void onPageCountChange(int count) {
            }

            @Override
            public void onPageChange(int pos) {
            }
        });

        // onTouch hides an open menu and then returns false; with no menu shown it returns true.
        readPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            @Override
            public void center() {
                //只有页面状态为 2 时才切换菜单
                if (mPageLoader.getPageStatus() != PageLoader.STATUS_FINISH) {
                    return;
                }
                toggleMenu(true);

            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void cancel() {
            }
        });

        readCatalogueLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu(true);
                // This works even though initPageView locked the drawer closed, because the lock
                // only stops swipe gestures.
                readDlSlide.openDrawer(Gravity.START);
            }
        });

        //点击目录跳转到对应章节
        readIvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readDlSlide.closeDrawer(Gravity.START);
                // The clicked row position is used directly as the loader's chapter index.
                mPageLoader.skipToChapter(position);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDlSlide.closeDrawer(Gravity.START);
            }
        });

    }

    /**
     * Appends one page of chapters, then either asks for the next page or, once the count reaches
     * getMaxRow, finishes setup. An empty page ends the paging: if nothing was gathered the screen
     * closes, otherwise it returns without further setup.
     */
    public void setChaptrList(List<BookChapterBean.DataBean> chaptrList) {
        if (chaptrList.size() <= 0) {
            if (bookChapterBeanList.size() == 0) {
                ToastUtil.show("当前书籍目录为空!", Toast.LENGTH_SHORT);
                this.finish();
            }
            return;
        }
        bookChapterBeanList.addAll(chaptrList);
        mCategoryAdapter.notifyDataSetChanged();
        // For example, with getMaxRow at 250, the list holds 100 after page 1 so page 2 is asked
        // for; after page 3 it holds 250 and setup runs.
        if (bookChapterBeanList.size() < bookChapterBean.getMaxRow()) {
            page++;
            getChapterList();
        } else {
            tvUpdateRenewal.setText("已更" + bookChapterBeanList.size() + "章");
            BookRecordBean bookRecord = new BookRecordBean();
            // Finds where the saved chapter id sits in the list. With no match the record keeps
            // its default chapter, and with several matches the last one wins.
            for (int i = 0; i < bookChapterBeanList.size(); i++) {
                if (bookResultBean.getChapter() == bookChapterBeanList.get(i).getId()) {
                    bookRecord.setChapter(i);
                }
            }
            // The saved page within that chapter comes straight from the intent's chapterPosition.
            bookRecord.setPagePos(bookResultBean.getChapterPosition());
            mPageLoader.setBookRecord(bookRecord);
            // The record and the chapters are set before refreshChapterList, so the refresh works
            // with them.
            mPageLoader.getCollBook().setBookChapters(bookChapterBeanList);
            mPageLoader.refreshChapterList();
            if (bookRecord.getPagePos() > 0) {
                firstOpenPage = 1; //当进来的页数是大于0，则会跳到具体的页数。
            }
        }
    }

    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return 是否隐藏成功
     */
    private boolean hideReadMenu() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        return false;
    }

    /**
     * Flips both menus together, judged by the top bar's visibility alone. On hide, the out
     * animations start before GONE; on show, VISIBLE is set before the in animations. Showing
     * always brings the system bars back, and hideStatusBar only decides whether closing hides
     * them.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //关闭
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }

    //显示系统栏
    @SuppressLint("ResourceType")
    private void showSystemBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(R.color.color_272727)
                .init();
    }

    //隐藏系统栏
    @SuppressLint("ResourceType")
    private void hideSystemBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .navigationBarColor(R.color.home_back)
                .init();
    }

    //动画效果
    private void initMenuAnim() {
        // mTopInAnim serves as the loaded flag, so all four animations load together, once.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //页面切换效果
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Created on the main thread, so its messages run there and may update views directly;
     * onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what codes match the ones passed into HttpMethod: BOOK_RACK for follow2 and
            // BOOK_CHAPTER_LIST for the chapter list request.
            switch (msg.what) {
                case HandlerConstant.BOOK_RACK:  //添加书架
                    FollowBean result = (FollowBean) msg.obj;
                    // Success is code 200. The new state from data.isDid is then applied, and a
                    // 333 event carries only the book id and flag to subscribers. That includes
                    // this activity, whose onEvent then finds no change and does nothing.
                    if (result != null && result.getCode() == 200) {
                        setBookRack(result.getData().isDid());
                        ToastUtil.show(result.getData().isDid() ? "已加入书架" : "已取消加入书架", Toast.LENGTH_SHORT);
                        BookResultBean bookResultBean = new BookResultBean();
                        bookResultBean.setBookId(ReadBookActivity.this.bookResultBean.getBookId());
                        bookResultBean.setBookRack(ReadBookActivity.this.bookResultBean.isBookRack());
                        EventBus.getDefault().post(new EventBusType(333, bookResultBean));
                    }
                    break;
                case HandlerConstant.BOOK_CHAPTER_LIST: //获取目录返回
                    bookChapterBean = (BookChapterBean) msg.obj;
                    // A missing reply or missing data closes the screen. An empty but present list
                    // goes on to setChaptrList, which closes only if no chapters were gathered.
                    if (bookChapterBean == null || bookChapterBean.getData() == null) {
                        ToastUtil.show("当前书籍目录为空!", Toast.LENGTH_SHORT);
                        ReadBookActivity.this.finish();
                        return;
                    }
                    setChaptrList(bookChapterBean.getData());
                    break;

            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        // Status 333 is the shelf change event; it is ignored for another book id, or when the
        // flag already matches.
        if (eventBusType.getStatus() == 333) {
            BookResultBean bookResultBean = (BookResultBean) eventBusType.getObject();
            if (bookResultBean == null) {
                return;
            }
            if (bookResultBean.getBookId() != this.bookResultBean.getBookId()) return;
            if (bookResultBean.isBookRack() != this.bookResultBean.isBookRack()) {
                setBookRack(bookResultBean.isBookRack());
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_close:  //关闭阅读界面
                closeActivity();
                break;
            case R.id.icon_bookRack:  //加入书架
                // Type "2" is a book: the follow puts it on the shelf or takes it off.
                HttpMethod.follow2(bookResultBean.getBookId(), "2", HandlerConstant.BOOK_RACK, handler);
                break;
            case R.id.icon_share:  //分享
                showShareDialog();
                break;
            case R.id.book_detail_relative: //查看详情
                intent.setClass(this, BookDetailActivity.class);
                // getBookResultBean returns null until chapters have loaded, and the detail screen
                // is then started without the extra.
                BookResultBean resultBean = getBookResultBean();
                if (resultBean != null)
                    intent.putExtra("BookResult", resultBean);
                startActivity(intent);
                break;
        }
    }

    private void showShareDialog() {
        View shareView = View.inflate(this, R.layout.dialog_share, null);
        final PopupWindow popupWindow = DialogUtil.showPopWindow(shareView);
        popupWindow.setAnimationStyle(R.style.singlelandscape_anima);
        popupWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);

        shareView.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShare(SHARE_MEDIA.WEIXIN);
            }
        });
        shareView.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        shareView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShare(SHARE_MEDIA.QQ);
            }
        });
        shareView.findViewById(R.id.tv_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShare(SHARE_MEDIA.QZONE);
            }
        });
        shareView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /*
     * 调用分享功能
     */
    private void BookShare(SHARE_MEDIA share_media) {
        // The shared link carries the book id; the title and description are fixed text.
        UMWeb web = new UMWeb("http://share.example/api/app/shareBook?id=" + bookResultBean.getBookId());
        web.setTitle("小火剧");//标题
        web.setDescription("提供小视频的娱乐平台");//描述
        new ShareAction(ReadBookActivity.this).setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    /**
     * Share outcomes: result, error and cancel each show a long toast, with the error toast adding
     * the throwable's message; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ReadBookActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(ReadBookActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ReadBookActivity.this, "取消了", Toast.LENGTH_LONG).show();


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs this forwarding to receive results from the apps it opened for
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the current reading position from the chapter at the loader's position plus the page
     * position. Returns null when the loader is gone, when it has no chapter (-1), or when the
     * list is empty, and callers treat that as nothing to save.
     */
    private BookResultBean getBookResultBean() {
        if (mPageLoader == null) return null;
        if (mPageLoader.getChapterPos() == -1 || bookChapterBeanList.size() == 0) return null;
        final int chapterIndex = mPageLoader.getChapterPos();
        BookResultBean bookResultBean = new BookResultBean();
        bookResultBean.setBookId(bookChapterBeanList.get(chapterIndex).getBookId());
        bookResultBean.setChapterId(bookChapterBeanList.get(chapterIndex).getId());
        // Chapter receives the chapter id too, matching the way setChaptrList compares getChapter
        // against ids.
        bookResultBean.setChapter(bookChapterBeanList.get(chapterIndex).getId());
        bookResultBean.setChapterPosition(mPageLoader.getPagePos());
        bookResultBean.setChapterName(bookChapterBeanList.get(chapterIndex).getChapterName());
        return bookResultBean;
    }

    /**
     * 看书记录
     */
    private void SaveBookHistory() {
        // Sends the book id, chapter id and page with the stored USER_ID. Callers check
        // getBookResultBean first, so the list lookup gets a valid position.
        HttpMethod.addBookBrowse(bookResultBean.getBookId(), bookChapterBeanList.get(mPageLoader.getChapterPos()).getId(),
                mPageLoader.getPagePos(), SPUtil.getInstance(this).getString("USER_ID"));
    }

    /*
     * 关闭当前阅读界面
     */
    private void closeActivity() {
        // History, the 332 event and closing the book happen only once chapters have loaded.
        // mPageLoader is then set to null, so pending chapter callbacks return early and the
        // following onPause skips a second save.
        BookResultBean bookResultBean = getBookResultBean();
        if (bookResultBean != null) {
            SaveBookHistory();
            EventBus.getDefault().post(new EventBusType(332, bookResultBean));
            mPageLoader.closeBook();
            mPageLoader = null;
        }
        finish();
    }

    /**
     * 1 means the first chapter to load should jump to the saved page; setChaptrList sets it, and
     * the content callback clears it.
     */
    private int firstOpenPage; //页面第一次打开

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the system bars again on return unless the menu is open, because an open menu
        // keeps them shown.
        if (mAblTopMenu.getVisibility() != View.VISIBLE) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarColor(R.color.home_back)
                    .init();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves history on every pause while a chapter is open.
        if (getBookResultBean() != null)
            SaveBookHistory();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu, but when the full screen setting is on it leaves the
        // menu open and does nothing. Next it closes an open drawer, and only after that does it
        // leave through closeActivity, which saves the position.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            //非全屏才能隐藏
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
            }
        } else if (readDlSlide.isDrawerOpen(Gravity.START)) {
            readDlSlide.closeDrawer(Gravity.START);
        } else {
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued network messages so none of them reach views after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
