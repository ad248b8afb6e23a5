/*
 * Lists the books in bookRackBeans in a RecyclerView, with one extra tile after them. Every row
 * holds both a book tile and a more tile. onBindViewHolder shows the book tile with cover, name
 * and reading progress for positions backed by the list, and only the more tile at the last
 * position. Tapping a book copies its fields into a BookResultBean and opens ReadBookActivity with
 * it under the "BookResult" extra. Tapping the more tile posts an EventBusType with code 330 on
 * the default EventBus for whichever subscriber handles it.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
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

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.ReadBookActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.ixlevan.utils.library.bean.BookRackBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FocusBookRackAdapter extends RecyclerView.Adapter<FocusBookRackAdapter.ViewHolder> {

    private Context context;
    private List<BookRackBean.DataBean> bookRackBeans;


    public FocusBookRackAdapter(Context context, List<BookRackBean.DataBean> bookRackBeans) {
        this.context = context;
        this.bookRackBeans = bookRackBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // With a null parent the root's layout_ attributes are ignored; the cover and more tile
        // sizes are set in onBindViewHolder.
        View view = View.inflate(parent.getContext(), R.layout.item_focus_bookrack_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The last position has no book behind it. For a list of 3 books getItemCount is 4, so
        // positions 0–2 show the book tile and position 3 shows only the more tile.
        holder.showBookRel.setVisibility(position != getItemCount()-1?View.VISIBLE:View.GONE);
        holder.moreBookRel.setVisibility(position == getItemCount()-1?View.VISIBLE:View.GONE);
        // The cover and the more tile are both sized to 80 by 110 dp by changing their existing
        // LayoutParams objects in place.
        ViewGroup.LayoutParams params = holder.imgHead.getLayoutParams();
        params.width = ScreenUtils.dpToPx(80);
        params.height = ScreenUtils.dpToPx(110);
        params = holder.moreBookRel.getLayoutParams();
        params.width = ScreenUtils.dpToPx(80);
        params.height = ScreenUtils.dpToPx(110);

        if (position!=getItemCount()-1){
            BookRackBean.DataBean dataBean = bookRackBeans.get(position);
            ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(dataBean.getBookImg()),
                    ScreenUtils.dpToPx(4), holder.imgHead);
            holder.tvBookName.setText(dataBean.getBookName());
            // Progress is the stored sort divided by the chapter count as a float. For example,
            // sort 3 of 40 chapters gives 0.075, which the #0.0% pattern prints as 7.5%. A sort of
            // 0 shows the fixed unread label instead.
            if (dataBean.getSort()!=0){
                float sort = dataBean.getSort();
                float chapterCount = dataBean.getChapterCount();
                float progress = sort / chapterCount;
                DecimalFormat df = new DecimalFormat();
                df.applyPattern("#0.0%");
                holder.tvStatus.setText(df.format(progress));
            }else {
                holder.tvStatus.setText("未阅读");
            }
        }
        holder.moreBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusType(330));
            }
        });
        // The listener is also set on the last row, but there showBookRel is GONE and cannot be
        // tapped, so get(position) is only reached for real books.
        holder.showBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookRackBean.DataBean dataBean = bookRackBeans.get(position);
                BookResultBean bookResultBean = new BookResultBean();
                bookResultBean.setBookId(dataBean.getId());
                bookResultBean.setBookName(dataBean.getBookName());
                bookResultBean.setBookHeadUri(dataBean.getBookImg());
                bookResultBean.setChapter(dataBean.getUbbChapterId());
                bookResultBean.setChapterPosition(dataBean.getPage());
                bookResultBean.setBookStutas(dataBean.getUpdateStatus());
                bookResultBean.setAllChapter(dataBean.getChapterCount());
                bookResultBean.setBookRack(true);
                Intent intent = new Intent();
                intent.setClass(context, ReadBookActivity.class);
                intent.putExtra("BookResult",bookResultBean);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One more than the list size for the trailing more tile; an empty list still yields one
        // row.
        return bookRackBeans.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.show_book_rel)
        RelativeLayout showBookRel;
        @BindView(R.id.more_book_Rel)
        RelativeLayout moreBookRel;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
