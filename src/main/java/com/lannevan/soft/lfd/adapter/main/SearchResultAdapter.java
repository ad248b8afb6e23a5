/*
 * Feeds a RecyclerView with search results of a single kind, chosen by the mode given to the
 * constructor: 0 serials, 1 users, 2 episodes, 3 books. getItemViewType reports that mode for
 * every row, onCreateViewHolder turns it into the matching holder, and getItemCount reads the size
 * of the matching list. onBindViewHolder picks the list by the holder's class and fills the row
 * from the item at that position. Taps on rows start detail activities, while follow taps go out
 * through SearchUserFollowListnear, and followUser flips the stored flag and redraws the row.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.user.UserActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.SearchBookBean;
import com.ixlevan.utils.library.bean.SearchEPBean;
import com.ixlevan.utils.library.bean.SearchSerialBean;
import com.ixlevan.utils.library.bean.SearchUserBean;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.view.OvalImageViews;

import java.util.ArrayList;
import java.util.List;

//搜索结果适配器
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load images, read SPUtil preferences and start activities.
     */
    private Context context;
    /**
     * When mode is outside 0 to 3, getItemCount returns 0, so no rows appear.
     */
    private int mode = -1;
    /**
     * The lists start empty, so a mode shows no rows until its setter is called. followUser reads
     * and changes userList whatever the mode.
     */
    private List<SearchSerialBean.DataBean> serialList = new ArrayList<>();
    private List<SearchUserBean.DataBean> userList = new ArrayList<>();
    private List<SearchEPBean.DataBean> epList = new ArrayList<>();
    private List<SearchBookBean.DataBean> bookList = new ArrayList<>();
    /**
     * Created once and reused by the serial, book, user-row and episode avatar click handlers,
     * each setting its target class and extras just before startActivity.
     */
    private final Intent intent;
    public SearchUserFollowListnear searchUserFollowListnear;

    public SearchResultAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        intent=new Intent();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row. The result is
     * visible only when mode is 0, and likewise for the setters below with modes 1, 2 and 3.
     */
    public void setSerialList(List<SearchSerialBean.DataBean> list) {
        this.serialList = list;
        this.notifyDataSetChanged();//更新视图
    }

    public void setUserList(List<SearchUserBean.DataBean> list) {
        this.userList = list;
        this.notifyDataSetChanged();
    }

    public void setEPList(List<SearchEPBean.DataBean> data) {
        this.epList = data;
        this.notifyDataSetChanged();
    }

    public void setBookList(List<SearchBookBean.DataBean> bookList) {
        this.bookList = bookList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == 0) {
            return new SerialViewHolder(View.inflate(context, R.layout.item_search_result, null));
        } else if (type == 1) {
            return new UserViewHolder(View.inflate(context, R.layout.item_search_user, null));
        } else if (type == 2) {
            return new EPViewHolder(View.inflate(context, R.layout.item_search_ep, null));
        }else if(type==3) {
            return new SearchBookViewHolder(View.inflate(context, R.layout.item_search_book_layout, null));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SerialViewHolder) {
            SerialViewHolder serialViewHolder = (SerialViewHolder) viewHolder;
            final SearchSerialBean.DataBean dataBean = serialList.get(position);
            // Image paths in the bean are relative and are appended to a fixed host prefix.
            final String imgUrl="http://media.example/" + dataBean.getSerialImgUrl();
            // Stores the URL as a keyed tag under R.id.imageid, which the next condition reads
            // back before Glide loads into the view.
            serialViewHolder.imgHead.setTag(R.id.imageid,imgUrl);
            if(serialViewHolder.imgHead.getTag(R.id.imageid)!=null&&imgUrl==serialViewHolder.imgHead.getTag(R.id.imageid)) {
                Glide.with(context).load(imgUrl).into(serialViewHolder.imgHead);

            }
            serialViewHolder.tvTitle.setText(dataBean.getSerialName());
            // Status 0 marks an upcoming serial, 1 shows the latest episode number and 2 the total
            // count. For example, status 2 with an episode count of 24 shows the complete-24
            // label. Any other status leaves whatever text the recycled row last showed.
            switch (dataBean.getUpdateStatus()) {
                case 0:
                    serialViewHolder.tvStatus.setText("即将开播");
                    break;
                case 1:
                    serialViewHolder.tvStatus.setText(Html.fromHtml("更新至 " + "<font >" + "第" + dataBean.getEpisodeCount() + "集" + "</font>"));
                    break;
                case 2:
                    serialViewHolder.tvStatus.setText(Html.fromHtml("<font >" + "全" + dataBean.getEpisodeCount() + "集" + "</font>"));
                    break;

                default:

            }
            // Recycled holders still carry the previous serial's chips, so they are removed first;
            // otherwise tags would pile up on each rebind.
            serialViewHolder.flowViewGroup.removeAllViews();


            // At most three chips are added, in the order language, year, region, and each only
            // when present: an empty string or a year of 0 is skipped.
            if (!dataBean.getLanguage().equals("")) {
                // The group is given as parent with attachToRoot false, so the chip gets the
                // group's layout params but is attached only by addView.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_flowgroup_tv_layout,
                        serialViewHolder.flowViewGroup, false);
                textView.setText(dataBean.getLanguage());
                serialViewHolder.flowViewGroup.addView(textView);
            }


            if (dataBean.getYear() != 0) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_flowgroup_tv_layout,
                        serialViewHolder.flowViewGroup, false);
                // Prefixing "" turns the int into text, for example 2019 into "2019". Passing a
                // bare int to setText would be taken as a string resource id.
                textView.setText("" + dataBean.getYear());
                serialViewHolder.flowViewGroup.addView(textView);

            }
            if (!dataBean.getRegion().equals("")) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.home_flowgroup_tv_layout,
                        serialViewHolder.flowViewGroup, false);
                textView.setText(dataBean.getRegion());
                serialViewHolder.flowViewGroup.addView(textView);

            }

            serialViewHolder.search_result_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   //录入搜索的连续剧
                    if (dataBean.getUpdateStatus() == 0) {
                        ToastUtil.showLong("敬请期待");
                        return;
                    } else {

                        if (dataBean.getVideoformat() == 0) {
                            intent.setClass(context, EpisodeLandscapeVideoActivity.class);
                            intent.putExtra("serialId", dataBean.getId());
                            context.startActivity(intent);
                        }
                        else {
                            intent.setClass(context, EpisodePortraitVideoActivity.class);
                            intent.putExtra("serialId", dataBean.getId());
                            context.startActivity(intent);
                        }
                    }
                    //执行录入
                    HttpMethod.setSearchCount(dataBean.getId());
                }
            });

        } else if (viewHolder instanceof EPViewHolder) {
            // The episode cover loads as a plain image and the uploader avatar as a circle, using
            // the same host prefix as serial images.
            EPViewHolder epViewHolder = (EPViewHolder) viewHolder;
            final SearchEPBean.DataBean dataBean = epList.get(position);

            ImageLoaderUtil.getInstance().loadImage(context, "http://media.example/" + dataBean.getEpImgUrl(), epViewHolder.immorttalImage);
            ImageLoaderUtil.getInstance().loadCircleImage(context, "http://media.example/" + dataBean.getUserImgUrl(), epViewHolder.UserHeadImg);
            epViewHolder.tvViewsNumber.setText(dataBean.getPlayCountDesc() + "");
            epViewHolder.videoTitle.setText(dataBean.getEpName());
            epViewHolder.UserName.setText(dataBean.getNickName());
            // The nickname and the avatar both open AuthorDetailsActivity with getUserId as "id".
            // The name uses a new Intent and the avatar the shared field.
            epViewHolder.UserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AuthorDetailsActivity.class);
                    intent.putExtra("id", dataBean.getUserId());
                    context.startActivity(intent);
                }
            });
            epViewHolder.UserHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(context, AuthorDetailsActivity.class);
                    intent.putExtra("id", dataBean.getUserId());
                    context.startActivity(intent);
                }
            });
            // videoformat 0 opens the landscape single-video detail and any other value the
            // portrait player, each receiving the episode id as "singleId".
            epViewHolder.search_ep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    if (dataBean.getVideoformat() == 0) {
                        intent.setClass(context, SingleLandscapeVideoDetailActivity.class);
                        intent.putExtra("singleId",dataBean.getEpId());
                        context.startActivity(intent);
                    }
                    else {
                        intent.setClass(context,SinglePortraitVideoActivity.class);
                        intent.putExtra("singleId",dataBean.getEpId());
                        context.startActivity(intent);
                    }
                }
            });

        } else if (viewHolder instanceof UserViewHolder) {
            final UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            final SearchUserBean.DataBean dataBean = userList.get(position);
            final String imgUrl="http://media.example/" + dataBean.getUserImgUrl();
            userViewHolder.userHeadImg.setTag(R.id.imageid,imgUrl);
            if(userViewHolder.userHeadImg.getTag(R.id.imageid)!=null&&imgUrl==userViewHolder.userHeadImg.getTag(R.id.imageid)) {
                ImageLoaderUtil.getInstance().loadCircleImage(context,imgUrl, userViewHolder.userHeadImg);

            }

            userViewHolder.userName.setText(dataBean.getNickName());
            userViewHolder.userIntorduce.setText(dataBean.getIntroduction());
            // Each counter is appended to its label as text, for example a fans count of 12 gives
            // the fans label followed by "12".
            userViewHolder.userBeanVermicellNum.setText("粉丝" + dataBean.getFansCount());
            userViewHolder.userVideoNum.setText("视频" + dataBean.getIssueSerialCount());
            // Both the text and the background follow isFollowUser, so followUser only has to flip
            // the flag and notify for this bind to redraw the button.
            userViewHolder.userFollow.setText(dataBean.isFollowUser()?"已关注":"关注");
            userViewHolder.userFollow.setBackground(dataBean.isFollowUser()?context.getResources().getDrawable(R.drawable.videodetail_nosubscription): context.getResources().getDrawable(R.drawable.reading_comprehension_back));
            // Hides the follow button on the row whose id matches the stored USER_ID, compared as
            // text, for example "42" against 42 + "". Both branches set visibility because holders
            // are reused between rows.
            if (SPUtil.getInstance(context).getString("USER_ID").equals(dataBean.getId() + "")) {
                userViewHolder.userFollow.setVisibility(View.GONE);
            } else {
                userViewHolder.userFollow.setVisibility(View.VISIBLE);
            }
            // Passes the position captured at this bind and the user id. The listener must be set
            // before any tap, because it is called without a null check.
            userViewHolder.userFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchUserFollowListnear.follow(position,dataBean.getId());
                }
            });

            userViewHolder.item_search_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 leads nowhere, so the tap is ignored.
                    if (dataBean.getId() == 0) {
                        return;
                    }
                    // The matching user opens UserActivity with isComment 1; anyone else opens
                    // AuthorDetailsActivity with their id.
                    if (SPUtil.getInstance(context).getString("USER_ID").equals(dataBean.getId() + "")) {
                        intent.setClass(context, UserActivity.class);
                        intent.putExtra("isComment",1);
                    } else {
                        intent.setClass(context, AuthorDetailsActivity.class);
                        intent.putExtra("id", dataBean.getId());
                    }
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof SearchBookViewHolder) {
            final SearchBookBean.DataBean dataBean = bookList.get(position);
            SearchBookViewHolder searchBookViewHolder = (SearchBookViewHolder) viewHolder;
            searchBookViewHolder.tv_title.setText(dataBean.getBookName());
            searchBookViewHolder.tv_bookAuthor.setText(dataBean.getBookAuthor());
            // For books, status 0 shows the finished label and anything else the ongoing one. This
            // differs from serials, where 0 means not yet aired.
            searchBookViewHolder.tv_status.setText(dataBean.getUpdateStatus() == 0 ? "完结" : "连载");
            // The cover URL comes from StringUtils.getImageUrl instead of the fixed prefix, and
            // the 4dp corner radius is converted to pixels for the screen.
            ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(dataBean.getBookImg()), ScreenUtils.dpToPx(4), searchBookViewHolder.img_head);


            searchBookViewHolder.search_book_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the book id is set on the BookResultBean, which travels to
                    // BookDetailActivity as the "BookResult" extra.
                    BookResultBean bookResult = new BookResultBean();
                    bookResult.setBookId(dataBean.getId());
                    intent.setClass(context, BookDetailActivity.class);
                    intent.putExtra("BookResult", bookResult);
                    context.startActivity(intent);
                }

            });
        }
    }

    public void setSearchUserFollowListnear(SearchUserFollowListnear searchUserFollowListnear) {
        this.searchUserFollowListnear = searchUserFollowListnear;
    }
    /**
     * Receives the tapped row's position and user id. The adapter changes nothing itself until
     * followUser is called.
     */
    public interface SearchUserFollowListnear{
        void follow(int position,int userId);
    }

    /**
     * The item id is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mode;
    }

    /**
     * For example, mode 3 with 8 books gives 8 rows.
     */
    @Override
    public int getItemCount() {
        if (mode == 0) {
            return serialList.size();
        } else if (mode == 1) {
            return userList.size();
        } else if (mode == 2) {
            return epList.size();
        } else if (mode == 3){
            return bookList.size();
        }
        return 0;
    }

    /**
     * Flips the follow flag of the user at followposition, shows the toast for the new state and
     * rebinds only that row. For example, a followed user becomes unfollowed with the unfollow
     * toast. The position must be within userList, or get throws.
     */
    public void followUser(int followposition) {
        SearchUserBean.DataBean searchUserbean = userList.get(followposition);
       if(searchUserbean.isFollowUser()){
           ToastUtil.show("取消关注成功",Toast.LENGTH_SHORT);
           userList.get(followposition).setFollowUser(false);
       }else {
           ToastUtil.show("关注成功",Toast.LENGTH_SHORT);
           userList.get(followposition).setFollowUser(true);
       }

        notifyItemChanged(followposition);
    }

    public class SerialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        OvalImageViews imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.more_image_Rel)
        RelativeLayout more_rel;
        @BindView(R.id.flowViewGroup)
        FlowViewGroup flowViewGroup;
        @BindView(R.id.search_result_rel)
        RelativeLayout search_result_rel;


        public SerialViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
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

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class EPViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.immorttal_image)
        ImageView immorttalImage;
        @BindView(R.id.videonum_img)
        ImageView videonumImg;
        @BindView(R.id.tv_ViewsNumber)
        TextView tvViewsNumber;
        @BindView(R.id.tv_episode)
        TextView tvEpisode;
        @BindView(R.id.video_title)
        TextView videoTitle;
        @BindView(R.id.UserHead_img)
        ImageView UserHeadImg;
        @BindView(R.id.UserName)
        TextView UserName;
        @BindView(R.id.search_ep)
        RelativeLayout search_ep;

        public EPViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Uses the same img_head, tv_title and tv_status ids as SerialViewHolder, but looks them up in
     * the book layout, with the image typed as a plain ImageView.
     */
    public class SearchBookViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_bookAuthor)
        TextView tv_bookAuthor;
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.search_book_rel)
        RelativeLayout search_book_rel;

        public SearchBookViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the context given to the constructor.
     */
    public Context getContext() {
        return context;
    }

}
