/*
 * Drives a fixed four-row focus page: position 0 is a search bar, 1 a bookshelf grid, 2 a
 * subscription list and 3 a recommendation grid. For each row, its position, view type and item id
 * are the same number. The bookshelf, subscription and recommendation rows each host a nested
 * RecyclerView. Its adapter is built on first bind from one of this adapter's list fields and only
 * notified afterwards. The setters refill or extend those fields in place and then rebind just
 * their row, so the nested adapter is refreshed through its holder's setData.
 */
package com.lannevan.soft.lfd.adapter.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.read.BookRackActivity;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.adapter.read.FocusBookRackAdapter;
import com.ixlevan.utils.library.bean.BookRackBean;
import com.ixlevan.utils.library.bean.FocusRecommendBean;
import com.ixlevan.utils.library.bean.HotTop;

import java.util.ArrayList;
import java.util.List;

public class StickyExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Row positions that also serve as view types and item ids; notifyItemChanged(READ) and the
     * like rely on that.
     */
    private int SEARCH=0;
    private int READ=1;
    private int SUBSCRIBE=2;
    private int RECOMMEND=3;
    /**
     * These tags are written onto itemView for FocusActivity's scroll listener, which shifts the
     * sticky header by them. The contentDescription carries that row's header text.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public static final int SEARCH_STICKY_VIEW = 0;
    /**
     * These list objects are never replaced, only cleared and refilled or appended to, so a nested
     * adapter built on one of them keeps pointing at current data.
     */
    private List<BookRackBean.DataBean> bookRackBeanList = new ArrayList<>();
    private List<HotTop.DataBean> SubscribeList = new ArrayList<>();
    private List<FocusRecommendBean.DataBean> recommendList = new ArrayList<>();

    /**
     * context must be an Activity once the subscription row (with data) or the recommendation row
     * is bound, because those holders cast it.
     */
    public StickyExampleAdapter(Context context) {
        this.context = context;
    }
    /**
     * Empty means the search field keeps its layout hint.
     */
    private String searchName="";
    public void setSearchHide(String name){
        this.searchName=name;
        // Rebinds all four rows, not only the search bar.
        notifyDataSetChanged();
    }
    public void setBookRackBeanList(List<BookRackBean.DataBean> bookRackBeanList) {
        // Old entries are dropped before copying. A null argument throws after the clear, leaving
        // the row empty on its next bind.
        this.bookRackBeanList.clear();
        this.bookRackBeanList.addAll(bookRackBeanList);
        notifyItemChanged(READ);
    }

    public void setSubscribeList(List<HotTop.DataBean> subscribeList) {
        // The list is copied into the field FocusListAdapter already holds, so a later call with a
        // different list is shown by the inner adapter too.
        this.SubscribeList.clear();
        this.SubscribeList.addAll(subscribeList);
        notifyItemChanged(SUBSCRIBE);
    }

    public void setRecommendList(List<FocusRecommendBean.DataBean> recommendList) {
        // An empty page is ignored; pages are only appended, never cleared, so two pages of 10
        // give 20 cards.
        if (recommendList.size()>0) {
            this.recommendList.addAll(recommendList);
            // The outer row is rebound. RecommendHolder.setData then tells the inner adapter its
            // data changed.
            notifyItemChanged(RECOMMEND);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // getItemViewType yields only 0 to 3, so the null return below is never reached.
        if (i==SEARCH){

            View view = LayoutInflater.from(context).inflate(R.layout.layout_list_item, null, true);
            return new RecyclerViewHolder(view);
        }else if (i==READ){
            View view = LayoutInflater.from(context).inflate(R.layout.foucus_read_layout, null, true);
            return new ReadHolder(view);
        }else if (i==SUBSCRIBE){
            // Unlike the other rows, this one inflates against the parent without attaching, so
            // the layout's root layout_ attributes are kept.
            View view = LayoutInflater.from(context).inflate(R.layout.foucus_subscrebe_layout, viewGroup, false);
            return new SubscribeHolder(view);
        }else if (i==RECOMMEND){
            View view = LayoutInflater.from(context).inflate(R.layout.foucus_recommend_layout, null, true);
            return new RecommendHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof  RecyclerViewHolder){
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            // The search row carries no sticky tag and an empty header text.
            holder.itemView.setContentDescription("");
            // The hint is overridden only for a non-empty name, but the click always passes
            // searchName, possibly empty.
            if (!searchName.equals("")){
                holder.search_et.setHint(searchName);

            }
            holder.search_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("searchHide",searchName);
                    context.startActivity(intent);
                }
            });
            holder.history_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time, so a login after binding takes effect
                    // without a rebind.
                    Intent intent = new Intent(context, MyApplication.isLogin() ? HistoryActivity.class : LoginActivity.class);
                    context.startActivity(intent);
                }
            });
        }else if (viewHolder instanceof ReadHolder){
            ReadHolder holder = (ReadHolder) viewHolder;
            holder.itemView.setTag(HAS_STICKY_VIEW);
            holder.itemView.setContentDescription(holder.readTv.getText());
            // Rebinding after setBookRackBeanList is what refreshes the nested grid.
            holder.setData(bookRackBeanList);
            holder.tv_book_rack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookRackActivity.class);
                    context.startActivity(intent);
                }
            });
        }else if (viewHolder instanceof SubscribeHolder){
           SubscribeHolder holder = (SubscribeHolder) viewHolder;
           // With no subscriptions, the placeholder shows and setData is skipped, so the nested
           // adapter is not created until the first non-empty bind. Both branches set the same tag
           // and header text.
           if (SubscribeList.size()<=0){
               holder.nodata_lin.setVisibility(View.VISIBLE);
               holder.subscribe_Recy.setVisibility(View.GONE);
               holder.itemView.setTag(HAS_STICKY_VIEW);
               holder.itemView.setContentDescription(holder.subscribe_tv.getText());
           }else {
               holder.nodata_lin.setVisibility(View.GONE);
               holder.subscribe_Recy.setVisibility(View.VISIBLE);
               holder.itemView.setTag(HAS_STICKY_VIEW);
               holder.itemView.setContentDescription(holder.subscribe_tv.getText());
               holder.setData(SubscribeList);

           }
        } else if (viewHolder instanceof RecommendHolder){
            RecommendHolder holder = (RecommendHolder) viewHolder;
            // Each bind keeps load-more on and pull-to-refresh off. finishLoadMore(true) ends any
            // running load-more as successful, so the rebind from setRecommendList also closes the
            // loading state.
            holder.smartRefreshLayout.setEnableLoadMore(true);
            holder.smartRefreshLayout.setEnableRefresh(false);
            holder.smartRefreshLayout.finishLoadMore(true);
            holder.itemView.setTag(HAS_STICKY_VIEW);
            holder.itemView.setContentDescription(holder.recommend_tv.getText());
            holder.setData(recommendList);
        }
    }
    @Override
    public long getItemId(int position)
    {
        // Ids mirror positions. Any other position falls back to RecyclerView.NO_ID from the
        // superclass, though getItemCount keeps positions at 0 to 3.
        if (position==SEARCH){
            return SEARCH;
        }else if (position==READ){
            return READ;
        }else if (position==SUBSCRIBE){
            return SUBSCRIBE;
        }else if (position==RECOMMEND){
            return RECOMMEND;
        }
        return super.getItemId(position);
    }
    @Override
    public int getItemViewType(int position) {

        if (position==SEARCH){
            return SEARCH;
        }else if (position==READ){
            return READ;
        }else if (position==SUBSCRIBE){
            return SUBSCRIBE;
        }else if (position==RECOMMEND){
            return RECOMMEND;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Always four rows, whether or not the lists hold data.
        return 4;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private EditText search_et;
        private ImageView history_image;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            search_et = itemView.findViewById(R.id.search_edit);
            history_image = itemView.findViewById(R.id.history_image);
        }
    }


    /*************************书架Holder***************************/
    public class ReadHolder extends RecyclerView.ViewHolder {
        TextView tv_book_rack;
        RecyclerView readBookRecy;
        TextView readTv;
        FocusBookRackAdapter focusBookRackAdapter;

        public ReadHolder(View itemView) {
            super(itemView);
            tv_book_rack = itemView.findViewById(R.id.tv_book_rack);
            readBookRecy = itemView.findViewById(R.id.read_book_recy);
            readTv = itemView.findViewById(R.id.read_tv);
        }
        /**
         * The first call sets up a four-column grid and an adapter over the bookRackBeanList
         * field, which is the same object bind passes in; later calls only notify.
         */
        public void setData(List<BookRackBean.DataBean> list){
            if (focusBookRackAdapter==null){
                GridLayoutManager mLayoutManager=new GridLayoutManager(context,4);
                readBookRecy.setLayoutManager(mLayoutManager);
                focusBookRackAdapter = new FocusBookRackAdapter(context, bookRackBeanList);
                readBookRecy.setAdapter(focusBookRackAdapter);
            }else {
                focusBookRackAdapter.notifyDataSetChanged();
            }
        }
    }

    /*************************订阅Holder***************************/
    public class SubscribeHolder extends RecyclerView.ViewHolder {
        private TextView subscribe_tv;
        private RecyclerView subscribe_Recy;
        private LinearLayout nodata_lin;

        private FocusListAdapter focusListAdapter;

        public SubscribeHolder(@NonNull View itemView) {
            super(itemView);
            subscribe_tv = itemView.findViewById(R.id.subscribe_tv);
            subscribe_Recy = itemView.findViewById(R.id.subscribe_recy);
            nodata_lin = itemView.findViewById(R.id.nodata_lin);
        }
        public void setData(List<HotTop.DataBean> list){
            if (focusListAdapter==null){
                focusListAdapter = new FocusListAdapter((Activity) context,list);


                // RecyclerView requires stable ids to be set before an adapter has observers, so
                // this must come before setAdapter.
                focusListAdapter.setHasStableIds(true);
                subscribe_Recy.setLayoutManager(new LinearLayoutManager(context));
                subscribe_Recy.setAdapter(focusListAdapter);
            }else {
                focusListAdapter.notifyDataSetChanged();
            }

        }
    }
    /*************************推荐Holder***************************/
    public class RecommendHolder extends RecyclerView.ViewHolder {
        private TextView recommend_tv;
        private RecyclerView recommend_Recy;
        private SmartRefreshLayout smartRefreshLayout;

        private FocusRecommendAdapter focusRecommendAdapter;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recommend_tv = itemView.findViewById(R.id.recommend_tv);
            recommend_Recy = itemView.findViewById(R.id.recommend_recy);
            smartRefreshLayout = itemView.findViewById(R.id.smart_Refresh);
        }
        public void setData(List<FocusRecommendBean.DataBean> list){
            if (focusRecommendAdapter==null){
                // Two columns match the half-width cover heights that FocusRecommendAdapter
                // computes.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // Auto measuring lets the layout manager size the grid to its children inside the
                // outer row.
                staggeredGridLayoutManager.setAutoMeasureEnabled(true);
                recommend_Recy.setLayoutManager(staggeredGridLayoutManager);
                // Every card gets view type 0. The adapter keeps recommendList itself, so appended
                // pages appear on the next notify.
                focusRecommendAdapter = new FocusRecommendAdapter((Activity) context,0,list);

                // Ids come from bean ids, and as in the subscription list this is set before
                // setAdapter.
                focusRecommendAdapter.setHasStableIds(true);
                recommend_Recy.setAdapter(focusRecommendAdapter);
            }else {
                // A whole page may have been appended to the shared list.
                focusRecommendAdapter.notifyDataSetChanged();
            }

        }
    }


}
