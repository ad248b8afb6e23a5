/*
 * Shows up to six chapter rows from a book's catalogue and highlights the row at selectPosition.
 * Each row's chapter number comes from its position, and its title from the text after "章 " in the
 * chapter name. Taps report the position to a listener, which must be set first with
 * setBookDetailCatalogueListnear.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.bean.BookChapterBean;

import java.util.List;

public class BooKDetailCatalogueAdapter extends RecyclerView.Adapter<BooKDetailCatalogueAdapter.ViewHolder> {

    private Context context;
    private List<BookChapterBean.DataBean> beanList;
    private BookDetailCatalogueListnear bookDetailCatalogueListnear;
    /**
     * -1 matches no position, so no row is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public BooKDetailCatalogueAdapter(Context context, List<BookChapterBean.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one is drawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it, so the row's layout
        // parameters from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookdetail_catalogue_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final BookChapterBean.DataBean dataBean = beanList.get(position);

        viewHolder.bookdetailCatalogueRel.setBackground(position == selectPosition ? context.getResources().getDrawable(R.drawable.bookdetail_catalogue_selete_shape) : context.getResources().getDrawable(R.drawable.bookdetail_catalogue_noselete_shape));
        viewHolder.tvSection.setTextColor(position == selectPosition ? context.getResources().getColor(R.color.color_80FE404D) : context.getResources().getColor(R.color.color_80ffffff));
        viewHolder.tvName.setTextColor(position == selectPosition ? context.getResources().getColor(R.color.color_FE404D) : context.getResources().getColor(R.color.white));
        viewHolder.tvSection.setText("第" + (position + 1) + "章");

        // Example: "第3章 Intro" splits into ["第3", "Intro"] and shows "Intro". A name without "章 "
        // gives a single part and an empty title. With more than one "章 ", only the text between
        // the first two is shown.
        String[] title = dataBean.getChapterName().split("章 ");

        viewHolder.tvName.setText(title.length > 1 ? title[1] : "");

        viewHolder.bookdetailCatalogueRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any row
                // can be tapped.
                bookDetailCatalogueListnear.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows: 10 chapters show 6, and 4 chapters show 4.
        return beanList.size() <= 6 ? beanList.size() : 6;
    }

    public void setBookDetailCatalogueListnear(BookDetailCatalogueListnear bookDetailCatalogueListnear) {
        this.bookDetailCatalogueListnear = bookDetailCatalogueListnear;
    }

    public interface BookDetailCatalogueListnear {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section)
        TextView tvSection;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.bookdetail_catalogue_rel)
        LinearLayout bookdetailCatalogueRel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
