/*
 * Shows a bottom sheet built from one book's detail record, keeps its shelf label in step with
 * that record's follow flag, and offers a share popup. A shelf tap sends a follow request, or
 * opens login when the user is signed out. The answer arrives on the handler, which writes the new
 * flag back into the same dataBean, relabels the button, shows a toast and posts EventBus event
 * 333 with the book id and flag for subscribers. The share popup dims the activity while it is
 * open and passes the chosen platform to the share library, with a web link built from the book
 * id.
 */
package com.lannevan.soft.lfd.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.utils.ChangeBackGrounUtil;
import com.ixlevan.utils.library.bean.BookDetailBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The book page's "more" sheet: the book's name and synopsis, adding it to or removing it from
 * the shelf, and sharing it.
 */
@SuppressLint("ValidFragment")
public class BookMessageDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Shared with the caller, not copied, so setFollowBook in the handler changes the caller's
     * object too. It must not be null, because onCreateView and onActivityCreated read it without
     * checks.
     */
    public BookDetailBean.DataBean dataBean;

    /**
     * Set in onCreateView and null before that, hence the check in the handler. It is also the
     * anchor view for the share popup.
     */
    private TextView tvRack;

    @SuppressLint("ValidFragment")
    public BookMessageDialogFragment(BookDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name and synopsis are set only once here and are not refreshed if dataBean changes
        // while the sheet is shown.
        View view = inflater.inflate(R.layout.book_message_popwindow_layout, container, false);
        ((TextView) view.findViewById(R.id.popwindow_title)).setText(dataBean.getBookName());
        ((TextView) view.findViewById(R.id.popwindow_content)).setText(dataBean.getBookDesc());
        tvRack = view.findViewById(R.id.tv_rack);
        LinearLayout linRack = view.findViewById(R.id.Lin_rack);
        LinearLayout linShare = view.findViewById(R.id.Lin_share);
        linRack.setOnClickListener(this);
        linShare.setOnClickListener(this);
        // All three click targets share onClick, which dispatches by view id.
        view.findViewById(R.id.dissmiss).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shelf state may have changed in the reader since the last show (event 333).
        tvRack.setText(dataBean.isFollowBook() ? "已加入书架" : "加入书架");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Lin_rack:
                // A signed-out user is sent to login with no request made, and the sheet stays
                // open.
                if (!MyApplication.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // No wanted state is sent. The new state is read from the answer's isDid,
                    // which comes back as message BOOK_RACK on the handler below.
                    HttpMethod.follow2(dataBean.getId(), "2", HandlerConstant.BOOK_RACK, handler);
                }
                break;
            case R.id.Lin_share:
                showShareDialog();
                break;
            case R.id.dissmiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment; messages are handled on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != HandlerConstant.BOOK_RACK) {
                return;
            }
            FollowBean followBean = (FollowBean) msg.obj;
            // A failed or empty answer leaves the flag, the label and the subscribers untouched,
            // with no toast.
            if (followBean == null || followBean.getCode() != 200 || followBean.getData() == null) {
                return;
            }
            boolean did = followBean.getData().isDid();
            // The flag is written first, so onActivityCreated shows the right text when the sheet
            // is shown again.
            dataBean.setFollowBook(did);
            if (tvRack != null) {
                tvRack.setText(did ? "已加入书架" : "加入书架");
            }
            ToastUtil.show(did ? "已加入书架" : "已取消加入书架", Toast.LENGTH_SHORT);
            BookResultBean bookResultBean = new BookResultBean();
            bookResultBean.setBookId(dataBean.getId());
            bookResultBean.setBookRack(did);
            // Event 333 carries the book id and the new flag, so subscribers can match the book by
            // its id.
            EventBus.getDefault().post(new EventBusType(333, bookResultBean));
        }
    };

    /*
    分享
     */
    private void showShareDialog() {
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        // Anchored at the bottom of tvRack's window, so this needs the sheet's view to exist.
        final PopupWindow popupWindow = DialogUtil.showPopWindow(contentView);
        popupWindow.showAtLocation(tvRack, Gravity.BOTTOM, 0, 0);
        // Dims from 1 to 0.5. The dismiss listener below reverses it, so brightness comes back on
        // any path that closes the popup.
        ChangeBackGrounUtil.dimBackground(getActivity(), 1f, 0.5f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first for every button. Cancel then falls to default and shares
                // nothing.
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_wx:
                        startShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.tv_pyq:
                        startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.tv_qq:
                        startShare(SHARE_MEDIA.QQ);
                        break;
                    case R.id.tv_kj:
                        startShare(SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_wx).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_pyq).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_qq).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_kj).setOnClickListener(listener);
        // Cancel uses the same listener, so all it does is dismiss.
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeBackGrounUtil.dimBackground(getActivity(), 0.5f, 1f);
            }
        });
    }

    private void startShare(SHARE_MEDIA share_media) {
        // The link carries only the book id. The title is the app name and the description is the
        // book name.
        UMWeb web = new UMWeb("http://share.example/api/app/shareBook?id=" + dataBean.getId());
        web.setTitle(getString(R.string.app_name));
        web.setDescription(dataBean.getBookName());
        // The outcome goes to umShareListener, which only shows one toast for each result.
        new ShareAction(getActivity()).setPlatform(share_media)
                .setCallback(umShareListener).withMedia(web).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLong("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showLong("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLong("分享已取消");
        }
    };
}
