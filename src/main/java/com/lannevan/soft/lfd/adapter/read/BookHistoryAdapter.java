/*
 * Shows reading-history books in a RecyclerView and runs a multi-select delete mode over them.
 * Each row binds one DataBean: cover, title, author, status label, progress and a createTime label
 * shown only where a new group starts. Outside delete mode a tap opens ReadBookActivity at the
 * saved chapter and page. In delete mode taps toggle the row's book id in deleteList and report
 * the new size through BookHistoryListnear. setDelete and setCheckAll reset or fill deleteList and
 * rebind every row.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.ReadBookActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.ixlevan.utils.library.bean.BookHistroyBean;
import com.ixlevan.utils.library.bean.BookResultBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookHistoryAdapter extends RecyclerView.Adapter<BookHistoryAdapter.ViewHolder> {
    private List<BookHistroyBean.DataBean> beanList;
    private Context context;
    private boolean isDelete;
    private boolean isCheckAll;
    /**
     * Book ids of the selected rows as decimal strings (getBookId() + ""); membership, removal and
     * check-all all compare these strings.
     */
    private List<String> deleteList = new ArrayList<>();
    /**
     * Dereferenced without a null check by the click listeners and setCheckAll, so it must be set
     * before either of them runs.
     */
    public BookHistoryListnear bookHistoryListnear;

    public BookHistoryAdapter(Context context, List<BookHistroyBean.DataBean> beanList) {
        this.context = context;
        this.beanList = beanList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row root the parent's
        // layout params without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookhistory_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final BookHistroyBean.DataBean dataBean = beanList.get(i);
        viewHolder.recyclerCheckbox.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(dataBean.getBookImg()), ScreenUtils.dpToPx(4), viewHolder.imgHead);
        viewHolder.tvTitle.setText(dataBean.getBookName());
        viewHolder.tvBookAuthor.setText(dataBean.getBookAuthor());
        // An updateStatus of 0 picks the first label; any other value picks the second.
        viewHolder.tvStatus.setText(dataBean.getUpdateStatus() == 0 ? "完结" : "连载");
        viewHolder.tvTime.setText(dataBean.getCreateTime());
        if (i == 0) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // Later rows show the label only if their createTime differs from the row above and is
            // at most three characters long: "ab" after "cd" shows, "abcd" after "cd" stays
            // hidden, and a repeat of the row above stays hidden.
            if (!dataBean.getCreateTime().equals(beanList.get(i - 1).getCreateTime()) && dataBean.getCreateTime().length() <= 3) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTime.setVisibility(View.GONE);
            }
        }
        // A sort of 0 gives the unread label; otherwise the ratio sort / chapterCount is shown as
        // a percentage.
        if (dataBean.getSort() != 0) {
            float src = (float) dataBean.getSort() / (float) dataBean.getChapterCount();
            DecimalFormat df = new DecimalFormat();
            // The % suffix multiplies by 100 before formatting: sort 3 of 12 chapters gives 0.25,
            // shown as 25.0%; 1 of 3 gives 33.3%.
            df.applyPattern("#0.0%");
            // A chapterCount of 0 gives Infinity, which the formatter shows as its infinity symbol.
            viewHolder.tvSize.setText("已读" + df.format(src));
        } else {
            viewHolder.tvSize.setText("未阅读");
        }
        // Outside delete mode the checkbox is hidden, so its checked state is left alone; in it,
        // the box shows whether the book is in deleteList (check-all fills that list).
        if (isDelete) {
            viewHolder.recyclerCheckbox.setChecked(deleteList.contains(dataBean.getBookId() + ""));
        }
        // Listeners are set on every bind, replacing those from the holder's previous row, and
        // each captures this row's dataBean.
        viewHolder.recyclerCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself on click; setting it from list membership right
                // after keeps the box and deleteList in step.
                if (deleteList.contains(dataBean.getBookId() + "")) {
                    deleteList.remove(dataBean.getBookId() + "");
                    viewHolder.recyclerCheckbox.setChecked(false);
                } else {
                    deleteList.add(dataBean.getBookId() + "");
                    viewHolder.recyclerCheckbox.setChecked(true);
                }
                // The listener gets only the count of selected ids; getDeleteList gives the ids
                // themselves.
                bookHistoryListnear.deleteData(deleteList.size());
            }
        });
        viewHolder.itemWatchrecordRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    if (deleteList.contains(dataBean.getBookId() + "")) {
                        deleteList.remove(dataBean.getBookId() + "");
                        viewHolder.recyclerCheckbox.setChecked(false);
                    } else {
                        deleteList.add(dataBean.getBookId() + "");
                        viewHolder.recyclerCheckbox.setChecked(true);
                    }
                    bookHistoryListnear.deleteData(deleteList.size());
                } else {
                    // Otherwise the row's book is packed into a BookResultBean and passed to
                    // ReadBookActivity under the key "BookResult".
                    BookResultBean mBookResultBean = new BookResultBean();
                    mBookResultBean.setBookId(dataBean.getBookId());
                    mBookResultBean.setBookName(dataBean.getBookName());
                    mBookResultBean.setBookRack(dataBean.isFollowBook());
                    mBookResultBean.setBookHeadUri(dataBean.getBookImg());
                    mBookResultBean.setChapter(dataBean.getUbbChapterId());
                    // Integer.parseInt throws NumberFormatException when page is not a decimal
                    // integer.
                    mBookResultBean.setChapterPosition(Integer.parseInt(dataBean.getPage()));
                    Intent intent = new Intent(context, ReadBookActivity.class);
                    intent.putExtra("BookResult", mBookResultBean);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    public long getItemId(int position) {
        // The fragment asks for stable ids: the book id, as the history holds one row per book.
        return beanList.get(position).getBookId();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.recycler_checkbox)
        CheckBox recyclerCheckbox;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_book_author)
        TextView tvBookAuthor;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.item_watchrecord_rel)
        RelativeLayout itemWatchrecordRel;
        @BindView(R.id.watchrecord_rel)
        LinearLayout watchrecordRel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        // Entering or leaving delete mode drops any selection, and leaving also clears check-all;
        // the listener is not told of the cleared count here.
        deleteList.clear();
        if (!delete) {
            isCheckAll = false;
        }
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        deleteList.clear();
        // Outside delete mode the list stays empty even when checkAll is true.
        if (isDelete) {
            if (isCheckAll) {
                for (int i = 0; i < beanList.size(); i++) {
                    deleteList.add(beanList.get(i).getBookId() + "");
                }
            }
        }
        notifyDataSetChanged();
        // Reports the new count: 5 for check-all over five books in delete mode, 0 when
        // unchecking.
        bookHistoryListnear.deleteData(deleteList.size());
    }

    /**
     * Returns the live list, so later toggles and resets change what the caller holds.
     */
    public List<String> getDeleteList() {
        return deleteList;
    }

    public void setBookHistoryListnear(BookHistoryListnear listnear) {
        bookHistoryListnear = listnear;
    }

    public interface BookHistoryListnear {
        void deleteData(int itemCount);
    }
}
