/*
 * Shows recommended books in a RecyclerView, one row per DataBean with its cover and name. Each
 * row is inflated from item_recommendbook_layout, and ButterKnife binds its views in the
 * ViewHolder constructor. onBindViewHolder then fills the row, loading the cover with 4 dp rounded
 * corners from the URL that StringUtils.getImageUrl builds. Taps are passed on by position to the
 * BookRecommendListnear the caller registers.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.ixlevan.utils.library.bean.BookDetailRecommendBean;

import java.util.List;

public class BookRecommendAdapter extends RecyclerView.Adapter<BookRecommendAdapter.ViewHolder> {

    private Context context;
    private List<BookDetailRecommendBean.DataBean> recommendBookBeans;
    public BookRecommendAdapter(Context context, List<BookDetailRecommendBean.DataBean> recommendBookBeans) {
        this.context = context;
        this.recommendBookBeans = recommendBookBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the RecyclerView with attachToRoot false keeps the item's own layout
        // params and leaves attaching the row to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recommendbook_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BookDetailRecommendBean.DataBean dataBean = recommendBookBeans.get(i);
        viewHolder.tvRecommendName.setText(dataBean.getBookName());
        ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(dataBean.getBookImg()),
                ScreenUtils.dpToPx(4), viewHolder.bookImage);

        // A fresh listener is set on every bind, so a recycled row reports the position it was
        // last bound to, not an earlier one.
        viewHolder.book_Recommend_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setBookRecommendListnear before any row
                // is tapped, otherwise this call throws a NullPointerException.
                bookRecommendListnear.onClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read live, so after changing it the caller must notify the adapter for the
        // row count to follow.
        return recommendBookBeans.size();
    }

     public class ViewHolder extends RecyclerView.ViewHolder{
         @BindView(R.id.book_image)
         ImageView bookImage;
         @BindView(R.id.tv_recommend_name)
         TextView tvRecommendName;
         @BindView(R.id.book_Recommend_relative)
         RelativeLayout book_Recommend_relative;


         public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One listener serves all rows, and a later setBookRecommendListnear call replaces it.
     */
    private BookRecommendListnear bookRecommendListnear;

    public void setBookRecommendListnear(BookRecommendListnear bookRecommendListnear) {
        this.bookRecommendListnear = bookRecommendListnear;
    }

    public interface BookRecommendListnear {
         void onClick(int position);
    }
}
