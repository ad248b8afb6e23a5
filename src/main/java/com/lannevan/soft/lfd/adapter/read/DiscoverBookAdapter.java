/*
 * Displays a mixed feed in which each item of one Object list is either a book bean or a loaded
 * express ad, and getItemViewType chooses the holder by the item's runtime type. Books bind a
 * rounded cover and a name, plus a click that opens BookDetailActivity with a BookResultBean
 * holding the book id. Ad rows host the ad's view in a frame and take themselves out of the list
 * when the user dislikes them. getItemId gives a book its own id and derives an ad's id from that
 * ad instance.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.DiscoverBookBean;

import java.util.List;

/**
 * 发现 => 书籍 => 一个标签的书籍瀑布流: DiscoverBookBean.DataBean books (cover and name, a tap opens
 * the book's detail page) and TTNativeExpressAd rows (the ad's view; disliking it removes the row).
 */
public class DiscoverBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BOOK = 0;
    /**
     * The two values only need to differ; any item that is not a TTNativeExpressAd is treated as a
     * book.
     */
    private static final int TYPE_AD = 2;

    private Context context;
    /**
     * Held by reference and changed in place by the dislike callback, so the caller's list loses
     * the removed ad as well.
     */
    private List<Object> list;

    public DiscoverBookAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_AD falls through to the book layout.
        if (viewType == TYPE_AD) {
            return new AdsoltViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookdiscover_adslot, parent, false));
        }
        return new BookViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discover_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The branch follows the holder's class, which onCreateViewHolder chose from the view
        // type, so the cast of the item below matches the holder.
        if (viewHolder instanceof BookViewHolder) {
            BookViewHolder holder = (BookViewHolder) viewHolder;
            final DiscoverBookBean.DataBean dataBean = (DiscoverBookBean.DataBean) list.get(position);
            // The corner radius is 4dp, converted to pixels for the image loader.
            ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(dataBean.getBookImg()), ScreenUtils.dpToPx(4), holder.bookImage);
            holder.bookName.setText(dataBean.getBookName());
            holder.bookLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the book id is filled in before the bean travels as the "BookResult"
                    // extra.
                    BookResultBean bookResultBean = new BookResultBean();
                    bookResultBean.setBookId(dataBean.getId());
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("BookResult", bookResultBean);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof AdsoltViewHolder) {
            final AdsoltViewHolder holder = (AdsoltViewHolder) viewHolder;
            final TTNativeExpressAd ad = (TTNativeExpressAd) list.get(position);
            View adView = ad.getExpressAdView();
            // A recycled frame may still hold the view of an earlier ad, so it is cleared before
            // this ad's view is added; a null view leaves the frame empty.
            holder.adsoltFrame.removeAllViews();
            if (adView != null) {
                holder.adsoltFrame.addView(adView);
            }
            // The context is cast to Activity here, so the adapter has to be built with an
            // Activity, not an application context.
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int index, String value) {
                    // The row's current place, not the place it had when bound.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // The item leaves the list before notifyItemRemoved, so the count the
                        // RecyclerView reads afterwards already matches.
                        list.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same runtime type test as the bind, so the view type and the holder always agree.
        return list.get(position) instanceof TTNativeExpressAd ? TYPE_AD : TYPE_BOOK;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stable ids: a book's id; an ad row, a negative number of its own.
     */
    @Override
    public long getItemId(int position) {
        Object object = list.get(position);
        if (object instanceof DiscoverBookBean.DataBean) {
            // A book's id, widened to long.
            return ((DiscoverBookBean.DataBean) object).getId();
        }
        // Worked in long arithmetic: an identity hash of 5 gives -6, and a hash of 0 gives -1.
        return -1L - System.identityHashCode(object);
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bookLin;
        ImageView bookImage;
        TextView bookName;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            bookLin = itemView.findViewById(R.id.discover_book_lin);
            bookImage = itemView.findViewById(R.id.book_image);
            bookName = itemView.findViewById(R.id.book_name);
        }
    }

    public class AdsoltViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adsoltFrame;

        public AdsoltViewHolder(@NonNull View itemView) {
            super(itemView);
            adsoltFrame = itemView.findViewById(R.id.adsolt_frameLayout);
        }
    }
}
