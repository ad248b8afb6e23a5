/*
 * Shows followed users from a list of Focus.DataBean: a circular avatar loaded with Glide,
 * nickname, introduction, fan and video counts, and a follow button. The button's text and
 * background come from isFollowUser. A tap on it is passed to a callback set from outside, which
 * receives the position and the user id. Taps on the avatar or name open the author screen for
 * that user id. Every listener reads list.get(position) at tap time, so the list must still hold
 * that position then.
 */
package com.lannevan.soft.lfd.adapter.focus;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.adapter.main.SearchResultAdapter;
import com.ixlevan.utils.library.bean.Focus;

import java.util.List;

public class FocusPopleAdapter extends RecyclerView.Adapter<FocusPopleAdapter.ViewHolder> {

    private List<Focus.DataBean> list;
    private Activity activity;
    /**
     * Overwritten by each bind, so it holds only the most recently bound bean; the listeners look
     * the bean up from list instead.
     */
    private Focus.DataBean dataBean;
    // Create the listner
    public SearchResultAdapter.SearchUserFollowListnear searchUserFollowListnear;

    public FocusPopleAdapter(Activity activity, List<Focus.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(activity, R.layout.item_search_user, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder viewHolder, final int position) {
        // 取出 个体实体类
        dataBean = list.get(position);
        // circleCrop makes the avatar round, and the default user image shows while loading and
        // when the load fails.
        RequestOptions options = new RequestOptions();
        options = options.circleCrop()
                .placeholder(R.mipmap.user_default)
                .error(R.mipmap.user_default);
        //头像
        Glide.with(activity)
                .load("http://media.example/" + dataBean.getImgurl()).apply(options).into(viewHolder.userHeadImg);
        //昵称
        viewHolder.userName.setText(dataBean.getNickname());
        //简短介绍
        viewHolder.userIntorduce.setText(dataBean.getIntroduction());
        //粉丝 数
        viewHolder.userBeanVermicellNum.setText("粉丝" + dataBean.getFansCount());
        //视频
        viewHolder.userVideoNum.setText("视频" + dataBean.getIssueSerialCount());
        // One isFollowUser value picks both the label and the background, so the two always match.
        viewHolder.userFollow.setText(dataBean.isFollowUser() ? "已关注" : "关注");
        viewHolder.userFollow.setBackground(activity.getResources().getDrawable(dataBean.isFollowUser() ? R.drawable.videodetail_nosubscription : R.drawable.reading_comprehension_back));
        //这个 需要将 适配器 转化为 一个 接口类 在外面实现 点击事件
        viewHolder.userFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the callback must be set through
                // setSearchUserFollowListnear before any follow button is tapped.
                searchUserFollowListnear.follow(position, list.get(position).getId());
            }
        });
        // 监听头像点击
        viewHolder.userHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 opens nothing; any other id is passed to the author screen as "id".
                if (list.get(position).getId() == 0) return;
                Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                activity.startActivity(intent);
            }
        });
        //点击用户名
        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getId() == 0) return;
                Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                intent.putExtra("id", list.get(position).getId());
                activity.startActivity(intent);
            }
        });
        viewHolder.item_search_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Uses the user id as the stable id, which RecyclerView reads only when stable ids are
        // turned on.
        return list.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; unlike a null guard, this call needs one to exist.
        return list.size();
    }

    /**
     * Takes the callback type declared in SearchResultAdapter, so the nested interface below
     * cannot be passed here.
     */
    public void setSearchUserFollowListnear(SearchResultAdapter.SearchUserFollowListnear searchUserFollowListnear) {
        this.searchUserFollowListnear = searchUserFollowListnear;
    }

    /**
     * follow receives the adapter position captured at bind time and the user's id.
     */
    public interface SearchUserFollowListnear {
        void follow(int position, int id);
    }

    /**
     * The binding class fills these fields through ButterKnife.bind, so every id must exist in
     * item_search_user.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head_img)
        ImageView userHeadImg;
        @BindView(R.id.user_follow)
        TextView userFollow;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_intorduce)
        TextView userIntorduce;
        @BindView(R.id.user_beanVermicell_num)
        TextView userBeanVermicellNum;
        @BindView(R.id.user_video_num)
        TextView userVideoNum;
        @BindView(R.id.item_search_rel)
        RelativeLayout item_search_rel;

        public ViewHolder( @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
