/*
 * Shows a video's comments in a dialog fragment, either as a bottom sheet or as a right-hand
 * panel, and lets the user post comments, reply, like, and page through comments and replies. Each
 * HttpMethod call is given the handler and posts its result back to it. The handler updates
 * listAll, or the Comment and Reply objects the fragment holds, and then calls notifyData, which
 * flattens listAll into adapterList for VideoCommentAdapter. Taps on adapter rows are routed by
 * the view's tag to reply, like or show-more actions. Text entry goes through an
 * InputTextMsgDialog whose send callback uses replyType to choose between a new comment and a
 * reply. setData must run before onCreate, and the fields comment, reply and comment_thumb_image
 * hold a request's target until its answer arrives.
 */
package com.lannevan.soft.lfd.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.adapter.main.VideoCommentAdapter;
import com.lannevan.soft.lfd.utils.ExpressionFormatStringUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.SmileyParserUtil;
import com.lannevan.soft.lfd.view.aliyun.InputTextMsgDialog;
import com.lannevan.soft.lfd.view.smartrefresh.CustomLoadMoreView;
import com.ixlevan.utils.library.bean.AddComment;
import com.ixlevan.utils.library.bean.AddReply;
import com.ixlevan.utils.library.bean.Comment;
import com.ixlevan.utils.library.bean.CommentList;
import com.ixlevan.utils.library.bean.CommentMoreBean;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.Reply;
import com.ixlevan.utils.library.bean.ReplyList;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bottom sheet or side panel listing a video's comments, each followed by its loaded replies and a
 * "show more" row when fewer replies are loaded than its reply count. The caller calls setData
 * before the fragment is created; one the system recreates has no video and lists nothing.
 */
public class VideoCommentActivity extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.icon_smile)
    ImageView iconSmile;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.lin_bank)
    LinearLayout linBank;
    Unbinder unbinder;
    /**
     * Host activity from setData; the input dialog, toasts and like animations use it as their
     * context.
     */
    private Activity activity;
    /**
     * Video whose comments are listed; its id keys every comment request and its comment count
     * feeds tvTotal.
     */
    private EpisodeInfoBean.DataBean videoBean;
    private InputTextMsgDialog inputTextMsgDialog;
    private VideoCommentAdapter commentAdapter;
    private SmileyParserUtil mParser;
    private ImageView comment_thumb_image;
    /**
     * Top-level comments loaded so far, in display order; each one's reply list holds only the
     * replies fetched through show more or added by a successful reply.
     */
    private List<Comment> listAll = new ArrayList<Comment>();
    /**
     * Flat row list the adapter draws: comments, their replies and show-more entries, rebuilt by
     * dataSort.
     */
    private List<MultiItemEntity> adapterList = new ArrayList<>();
    /**
     * Comment page to request next; starts at 1 and is raised by one on each load-more.
     */
    private int page = 1;
    /**
     * 0 sends a new comment; 1 or 2 sends a reply (see showSendReply).
     */
    private int replyType;
    /**
     * Target shared by commPrise and getMoreReplies; both COMM_PRISE_SUCCESS and
     * GET_REPLY_LIST_SUCCESS act on whichever of them set it last.
     */
    private Comment comment;
    /**
     * Reply last liked; REPLY_PRISE_SUCCESS updates its count and state.
     */
    private Reply reply;
    /** The comment and reply chosen to answer; likes and "show more" do not touch them. */
    private Comment replyComment;
    private Reply replyReply;
    public VideoCommentListnear videoCommentListnear;
    /**
     * 0 for the bottom sheet, 1 for the side panel; also passed to InputTextMsgDialog.
     */
    private int mode;

    /**
     * Arguments stay empty, so setData must still be called to give the fragment a video and a
     * mode.
     */
    public static VideoCommentActivity newInstance() {
        Bundle args = new Bundle();
        VideoCommentActivity fragment = new VideoCommentActivity();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreate, where mode picks the style and window layout. Mode 0 is the bottom sheet, mode 1 the right-hand side panel.
     */
    public void setData(Activity activity, EpisodeInfoBean.DataBean videoBean, int mode) {
        this.activity = activity;
        this.videoBean = videoBean;
        this.mode = mode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host window neither resize nor pan when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (mode == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.comment_two);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the same soft-input mode on the dialog's own window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        if (mode == 0) {
            params.gravity = Gravity.BOTTOM;    //显示在底部
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is two thirds of the value ScreenUtils.getHeight returns, with integer
            // division first: for example 1000 / 3 = 333, and 333 * 2 = 666.
            params.height = ScreenUtils.getHeight(getContext()) / 3 * 2;
            window.setWindowAnimations(R.style.singlelandscape_anima);  //底部弹出动画
        } else if (mode == 1) {
            params.gravity = Gravity.RIGHT;
            // Panel width is taken from ScreenUtils.getHeight of the activity.
            params.width = ScreenUtils.getHeight(activity);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.landscape_anima);
        }
        // No dimming, so the content behind the sheet stays fully visible.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must come before the layout is inflated for the dialog, or the window feature cannot be
        // applied.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.activity_video_comment, container, false);
        // Binding has to run first because initView and initRecyclerView use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initdata();
        initRecyclerView();
        return view;
    }

    private void initdata() {
        SmileyParserUtil.init(getContext());
        mParser = SmileyParserUtil.getInstance();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item size changes do not resize the RecyclerView itself, since its height is set by the
        // window.
        recyclerview.setHasFixedSize(true);
        commentAdapter = new VideoCommentAdapter(adapterList, getContext());
        // Starts enabled; refresh turns it off once every comment the server reports has been
        // loaded.
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        commentAdapter.setOnLoadMoreListener(this, recyclerview);
        // Load-more fires when one item remains before the end of the list.
        commentAdapter.setPreLoadNumber(1);
        recyclerview.setAdapter(commentAdapter);
        initRecyclerViewListnear();
    }

    private void initRecyclerViewListnear() {
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private MultiItemEntity multiItemEntity;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every clickable child must carry an Integer tag naming its row kind: 1 comment,
                // 2 reply, 3 show more, 4 empty row, 5 other. A missing tag fails the unboxing.
                int tag = (int) view.getTag();
                switch (tag) {
                    case 1:  //      评论
                        if (view.getId() == R.id.comment_rel) {//     回复评论
                            // Tapping a comment opens the input dialog in reply-to-comment mode.
                            showSendReply(1, (Comment) commentAdapter.getData().get(position), null);
                        } else if (view.getId() == R.id.img_praise) {//  评论点赞
                            // Remembers the tapped heart so the like answer can swap its image and
                            // animate it.
                            comment_thumb_image = (ImageView) view;
                            Comment comment = (Comment) commentAdapter.getData().get(position);
                            commPrise(comment);
                        }
                        break;
                    case 2:   //     回复
                        if (view.getId() == R.id.reply_lin) {       //    回复
                            Reply reply = (Reply) commentAdapter.getData().get(position);
                            // The parent comment is found through the parentPosition that dataSort
                            // stored on the reply.
                            showSendReply(2, listAll.get(reply.getParentPosition()), reply);
                        } else if (view.getId() == R.id.img_praise) {  //   点赞
                            comment_thumb_image = (ImageView) view;
                            Reply rep = (Reply) commentAdapter.getData().get(position);
                            replyPrise(rep);
                        }
                        break;
                    case 3: //   查看更多
                        // Only CommentMoreBean rows start a reply fetch; moreBean's position is
                        // the comment's index in listAll.
                        multiItemEntity = commentAdapter.getData().get(position);
                        if (multiItemEntity instanceof CommentMoreBean) {
                            CommentMoreBean moreBean = (CommentMoreBean) multiItemEntity;
                            Comment comment = listAll.get(moreBean.getPosition());
                            // Passes the count of replies already loaded so getMoreReplies can pick
                            // the next page.
                            getMoreReplies(comment, comment.getReplyList().size(), comment.getReplyCount());
                        }
                        break;
                    case 4: //  没有评论内容
                        Toast.makeText(activity, "TYPE_COMMENT_EMPTY", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(activity, "TYPE_COMMENT_OTHER", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches the first comment page once the views and adapter exist, so the answer can be
        // shown at once.
        getComment();
    }

    private void initView(View view) {
        // The back area closes the dialog even when no video was set.
        linBank.setOnClickListener(this);
        // Without a video, the count and both input triggers stay unset.
        if (videoBean == null) return;
        tvTotal.setText(videoBean.getCommentCount() + "");
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Returning false below lets the EditText handle the touch as well; ACTION_UP
                    // opens the input dialog in text mode 0.
                    showInput(0);
                }
                return false;
            }
        });
        iconSmile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text mode 1 is passed to InputTextMsgDialog when the smiley icon is tapped.
                showInput(1);
            }
        });
    }

    /**
     * Called after a comment or a reply is sent; both raise the shown total by one.
     * videoCommentListnear must be set by then, and it gets the new count.
     */
    private void changeComment() {
        videoBean.setCommentCount(videoBean.getCommentCount() + 1);
        tvTotal.setText(videoBean.getCommentCount() + "");
        videoCommentListnear.changeNum(videoBean.getCommentCount());
    }

    /**
     * Runs on the main thread and receives every HttpMethod result by its what code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        private FollowBean followBean;

        @Override
        public boolean handleMessage(Message msg) {
            // Closes any progress dialog first, whatever the message, so the dialog shown by reply
            // also closes on an error.
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_COMMENT_SUCCESS:    //评论
                    // Appends the returned page to listAll.
                    refresh((CommentList) msg.obj);
                    break;
                case HandlerConstant.SEND_COMMENT_SUCCESS:
                    AddComment addComment = (AddComment) msg.obj;
                    if (addComment != null && addComment.isSussess() && addComment.getData() != null) {
                        // The new comment goes first and the list scrolls to the top, where it now
                        // sits.
                        listAll.add(0, addComment.getData());
                        notifyData();
                        changeComment();
                        recyclerview.smoothScrollToPosition(0);
                    }
                    break;
                case HandlerConstant.REPLY_PRISE_SUCCESS: //回复评论点赞
                    followBean = (FollowBean) msg.obj;
                    if (followBean != null && followBean.isSussess()) {
                        // isDid tells whether the reply is now liked: the count goes up by one
                        // when it is and down by one when it is not, and the heart follows.
                        if (followBean.getData().isDid()) {
                            reply.setThumbCount(reply.getThumbCount() + 1);
                        } else {
                            reply.setThumbCount(reply.getThumbCount() - 1);
                        }
                        reply.setThumbComment(followBean.getData().isDid());
                        comment_thumb_image.setImageResource(followBean.getData().isDid() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
                        comment_thumb_image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_scale));
                        // Rebuilds the rows 250 ms later, after the scale animation has started on
                        // the tapped view.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyData();
                            }
                        }, 250);
                    }
                    break;
                case HandlerConstant.COMM_PRISE_SUCCESS: //评论点赞
                    followBean = (FollowBean) msg.obj;
                    if (followBean != null && followBean.isSussess()) {
                        // Same flow as the reply like, applied to the comment stored by commPrise.
                        if (followBean.getData().isDid()) {
                            comment.setThumbCount(comment.getThumbCount() + 1);
                        } else {
                            comment.setThumbCount(comment.getThumbCount() - 1);
                        }
                        comment.setThumbComment(followBean.getData().isDid());
                        comment_thumb_image.setImageResource(followBean.getData().isDid() ? R.mipmap.icon_like_checked : R.mipmap.icon_like_unchecked);
                        comment_thumb_image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_scale));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyData();
                            }
                        }, 250);
                    }
                    break;
                case HandlerConstant.REPLY_SUCCESS:   //  评论的回复回来
                    AddReply addReply = (AddReply) msg.obj;
                    if (addReply != null && addReply.isSussess() && addReply.getData() != null) {
                        // The reply is added at the head of replyComment's list, and its count
                        // rises, so dataSort still compares the loaded size against the new total.
                        replyComment.setReplyCount(replyComment.getReplyCount() + 1);
                        replyComment.getReplyList().add(0, addReply.getData());
                        notifyData();
                        changeComment();
                    }
                    break;
                case HandlerConstant.GET_REPLY_LIST_SUCCESS:  // 查看更多
                    ReplyList replyList = (ReplyList) msg.obj;
                    if (replyList != null) {
                        if (replyList.isSussess()) {
                            // Drops fetched replies already shown under the comment, counting the
                            // duplicates, then appends what is left to the shown list. Replies
                            // that were shown and fetched again end up only once.
                            int repetitionNum = 0;
                            Iterator<Reply> iterator = replyList.getData().iterator();
                            while (iterator.hasNext()) {
                                Reply dataBean = iterator.next();
                                Iterator<Reply> iterator1 = comment.getReplyList().iterator();
                                while (iterator1.hasNext()) {
                                    Reply next = iterator1.next();
                                    if (dataBean.getId() == next.getId()) {
                                        repetitionNum++;
                                        iterator.remove();
                                    }
                                }
                            }
                            comment.getReplyList().addAll(replyList.getData());
                            // When more than one fetched reply was already shown, it asks again
                            // for the page that fits the larger list instead of redrawing;
                            // otherwise the rows are rebuilt.
                            if (repetitionNum > 1) {
                                getMoreReplies(comment, comment.getReplyList().size(), comment.getReplyCount());
                            } else {
                                notifyData();
                            }
                        } else {
                            ToastUtil.showLong(replyList.getDesc());
                        }
                    }
                    break;
            }
            // Returning false leaves the message marked as not handled by this callback.
            return false;
        }
    });

    /**
     * Handles one comment page; a null answer is ignored and a failed one shows its desc.
     */
    private void refresh(CommentList commentList) {
        if (commentList == null) return;
        if (commentList.isSussess()) {
            List<Comment> list = commentList.getData();
            for (int i = 0; i < list.size(); i++) {
                // Replies that come with a comment are discarded, so replies appear only through
                // show more; a comment with replyCount 3 then shows a show-more row that carries
                // the count.
                list.get(i).getReplyList().clear();
            }
            listAll.addAll(list);
            notifyData();
            // Load-more stays on while fewer comments are held than maxRow: 20 held of 35 keeps it
            // on, and 35 of 35 turns it off.
            commentAdapter.setEnableLoadMore(listAll.size() < commentList.getMaxRow());
        } else {
            ToastUtil.showLong(commentList.getDesc());
        }
    }

    private void notifyData() {
        // Always a full rebuild from position 0, then a full adapter refresh.
        dataSort(0);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens listAll into adapterList. Each comment is followed by its loaded replies, then by a
     * CommentMoreBean when fewer replies are loaded than replyCount. Only a position of 0 or less
     * clears the list first, and comments before position are skipped.
     */
    private void dataSort(int position) {
        if (listAll.isEmpty()) {
            // With no comments, a type-4 entry is added, which the click listener treats as the
            // empty row.
            adapterList.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }
        if (position <= 0) {
            adapterList.clear();
        }
        int posCount = adapterList.size();
        int count = listAll.size();
        for (int i = 0; i < count; i++) {
            if (i < position) continue;
            Comment comment = listAll.get(i);
            if (comment == null) continue;
            // Stores the comment's index in listAll; show-more rows and replies use this index to
            // find it again.
            comment.setPosition(i);
            // posCount counts two slots per comment plus its loaded replies, and that running
            // value is stored on the more row.
            posCount += 2;
            int secondLevelCount = comment.getReplyCount();
            // A comment with no replies gets no reply rows and no more row.
            if (secondLevelCount == 0) {
                adapterList.add(comment);
            } else {
                adapterList.add(comment);
                List<Reply> replyList = comment.getReplyList();
                int beanSize = replyList.size();
                posCount += beanSize;
                for (int j = 0; j < beanSize; j++) {
                    Reply reply = replyList.get(j);
                    reply.setParentPosition(i);
                    reply.setPosition(j);
                    adapterList.add(reply);
                }
                // Example: replyCount 5 with 2 loaded gives the comment, 2 reply rows and a more
                // row with the generic text; with 0 loaded, the text carries the count 5.
                if (beanSize < secondLevelCount) {
                    CommentMoreBean moreBean = new CommentMoreBean();
                    moreBean.setPosition(i);
                    moreBean.setPositionCount(posCount);
                    moreBean.setTotalCount(comment.getReplyCount());
                    if (beanSize == 0) {
                        moreBean.setMoreString("展开" + secondLevelCount + "条回复");
                    } else {
                        moreBean.setMoreString("展开更多回复");
                    }
                    adapterList.add(moreBean);
                }
            }
        }
    }

    /**
     * Starts the given activity class from the fragment's context with no extras.
     */
    protected void setClass(Class<?> opencls) {
        Intent intent = new Intent();
        intent.setClass(getContext(), opencls);
        getContext().startActivity(intent);
    }

    private void getComment() {            //评论
        // Does nothing until setData has supplied a video.
        if (videoBean == null) return;
        HttpMethod.getComment(videoBean.getId(), page, handler);
    }

    public void sendComment(String content) {    //发表评论
        // Converts the text through ExpressionFormatStringUtil before it is sent; the answer
        // arrives as SEND_COMMENT_SUCCESS.
        String string = ExpressionFormatStringUtil.getString(content);
        HttpMethod.sendComment(string, videoBean.getId(), handler);
    }

    /**
     * replyType 1 replies to a comment and 2 to a reply; the reply is sent to the reply's id. 0
     * means a new top-level comment. replyComment and replyReply are never cleared (the reply's
     * answer reads replyComment); a send or a cleared draft resets only replyType to 0.
     */
    public void showSendReply(int replyType, Comment comment, Reply reply) {
        this.replyType = replyType;
        this.replyComment = comment;
        this.replyReply = reply;
        if (replyType == 1) {                                        //回复评论
            etContent.setHint("回复 @" + comment.getNickname());
        } else {
            etContent.setHint("回复 @" + reply.getNickname());
        }
        // The hint names the comment's author in mode 1 and the reply's author otherwise, so reply
        // must be non-null whenever replyType is not 1.
        showInput(0);
    }

    private void reply(String content) {           //回复评论
        String string = ExpressionFormatStringUtil.getString(content);
        Log.i("回复评论", "reply: " + string);
        // The progress dialog stays up until the handler receives any message.
        DialogUtil.showProgress(activity, "回复中");
        if (replyType == 1) {
            HttpMethod.reply(string, replyComment.getId(), handler);
        } else {
            HttpMethod.reply(string, replyReply.getId(), handler);
        }
    }

    /**
     * Requests the first reply page i, from 1 to replyCount, with listsize < 3 * i. For example, 4
     * loaded gives page 2 because 4 < 6. Nothing is requested when replyCount is 0 or when
     * listsize reaches 3 * replyCount.
     */
    public void getMoreReplies(Comment comment, int listsize, int replyCount) {               //查看更多  评论的回复
        this.comment = comment;
        for (int i = 1; i <= replyCount; i++) {
            if (listsize < i * 3) {
                HttpMethod.getReply(comment.getId(), i, handler);
                break;
            }
        }
    }

    public void commPrise(Comment comment) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!MyApplication.isLogin()) {
            setClass(LoginActivity.class);
            return;
        }
        // Stored so the COMM_PRISE_SUCCESS answer knows which comment to change.
        this.comment = comment;
        HttpMethod.commPrise(comment.getId(), HandlerConstant.COMM_PRISE_SUCCESS, handler);
    }

    public void replyPrise(Reply reply) {
        if (!MyApplication.isLogin()) {
            setClass(LoginActivity.class);
            return;
        }
        this.reply = reply;
        // Uses the same request as a comment like; only the what code differs, and it routes the
        // answer to the reply branch.
        HttpMethod.commPrise(reply.getId(), HandlerConstant.REPLY_PRISE_SUCCESS, handler);
    }

    /**
     * Builds a new dialog on every call; textmode and the fragment's mode are handed to it.
     */
    public void showInput(final int textmode) {
        inputTextMsgDialog = new InputTextMsgDialog(activity, R.style.dialog_center, mode, textmode);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The field and its hint are reset before the text is checked, so even an empty or
                // logged-out send clears the draft.
                etContent.setText("");
                etContent.setHint("说点什么吧~~");
                String content = msg.trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong("请输入评论内容");
                } else {
                    // A logged-out send opens login and leaves replyType as it was.
                    if (!MyApplication.isLogin()) {
                        setClass(LoginActivity.class);
                        return;
                    }
                    if (replyType == 0) {  //发评论
                        sendComment(content);
                    } else {
                        reply(content);
                        // Only a reply resets replyType, so the next send is a top-level comment
                        // again.
                        replyType = 0;
                    }
                }
            }

            @Override
            public void saveText(String msg) {
                String content = msg.trim();
                if (!content.equals("")) {
                    String emoji = ExpressionFormatStringUtil.getEmoji(getContext(), content);
                    // Emoji codes in the draft are turned into 20 by 20 image spans before they
                    // are shown.
                    CharSequence charSequence = mParser.addSmileySpansReSize(emoji, 20, 20);
                    etContent.setText(charSequence);
                    etContent.setSelection(content.length());
                } else if (content.equals("")) {
                    etContent.setText("");
                    // Clearing the draft also cancels reply mode and restores the default hint.
                    replyType = 0;
                    etContent.setHint("说点什么吧~~");
                }
            }
        });
        inputTextMsgDialog.setHint(etContent.getHint().toString());
        // The draft is passed on only when it is longer than one character.
        if (etContent.getText().toString().length() > 1) {
            inputTextMsgDialog.setText(etContent.getText().toString());
        }
        inputTextMsgDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_bank) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views; any handler answer that arrives later still uses these fields.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // No paging until the first page has produced at least one comment.
        if (listAll.size() == 0) {
            return;
        }
        ++page;
        getComment();
        commentAdapter.notifyDataSetChanged();
        // The load-more view is marked complete right away, and the new page is appended later by
        // refresh.
        commentAdapter.loadMoreComplete();
    }

    public void setVideoCommentListnear(VideoCommentListnear videoCommentListnear) {
        this.videoCommentListnear = videoCommentListnear;
    }

    public interface VideoCommentListnear {
        void changeNum(int num);
    }
}
