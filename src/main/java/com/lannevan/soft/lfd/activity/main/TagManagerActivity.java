/*
 * Fills two local lists, my channels and other channels, from one GET_CHANNEL answer using each
 * item's isSelect flag, and shows them in two four-column grids. A tap in either grid sends the
 * same setChannel call with the channel's id; on success the whole set is loaded again rather than
 * moved locally. Dragging inside the first grid reorders it through myAdapter.onMove and, when the
 * drag ends, sends the full id order. A failed sort loads the server's order again.
 */
package com.lannevan.soft.lfd.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.ChannelBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.main.TagManagerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 频道管理: the user's channels (tap removes, long press and drag sorts) over the other channels
 * (tap adds). GET_CHANNEL loads both, SET_CHANNEL adds or removes one, SORT_CHANNEL saves the order.
 */
public class TagManagerActivity extends BaseActivity {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.my_channel_recycler)
    RecyclerView myChannelRecycler;
    @BindView(R.id.more_channel_recycler)
    RecyclerView moreChannelRecycler;

    /**
     * Filled in place on each load, so the adapters given these lists must be notified after every
     * refill.
     */
    private List<ChannelBean.DataBean> myList = new ArrayList<>();
    private List<ChannelBean.DataBean> moreList = new ArrayList<>();
    private TagManagerAdapter myAdapter;
    private TagManagerAdapter moreAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_manager);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.tag_manager_title);
        // The request carries only the id; nothing sent from here says whether the tap adds or
        // removes the channel.
        TagManagerAdapter.OnTagClickListener onTagClickListener = new TagManagerAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(ChannelBean.DataBean dataBean) {
                HttpMethod.setChannel(dataBean.getId(), handler);
            }
        };
        myAdapter = new TagManagerAdapter(this, myList, true, onTagClickListener);
        moreAdapter = new TagManagerAdapter(this, moreList, false, onTagClickListener);
        myChannelRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        myChannelRecycler.setAdapter(myAdapter);
        moreChannelRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        moreChannelRecycler.setAdapter(moreAdapter);
        // Drag is allowed in all four directions for the grid; swipe flags are 0, so onSwiped is
        // never reached.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Set by any onMove in the current drag and cleared when saving, so a long press
            // released without moving sends no sort.
            private boolean moved;

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Adapter positions are used so the move matches the data order, not the on-screen
                // order of children.
                myAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                moved = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }

            // Runs when the dragged item is let go, so the order is saved once per drag rather
            // than once per step.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (moved) {
                    moved = false;
                    saveSort();
                }
            }
        }).attachToRecyclerView(myChannelRecycler);
        HttpMethod.getChannel(handler);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_bank) {
            finish();
        }
    }

    /**
     * Sends the whole order of my channels, e.g. ids 3, 7 and 1 become "3,7,1".
     */
    private void saveSort() {
        List<String> ids = new ArrayList<>();
        for (ChannelBean.DataBean dataBean : myList) {
            ids.add(dataBean.getId());
        }
        HttpMethod.sortChannel(TextUtils.join(",", ids), handler);
    }

    /**
     * Created on the main thread with the default constructor, so its messages are handled there,
     * next to the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.GET_CHANNEL_SUCCESS:
                    ChannelBean channelBean = (ChannelBean) msg.obj;
                    // A failed load leaves both lists as they were and only shows the server's
                    // desc.
                    if (!channelBean.isSussess()) {
                        ToastUtil.show(channelBean.getDesc(), Toast.LENGTH_SHORT);
                        break;
                    }
                    // Both lists are cleared before refilling so that repeated loads do not
                    // duplicate items.
                    myList.clear();
                    moreList.clear();
                    for (ChannelBean.DataBean dataBean : channelBean.getData()) {
                        (dataBean.isSelect() ? myList : moreList).add(dataBean);
                    }
                    myAdapter.notifyDataSetChanged();
                    moreAdapter.notifyDataSetChanged();
                    break;
                case HandlerConstant.SET_CHANNEL_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean.isSussess()) {
                        // A successful add or remove reloads both lists, so the grids show the
                        // server's view of the change.
                        HttpMethod.getChannel(handler);
                    } else {
                        ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);
                    }
                    break;
                case HandlerConstant.SORT_CHANNEL_SUCCESS:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (!baseBean.isSussess()) {
                        // the order was not kept: show the server's again
                        ToastUtil.show(baseBean.getDesc(), Toast.LENGTH_SHORT);
                        HttpMethod.getChannel(handler);
                    }
                    break;
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.show(msg.obj.toString(), Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so late answers do not touch views of a destroyed screen.
        removeHandler(handler);
    }
}
