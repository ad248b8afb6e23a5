/*
 * Shows a book's chapter list in a RecyclerView, one row per chapter name, with at most one row
 * styled as selected. The caller passes the list, marks a row with setSeletePosition and registers
 * a BookCatalogueListnear. Each row click reports its bound position to that listener, and any
 * change of selection is left to the caller.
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

/**
 * desc   : 书籍详情目录适配器
 */
public class BookCatalogueAdapter extends RecyclerView.Adapter<BookCatalogueAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; row count and row contents are read from this list at bind time, so
     * changes to it appear only after the adapter is notified.
     */
    private List<BookChapterBean.DataBean> catalogueBeans;
    /**
     * -1 matches no row index, so every row starts unselected.
     */
    private int seletePosition = -1;
    private BookCatalogueListnear bookCatalogueListnear;

    public BookCatalogueAdapter(Context context,List<BookChapterBean.DataBean> catalogueBeans){
        this.context = context;
        this.catalogueBeans = catalogueBeans;
    }

    public void setSeletePosition (int seletePosition){
        // Redraws every row because both the old and the new selected row must change style;
        // moving from 3 to 5 restyles rows 3 and 5.
        this.seletePosition = seletePosition;
        notifyDataSetChanged();
    }

    // 自定义的Item监听
    public interface BookCatalogueListnear {
        void onClick(int position);
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_catalogue_name)
        TextView bookCatalogueName;
        @BindView(R.id.book_catalogue_linear)
        LinearLayout bookCatalogueLinear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the two annotated fields from itemView, so they are usable once the
            // constructor returns.
            ButterKnife.bind(this,itemView);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookcatalogue_layout,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        final BookChapterBean.DataBean bookData = catalogueBeans.get(position);
        // Both branches are always applied because holders are reused; a recycled row that was
        // selected must get the default background and white text back.
        viewHolder.bookCatalogueLinear.setBackground(seletePosition == position? context.getResources().getDrawable(R.drawable.bookdetail_catalogue_selete_shape) : context.getResources().getDrawable(R.drawable.recyclerview_item));
        viewHolder.bookCatalogueName.setTextColor(seletePosition == position? context.getResources().getColor(R.color.color_FE404D) : context.getResources().getColor(R.color.white));
        viewHolder.bookCatalogueName.setText(bookData.getChapterName());
        viewHolder.bookCatalogueLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row can be clicked, as it is called here
                // directly.
                bookCatalogueListnear.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called for it.
        return catalogueBeans.size();
    }

    public void setBookCatalogueListnear(BookCatalogueListnear bookCatalogueListnear) {
        this.bookCatalogueListnear = bookCatalogueListnear;
    }
}
