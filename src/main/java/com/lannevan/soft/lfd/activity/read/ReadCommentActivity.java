/*
 * Shows a book's comments as a paged list of top-level comments, each followed by its loaded
 * replies and an expand row. Every request goes through HttpMethod with `handler`, and the reply
 * lands in handleMessage keyed by msg.what. The handler updates `datas`, the tree of top-level
 * comments each owning a reply list, then notifyData flattens that tree into `data`, the list the
 * adapter renders. commentData, secondCommentData and comment_thumb_image record the target of the
 * latest pending reply-list, reply or like request, so each response is applied to whichever row
 * was clicked last. Comment totals and like changes are posted on the EventBus for other
 * subscribers.
 */
package com.lannevan.soft.lfd.activity.read;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.read.ReadCommentMutiAdapter;
import com.lannevan.soft.lfd.utils.ExpressionFormatStringUtil;
import com.lannevan.soft.lfd.view.aliyun.InputTextMsgDialog;
import com.lannevan.soft.lfd.view.smartrefresh.CustomLoadMoreView;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookAddCommentBean;
import com.ixlevan.utils.library.bean.BookAddSecondCommentBean;
import com.ixlevan.utils.library.bean.BookCommentResultBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.CommentMoreBean;
import com.ixlevan.utils.library.bean.FirstLevelBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.SecondLevelBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReadCommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private String TAG = "ReadCommentActivity";

    /**
     * Flat row list shown by the adapter; the same instance is handed to ReadCommentMutiAdapter,
     * so dataSort edits it in place and a notifyDataSetChanged makes the change visible.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Top-level comments in load order; each bean's position field is its index here, and the
     * handler looks comments up by that index.
     */
    private List<FirstLevelBean.DataBean> datas = new ArrayList<>();

    private ReadCommentMutiAdapter readCommentMutiAdapter;

    private BookResultBean bookResultBean;

    /**
     * Page of top-level comments to request; starts at 1 and is raised before each load-more
     * request.
     */
    private int pageindex = 1;
    /**
     * Count shown in the header: set from getMaxRow on the first page, then raised by one for each
     * comment or reply posted here.
     */
    private int CommentNum = 0;
    /**
     * Top-level comment targeted by the latest reply-list, reply or like request; the handler
     * reads its position to find the entry in datas.
     */
    private FirstLevelBean.DataBean commentData;
    /**
     * Reply targeted by the latest reply-like request; its position and parent position locate it
     * in datas.
     */
    private SecondLevelBean.DataBean secondCommentData;
    /**
     * Like icon that was last tapped; the like responses change its image and animate it.
     */
    private ImageView comment_thumb_image;

    @BindView(R.id.read_head_rel)
    RelativeLayout readHeadRel;
    @BindView(R.id.read_comment_back)
    ImageView readCommentBack;
    @BindView(R.id.read_comment_num)
    TextView readCommentNum;

    @BindView(R.id.read_comment_Recy)
    RecyclerView readCommentRecy;

    @BindView(R.id.read_comment_input)
    TextView readCommentInput;
    @BindView(R.id.icon_smile)
    ImageView iconSmile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_read_comment);
        // Binding must come before initRecyclerView and initClick, which both use the bound views.
        ButterKnife.bind(this);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initClick();
        initData();
    }

    private void initData() {
        // Read on every page load, because initData also runs for each load-more.
        bookResultBean = (BookResultBean) getIntent().getSerializableExtra("BookResult");
        // Requests page pageindex with 20 rows. The reply arrives as what Book_CommentList on the
        // handler.
        HttpMethod.getBookCommentList(bookResultBean.getBookId(), pageindex, 20, handler);
    }

    /**
     * 列表排序
     */
    private void dataSort(int index) {
        int count;
        // Flattens datas into data starting at top-level index `index`, and an index of 0 or below
        // clears data first. With no comments, it appends one type-4 placeholder row and returns
        // without clearing. Each comment becomes its own row, then one row per loaded reply, then
        // a CommentMoreBean row if fewer replies are loaded than getReplyCount. Example: a comment
        // with 5 replies and 3 loaded gives 1 + 3 + 1 = 5 rows.
        if (datas.isEmpty()) {
            //空列表占位条目
            this.data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        } else if (index <= 0) {
            this.data.clear();
        }
        //所有的数量
        int posCount = this.data.size();
        //一级评论的数量
        count = datas.size();
        for (int i = 0; i < count; i++) {
            // Rows for comments before `index` are skipped and assumed to be in data already.
            if (i >= index) {
                FirstLevelBean.DataBean firstLevelBean = datas.get(i);
                if (firstLevelBean != null) {
                    // Refreshed on every rebuild, so inserting a comment at the front of datas
                    // renumbers all of them.
                    firstLevelBean.setPosition(i);
                    //加上一级评论的数量
                    posCount += 2;
                    //二级评论的数量
                    int secondLevelCount = firstLevelBean.getReplyCount();
                    if (secondLevelCount == 0) {
                        data.add(firstLevelBean);
                    } else {
                        //一级评论数据
                        data.add(firstLevelBean);
                        //二级评论数据大小
                        List<SecondLevelBean.DataBean> replyList = firstLevelBean.getReplyList();
                        int beanSize = replyList.size();
                        //加上二级评论的数量
                        posCount += beanSize;

                        //遍历二级评论集合
                        for (int j = 0; j < beanSize; j++) {
                            SecondLevelBean.DataBean secondLevelBean = replyList.get(j);
                            // These two indexes let later clicks and responses reach the reply as
                            // datas[parent].replyList[position].
                            secondLevelBean.setParentPosition(i);
                            secondLevelBean.setPosition(j);
                            data.add(secondLevelBean);
                        }

                        //判断当前二级评论是不是全部的条目
                        if (beanSize < secondLevelCount) {
                            CommentMoreBean moreBean = new CommentMoreBean();
                            moreBean.setPosition(i);
                            moreBean.setPositionCount(posCount);
                            moreBean.setTotalCount(firstLevelBean.getReplyCount());
                            // Before any replies are loaded the row shows the total, and after
                            // that it shows a general prompt.
                            if (beanSize == 0) {
                                moreBean.setMoreString("展开" + secondLevelCount + "条回复");
                            } else {
                                moreBean.setMoreString("展开更多回复");
                            }
                            data.add(moreBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        // Full-list refreshes happen after every response, so item animations are turned off
        // first.
        closeDefaultAnimator(readCommentRecy);

        readCommentRecy.setLayoutManager(new LinearLayoutManager(this));
        readCommentRecy.setHasFixedSize(true);

        // The adapter receives `data` itself, and every later change goes through that list.
        readCommentMutiAdapter = new ReadCommentMutiAdapter(data, this);
        readCommentMutiAdapter.setEnableLoadMore(true);
        readCommentMutiAdapter.setOnLoadMoreListener(this, readCommentRecy);
        // onLoadMoreRequested fires once the list is scrolled to within one row of its end.
        readCommentMutiAdapter.setPreLoadNumber(1);

        readCommentMutiAdapter.setLoadMoreView(new CustomLoadMoreView());

        readCommentRecy.setAdapter(readCommentMutiAdapter);

        initRecyclerViewListnear();
    }

    /**
     * 初始化列表监听
     */
    private void initRecyclerViewListnear() {

        readCommentMutiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //tag 为条目类型
                switch ((int) view.getTag()) {

                    case 4:
                        Toast.makeText(ReadCommentActivity.this, "TYPE_COMMENT_EMPTY", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(ReadCommentActivity.this, "TYPE_COMMENT_OTHER", Toast.LENGTH_SHORT).show();
                        break;

                    //展开更多回复
                    case 3:
                        // `position` indexes the flat list, and the more row's own position is the
                        // comment's index in datas.
                        MultiItemEntity multiItemEntity = readCommentMutiAdapter.getData().get(position);
                        if (multiItemEntity instanceof CommentMoreBean) {
                            CommentMoreBean commentMoreBean = (CommentMoreBean) multiItemEntity;
                            FirstLevelBean.DataBean itemBean = datas.get(commentMoreBean.getPosition());
                            getSecondsComment(itemBean);
                        }
                        break;
                    //一级评论
                    case 1:
                        switch (view.getId()) {

                            //评论框
                            case R.id.comment_rel:
                                // Both comment and reply rows open a reply, and the entity passed
                                // decides the hint and the parent used in addComment.
                                showInput(view, true, readCommentMutiAdapter.getData().get(position), position, 0);
                                break;

                            //赞
                            case R.id.img_praise:
                                // Kept so the like response can update this exact icon.
                                comment_thumb_image = (ImageView) view;
                                setCommentThumb(readCommentMutiAdapter.getData().get(position));
                                break;
                        }
                        break;

                    //二级评论
                    case 2:
                        switch (view.getId()) {

                            //评论框
                            case R.id.reply_lin:
                                showInput(view, true, readCommentMutiAdapter.getData().get(position), position, 0);
                                break;

                            //赞
                            case R.id.img_praise:
                                comment_thumb_image = (ImageView) view;
                                setCommentThumb(readCommentMutiAdapter.getData().get(position));
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 点击事件
     */
    private void initClick() {

        //评论输入框
        readCommentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input for a new top-level comment. Position -1 sends it through
                // AddBookComment. The last argument opens the input in text mode (0) or emoji mode
                // (1).
                showInput(null, false, null, -1, 0);
            }
        });

        //表情按钮
        iconSmile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput(null, false, null, -1, 1);
            }
        });

        //返回前页
        readCommentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 增加评论数量
     */
    private void setCommentNum() {
        // Raises the header total and posts event code 334 with the new total.
        CommentNum++;
        readCommentNum.setText(CommentNum + "");
        EventBus.getDefault().post(new EventBusType(334, CommentNum));
    }

    /**
     * 获取二级评论
     */
    private void getSecondsComment(FirstLevelBean.DataBean dataBean) {
        // Remembered so the reply-list response (Book_SecondCommentList) knows which comment to
        // fill.
        commentData = dataBean;
        // Replies are paged three at a time, and the loop picks the first page i whose end (3*i)
        // is past the loaded count. Example: 4 loaded of 10: i=1 gives 4<3, false, and i=2 gives
        // 4<6, so page 2 is requested. When nothing is loaded, page 1 is requested. If the loaded
        // count reaches 3*replyCount, nothing is sent.
        int count = dataBean.getReplyCount();
        for (int i = 1; i <= count; i++) {
            if (dataBean.getReplyList().size() < 3 * i) {
                HttpMethod.getBookSecondCommentList(dataBean.getId(), i, 3, handler);
                return;
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The next page is requested only after something has loaded. The load is marked
        // complete, and the adapter refreshed again, once the response (or a failure) arrives.
        if (data.size() != 0) {
            // Must be raised before initData, which reads pageindex.
            pageindex++;
            initData();
            readCommentMutiAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 显示评论框
     */
    private void showInput(View view, boolean isReply, MultiItemEntity multiItemEntity, int Position, int isText) {

        // The old dialog is dismissed and dropped, so the null check below always builds a new
        // dialog with this call's isText mode.
        dismissInputDialog();

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(activity, R.style.dialog_center, 0, isText);
        }

        //回复
        if (isReply) {
            // The hint is set only for replies, so a new top-level comment keeps the dialog's
            // default hint.
            if (multiItemEntity instanceof FirstLevelBean.DataBean) {
                FirstLevelBean.DataBean firstbean = (FirstLevelBean.DataBean) multiItemEntity;
                inputTextMsgDialog.setHint("回复@" + firstbean.getNickname());

            } else if (multiItemEntity instanceof SecondLevelBean.DataBean) {
                SecondLevelBean.DataBean secondLevelBean = (SecondLevelBean.DataBean) multiItemEntity;
                inputTextMsgDialog.setHint("回复@" + secondLevelBean.getNickname());
            }
        }

        // The listener captures the target row and Position for addComment; saveText does nothing.
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                addComment(multiItemEntity, Position, msg);
            }

            @Override
            public void saveText(String msg) {

            }
        });

        inputTextMsgDialog.show();
    }

    /**
     * 添加评论
     */
    private void addComment(MultiItemEntity multiItemEntity, int Position, String CommentStr) {
        // Empty input sends no request.
        if (TextUtils.isEmpty(CommentStr)) {
            return;
        }
        String contents = ExpressionFormatStringUtil.getString(CommentStr);

        int Pid = 0;
        // Position -1 comes from the bottom input bar and means a new top-level comment; any row
        // position means a reply.
        if (Position >= 0) {
            //一级评论
            if (multiItemEntity instanceof FirstLevelBean.DataBean) {
                // Stored so the Book_AddSecondComment response knows which comment's reply list to
                // insert into.
                commentData = (FirstLevelBean.DataBean) multiItemEntity;
                Pid = commentData.getId();
            }
            //二级评论
            else if (multiItemEntity instanceof SecondLevelBean.DataBean) {
                SecondLevelBean.DataBean secondLevelBean = (SecondLevelBean.DataBean) multiItemEntity;
                // A reply to a reply is filed under the parent top-level comment, while Pid is the
                // id of the reply being answered.
                commentData = datas.get(secondLevelBean.getParentPosition());
                Pid = secondLevelBean.getId();
            }

            //添加二级评论
            HttpMethod.AddBookSecondComment(Pid, contents, handler);
        } else {
            // The new comment's response is inserted at the top of the list by the handler.
            HttpMethod.AddBookComment(bookResultBean.getBookId(), contents, handler);
        }
    }

    /**
     * 评论赞
     */
    private void setCommentThumb(MultiItemEntity multiItemEntity) {
        //一级评论
        if (multiItemEntity instanceof FirstLevelBean.DataBean) {
            // Remembered so the Book_Comment_Thumb response updates this comment's like state and
            // count.
            commentData = (FirstLevelBean.DataBean) multiItemEntity;

            HttpMethod.Book_Comment_Thumb(commentData.getId(), handler);
        }
        //二级评论
        else if (multiItemEntity instanceof SecondLevelBean.DataBean) {
            secondCommentData = (SecondLevelBean.DataBean) multiItemEntity;
            // The parent is resolved now because the response handler reaches the reply only
            // through its parent's reply list.
            commentData = datas.get(secondCommentData.getParentPosition());

            HttpMethod.Book_SecondComment_Thumb(secondCommentData.getId(), handler);
        }
    }

    /**
     * 通知刷新列表
     */
    private void notifyData() {
        // Rebuilds from index 0, so data is cleared and filled again from datas.
        dataSort(0);
        readCommentMutiAdapter.notifyDataSetChanged();
    }

    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Sets every item animation duration to zero and turns off change animations. The cast relies
     * on the view's animator being a SimpleItemAnimator, as RecyclerView's default animator is.
     */
    public void closeDefaultAnimator(RecyclerView mRvCustomer){

        if (mRvCustomer==null){
            return;
        }

        mRvCustomer.getItemAnimator().setAddDuration(0);
        mRvCustomer.getItemAnimator().setChangeDuration(0);
        mRvCustomer.getItemAnimator().setMoveDuration(0);
        mRvCustomer.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)mRvCustomer.getItemAnimator()).setSupportsChangeAnimations(false);

    }
    /**
     * Dismisses the dialog if it is showing, then cancels it and drops the reference, so showInput
     * always starts from a new dialog.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    @Subscribe
    public void onTouch(EventBusType eventBusType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
    }

    /**
     * Made with the no-argument constructor during construction, so it runs on the thread that
     * creates the activity. Each HttpMethod call in this class reports here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case HandlerConstant.Book_CommentList:
                    //获取评论列表
                    FirstLevelBean firstLevelBean = (FirstLevelBean) msg.obj;
                    if (firstLevelBean == null) {
                        return;
                    }
                    if (firstLevelBean.getData() == null) {
                        return;
                    }
                    // Reply lists from the page are emptied, so replies load only by expanding.
                    // dataSort then gives each such comment a more row showing its full reply
                    // count.
                    for (int i = 0; i < firstLevelBean.getData().size(); i++) {
                        if (firstLevelBean.getData().get(i).getReplyCount() > 0) {
                            firstLevelBean.getData().get(i).getReplyList().clear();
                        }
                    }

                    //如果是第一次加载数据，需要获取评论数量
                    if (datas.size() == 0) {
                        // Only the first page sets the header total; later pages leave it alone.
                        CommentNum = firstLevelBean.getMaxRow();
                        readCommentNum.setText(CommentNum + "");
                    }

                    datas.addAll(firstLevelBean.getData());
                    // Load-more stays on while fewer comments are held than getMaxRow. Example:
                    // with a maxRow of 45 and 20 rows per page, 40 held keeps it on and 45 held
                    // turns it off.
                    readCommentMutiAdapter.setEnableLoadMore(datas.size() < firstLevelBean.getMaxRow());
                    notifyData();
                    // Ends the adapter's loading state so the next load-more can start.
                    readCommentMutiAdapter.loadMoreComplete();
                    break;

                case HandlerConstant.Book_SecondCommentList:
                    //获取二级评论列表
                    SecondLevelBean secondLevelBean = (SecondLevelBean) msg.obj;
                    if (secondLevelBean == null) {
                        return;
                    }
                    if (secondLevelBean.getData() == null) {
                        return;
                    }
                    // Each incoming reply whose id matches an already loaded reply of commentData
                    // is removed and counted, and the rest are appended after the loaded ones.
                    int repetitionNum = 0;
                    Iterator<SecondLevelBean.DataBean> iterator = secondLevelBean.getData().iterator();
                    while (iterator.hasNext()) {
                        SecondLevelBean.DataBean dataBean = iterator.next();
                        for (SecondLevelBean.DataBean bean : commentData.getReplyList()) {
                            if (dataBean.getId() == bean.getId()) {
                                repetitionNum++;
                                //重复数据，将这条数据移除
                                iterator.remove();
                            }
                        }
                    }
                    // The new, de-duplicated page is added after the replies already loaded.
                    datas.get(commentData.getPosition()).getReplyList().addAll(secondLevelBean.getData());

                    // With two or more duplicates, getSecondsComment is called again and picks a
                    // page from the larger loaded count; otherwise the list is rebuilt. Example: 2
                    // of 3 returned replies already present, so 1 is added and another page is
                    // requested.
                    if (repetitionNum > 1) {
                        getSecondsComment(commentData);
                        Log.e(ReadCommentActivity.this.TAG, "二级列表数据重复" + repetitionNum);
                    } else if (repetitionNum <= 1) {
                        notifyData();
                    }
                    break;

                case HandlerConstant.Book_AddComment:
                    //添加评论
                    BookAddCommentBean bookAddCommentBean = (BookAddCommentBean) msg.obj;
                    if (bookAddCommentBean == null) {
                        return;
                    }
                    if (bookAddCommentBean.getData() == null) {
                        return;
                    }
                    // The new comment becomes index 0; notifyData renumbers all positions and the
                    // list scrolls to show it.
                    datas.add(0, bookAddCommentBean.getData());
                    notifyData();
                    setCommentNum();
                    readCommentRecy.scrollToPosition(0);
                    break;

                case HandlerConstant.Book_AddSecondComment:
                    //添加二级评论
                    BookAddSecondCommentBean bookAddSecondCommentBean = (BookAddSecondCommentBean) msg.obj;
                    if (bookAddSecondCommentBean == null) {
                        return;
                    }
                    if (bookAddSecondCommentBean.getData() == null) {
                        return;
                    }
                    // Wrapped in a list so addAll(0, …) puts the new reply ahead of the loaded
                    // replies.
                    List<SecondLevelBean.DataBean> dataBeanList = new ArrayList<>();
                    dataBeanList.add(bookAddSecondCommentBean.getData());

                    // Raising replyCount together with the list keeps dataSort's
                    // loaded-versus-total comparison from gaining a more row. The target is the
                    // comment that addComment stored.
                    datas.get(commentData.getPosition()).setReplyCount(datas.get(commentData.getPosition()).getReplyCount() + 1);
                    datas.get(commentData.getPosition()).getReplyList().addAll(0, dataBeanList);
                    notifyData();
                    setCommentNum();
                    break;

                case HandlerConstant.Book_Comment_Thumb:
                    //一级评论赞
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null) return;
                    if (followBean.getData() == null) return;
                    // The icon follows isDid, and the stored count moves up by one on a like and
                    // down by one on an unlike.
                    comment_thumb_image.setImageResource(followBean.getData().isDid() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
                    comment_thumb_image.startAnimation(AnimationUtils.loadAnimation(ReadCommentActivity.this, R.anim.imageview_scale));
                    datas.get(commentData.getPosition()).setThumbComment(followBean.getData().isDid());
                    datas.get(commentData.getPosition()).setThumbCount(followBean.getData().isDid() ? datas.get(commentData.getPosition()).getThumbCount() + 1 : datas.get(commentData.getPosition()).getThumbCount() - 1);

                    // The list rebuild runs 300 ms later, after the scale animation has started on
                    // the tapped icon.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyData();
                        }
                    }, 300);

                    //广播评论点赞状态变化
                    BookCommentResultBean bookCommentResultBean = new BookCommentResultBean();
                    // Posts event code 335 with the book id, the comment id and its new like
                    // state.
                    bookCommentResultBean.setBookId(bookResultBean.getBookId());
                    bookCommentResultBean.setPid(datas.get(commentData.getPosition()).getId());
                    bookCommentResultBean.setThumb(datas.get(commentData.getPosition()).isThumbComment());
                    EventBus.getDefault().post(new EventBusType(335, bookCommentResultBean));
                    break;

                case HandlerConstant.Book_SecondComment_Thumb:
                    //二级评论赞
                    FollowBean seconcommentThumb = (FollowBean) msg.obj;
                    if (seconcommentThumb == null) return;
                    if (seconcommentThumb.getData() == null) return;
                    comment_thumb_image.setImageResource(seconcommentThumb.getData().isDid() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
                    comment_thumb_image.startAnimation(AnimationUtils.loadAnimation(ReadCommentActivity.this, R.anim.imageview_scale));

                    // Finds the reply through the parent index and reply index saved when it was
                    // tapped, and applies the same like and count rule as for comments.
                    datas.get(commentData.getPosition()).getReplyList().get(secondCommentData.getPosition()).setThumbComment(seconcommentThumb.getData().isDid());
                    datas.get(commentData.getPosition()).getReplyList().get(secondCommentData.getPosition()).setThumbCount(seconcommentThumb.getData().isDid() ? datas.get(commentData.getPosition()).getReplyList().get(secondCommentData.getPosition()).getThumbCount() + 1 : datas.get(commentData.getPosition()).getReplyList().get(secondCommentData.getPosition()).getThumbCount() - 1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyData();
                        }
                    }, 300);
                    break;

                // Any failed request ends the load-more state, so scrolling can request the page
                // again.
                case HandlerConstant.REQUST_ERROR://请求失败
                    readCommentMutiAdapter.loadMoreComplete();
                    break;

                default:
                    break;
            }
        }
    };
}
