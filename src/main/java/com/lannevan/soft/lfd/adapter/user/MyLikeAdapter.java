/*
 * Shows the user's liked videos as cards and routes taps on them to playback, author and like
 * actions. The two-argument onBindViewHolder binds a card in full. The payload overload redraws
 * only the like icon and count, so a refresh after a like change does not reload the images. Like
 * taps and the "myLike" payload are passed to the RecommendStaggerListnear set from outside, with
 * the episode id and adapter position; the adapter itself never changes its list. A tap on the
 * cover opens one of four video screens, chosen by the film flag and the video format.
 */
package com.lannevan.soft.lfd.adapter.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.HotTop;

import java.util.List;

/**
 * @Package: com.lannevan.soft.lfd.adapter.user
 * @ClassName: MyLikeAdapter
 * @Description: 我的点赞适配器
 */
public class MyLikeAdapter extends RecyclerView.Adapter<MyLikeAdapter.MyHolder> {

    private Activity activity;
    private List<HotTop.DataBean> list;
    /**
     * Callback for liking and removal. It must be set through setRecommendStaggerListnear before a
     * like icon is tapped or a "myLike" payload is bound, because both call it without a null
     * check.
     */
    public RecommendStaggerListnear recommendStaggerListnear;
    /**
     * Column width: screen width minus 30 pixels, halved. For example, a 1080-pixel screen gives
     * (1080 - 30) / 2 = 525.
     */
    private final int itemWidth;//屏幕宽度减去边距后的一半
    /**
     * Position of the last tapped like icon, written by the like click listener.
     */
    private int selectPosition;
    private int[] imgWH;

    public MyLikeAdapter(Activity activity, List<HotTop.DataBean> list) {
        this.activity = activity;
        this.list = list;

        // Integer division rounds down, so a 1081-pixel screen also gives 1051 / 2 = 525.
        itemWidth = (ScreenUtils.getWidth(activity) - 30) / 2;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With a null parent the attach flag has no effect, and the view comes back unattached for
        // RecyclerView to add.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_mylike_layout, null, true);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int position, @NonNull List<Object> payloads) {

        // Empty payloads mean a full rebind, so the call is passed to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(myHolder, position);
        } else {
            // Only the first payload is checked. "myLike" shows the unliked icon and asks the
            // listener to delete the item by episode id and position; this adapter does not remove
            // the item from list itself.
            if (payloads.get(0).equals("myLike")) {
                myHolder.attention_image.setBackground(activity.getResources().getDrawable(R.mipmap.icon_like_unchecked));
                myHolder.attention_image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_scale));
                recommendStaggerListnear.delData(list.get(position).getEpisodeId(), position);
            } else {
                // Any other payload re-reads the bean and refreshes only the like count and icon,
                // with the same scale animation.
                HotTop.DataBean dataBean = list.get(position);
                myHolder.attention_num.setText(dataBean.getThumbCount() + "");
                myHolder.attention_image.setBackground(dataBean.isThumbEpisode() ? activity.getResources().getDrawable(R.mipmap.icon_like_checked) : activity.getResources().getDrawable(R.mipmap.icon_like_unchecked));
                myHolder.attention_image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_scale));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        final HotTop.DataBean dataBean = list.get(position);
        //当前图片的适配
        ViewGroup.LayoutParams layoutParams = myHolder.imageView.getLayoutParams();
        // Film items get a wide cover at half the column width and the episode name only. Other
        // items get a tall cover at 1.3 times the column width and the series name plus the
        // episode name. With a 525-pixel column, 525 * 0.5 truncates to 262 and 525 * 1.3
        // truncates to 682.
        if (dataBean.getIsFilm() == 1) {
            layoutParams.height = (int) (((ScreenUtils.getWidth(activity) - 30) / 2) * 0.5);
            myHolder.title.setText(dataBean.getEpisodeName());
        } else {
            layoutParams.height = (int) (((ScreenUtils.getWidth(activity) - 30) / 2) * 1.3);
            myHolder.title.setText(dataBean.getName() + " " + dataBean.getEpisodeName());
        }
        // The height is set on every bind because a recycled holder may have been sized for the
        // other kind of item.
        myHolder.imageView.setLayoutParams(layoutParams);

        String imgUrl = "http://media.example/" + dataBean.getImgurl();
        //给图片设置默认圆角
        CornerTransform cornerTransform = new CornerTransform(activity, 15);
        cornerTransform.setExceptCorner(false, false, true, true);
        // skipMemoryCache makes Glide bypass its in-memory cache, so each bind loads the bitmap
        // again.
        Glide.with(activity).asBitmap().load(imgUrl).skipMemoryCache(true).transform(cornerTransform).into(myHolder.imageView);
        //总观看数
        myHolder.tv_ViewsNumber.setText(dataBean.getPlayCountDesc() + "");
        //用户头像
        ImageLoaderUtil.getInstance().loadCircleImage(activity, "http://media.example/" + dataBean.getUserImg(), myHolder.user_image);
        //用户名字
        myHolder.user_name.setText(dataBean.getUserNickName());
        //时长
        if (dataBean.getTotalSeconds()>0) {
            // Only a positive total shows a duration. The else branch clears text left over from a
            // recycled holder.
            myHolder.tv_episode.setText(TimeUtils.formats(dataBean.getTotalSeconds()));
        } else {
            myHolder.tv_episode.setText("");
        }
        //点赞数
        myHolder.attention_num.setText(dataBean.getThumbCount() + "");
        // The icon shows checked or unchecked according to isThumbEpisode.
        myHolder.attention_image.setBackground(dataBean.isThumbEpisode() ? activity.getResources().getDrawable(R.mipmap.icon_like_checked) : activity.getResources().getDrawable(R.mipmap.icon_like_unchecked));
        //点赞
        myHolder.attention_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener changes no view itself. The icon and count are redrawn by the
                // payload overload when the item is notified with a payload.
                recommendStaggerListnear.thump(dataBean.getEpisodeId(), position);
                selectPosition = position;
            }
        });

        // The intent is a field of this listener and is replaced on every tap.
        myHolder.imageView.setOnClickListener(new View.OnClickListener() {
            private Intent intent;
            @Override
            public void onClick(View v) {
                // Film items go to the single-video screens: format 0 opens the landscape detail
                // screen, and any other value opens the portrait screen. Only the episode id is
                // passed, as "singleId".
                if (dataBean.getIsFilm() == 1) {
                    if (dataBean.getVideoformat()==0){
                        intent = new Intent(activity, SingleLandscapeVideoDetailActivity.class);
                    } else {
                        intent = new Intent(activity, SinglePortraitVideoActivity.class);
                    }
                    intent.putExtra("singleId", dataBean.getEpisodeId());
                    activity.startActivity(intent);
                } else {
                    if (dataBean.getVideoformat()==0){
                        intent = new Intent(activity,EpisodeLandscapeVideoActivity.class);
                    } else {
                        intent = new Intent(activity,EpisodePortraitVideoActivity.class);
                    }
                    // Series items pass the series id from getId, the episode id, and the value of
                    // getSeconds under "current".
                    intent.putExtra("serialId", dataBean.getId());
                    intent.putExtra("singleId", dataBean.getEpisodeId());
                    intent.putExtra("current", dataBean.getSeconds());
                    activity.startActivity(intent);
                }
            }
        });

        myHolder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean again at tap time, using the position captured at bind time.
                HotTop.DataBean dataBean = list.get(position);
                Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                intent.putExtra("id", dataBean.getUserId());
                activity.startActivity(intent);
            }
        });

        myHolder.user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotTop.DataBean dataBean = list.get(position);
                Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                intent.putExtra("id", dataBean.getUserId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Returns the list the adapter reads from, not a copy, so changes made through it are what the
     * next bind shows.
     */
    public List<HotTop.DataBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView, user_image, attention_image;
        TextView title, user_name,attention_num;
        TextView tv_ViewsNumber;
        TextView tv_episode;
        RelativeLayout filminter_image_rel;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.immorttal_image);
            title = itemView.findViewById(R.id.video_title);
            tv_ViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tv_episode = itemView.findViewById(R.id.tv_episode);
            user_image = itemView.findViewById(R.id.UserHead_img);
            user_name = itemView.findViewById(R.id.UserName);
            attention_image = itemView.findViewById(R.id.attention_image);
            attention_num = itemView.findViewById(R.id.tv_attention);
            filminter_image_rel = itemView.findViewById(R.id.filminter_image_rel);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow positions rather than items.
        return position;
    }

    public void setRecommendStaggerListnear(RecommendStaggerListnear recommendStaggerListnear) {
        this.recommendStaggerListnear = recommendStaggerListnear;
    }

    /**
     * Both callbacks receive the episode id and adapter position of the affected card.
     */
    public interface RecommendStaggerListnear {
        void delData(int episodeId, int postion);

        void thump(int episodeId, int postion);
    }
}
