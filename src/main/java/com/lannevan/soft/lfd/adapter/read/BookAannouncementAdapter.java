/*
 * Lists announced books as ranked rows, each with a two-digit rank, cover image, title and update
 * status. Ranks 1 to 3 each get their own colour, and all later ranks share one colour. Tapping a
 * row opens BookDetailActivity with a BookResultBean that carries only the book's id.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.content.Intent;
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
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.BookAannouncementBean;
import com.ixlevan.utils.library.bean.BookResultBean;

import java.util.List;

public class BookAannouncementAdapter extends RecyclerView.Adapter<BookAannouncementAdapter.ViewHolder> {

    private Context context;
    private List<BookAannouncementBean.DataBean> beanList;

    public BookAannouncementAdapter(Context context, List<BookAannouncementBean.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so the layout parameters on the item layout's root
        // are not applied and the RecyclerView supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_hotter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final BookAannouncementBean.DataBean dataBean = beanList.get(position);
        // Ranks below 10 get a leading zero: position 0 shows "01", position 8 shows "09" and
        // position 9 shows "10".
        viewHolder.tv_num.setText((position+1 < 10 ? "0" : "") + (position + 1));
        // Every branch sets the colour, so a reused holder never keeps a top-three colour in a
        // later row.
        if (position < 3) {
            switch (position) {
                case 0:
                    viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.color_FE404D));
                    break;
                case 1:
                    viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.color_FE5A36));
                    break;
                case 2:
                    viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.color_FE743E));
                    break;
            }
        } else {
            viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.color_40ffffff));
        }
        ImageLoaderUtil.getInstance().loadImage(context, StringUtils.getImageUrl(dataBean.getBookImg()), viewHolder.imgHead);
        viewHolder.tvTitle.setText(dataBean.getBookName());
        // Only an update status of 0 shows "完结"; any other value shows "连载".
        viewHolder.tvStatus.setText(dataBean.getUpdateStatus() == 0 ? "完结" : "连载");
        viewHolder.hotter_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is set on the bean, and BookDetailActivity receives the bean under
                // the "BookResult" key.
                BookResultBean bookResultBean = new BookResultBean();
                bookResultBean.setBookId(dataBean.getId());
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("BookResult", bookResultBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind or id lookup runs against it.
        return beanList != null ? beanList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Reports the book's id from the list at that position as the row id.
        return beanList.get(position).getId();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotter_rel)
        RelativeLayout hotter_rel;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.text_num)
        TextView tv_num;
        @BindView(R.id.flowViewGroup)
        FlowViewGroup flowViewGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
