/*
 * Lists rack books in a RecyclerView followed by one trailing tile for adding more books. Rows
 * before the last bind a BookRackBean.DataBean, showing its cover and name. Outside delete mode a
 * book tap opens ReadBookActivity for that book, and a tap on the trailing tile calls
 * BookRackListnear.addBook. In delete mode book taps toggle the id in deleteList and pass the
 * whole list to BookRackListnear.delete, while the trailing tile ignores taps. setDelete and
 * setCheckAll reset or fill deleteList and rebind all rows.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.List;

public class BookRackAdapter extends RecyclerView.Adapter<BookRackAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference.
     */
    private List<BookRackBean.DataBean> bookList = new ArrayList<>();
    private Context context;
    private boolean isDelete;
    private boolean isCheckAll;
    private List<String> deleteList = new ArrayList<>();
    /**
     * Dereferenced without a null check by the click listeners and setCheckAll, so it must be set
     * before either runs.
     */
    public BookRackListnear bookRackListnear;

    public BookRackAdapter(Context context, List<BookRackBean.DataBean> list) {
        this.context = context;
        bookList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row root gets RecyclerView's default layout params
        // rather than the ones in its layout.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_focus_bookrack_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHoler, final int i) {
        // The last position has no book: it shows the more-books tile and text and hides the book
        // tile; with three books, position 3 is that tile.
        viewHoler.moreBookRel.setVisibility(i == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        viewHoler.tv_more_book.setVisibility(i == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        viewHoler.showBookRel.setVisibility(i == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        viewHoler.tvStatus.setVisibility(View.GONE);
        // Checkboxes appear only in delete mode and never on the trailing tile; their checked
        // state comes from deleteList membership.
        if (isDelete && i != getItemCount() - 1) {
            viewHoler.recycler_checkbox.setVisibility(View.VISIBLE);
            viewHoler.recycler_checkbox.setChecked(deleteList.contains(bookList.get(i).getId() + ""));
        } else {
            viewHoler.recycler_checkbox.setVisibility(View.GONE);
        }
        // Only book rows read bookList, since position size() has no entry in it.
        if (i != getItemCount() - 1) {
            final BookRackBean.DataBean bean = bookList.get(i);
            ImageLoaderUtil.getInstance().loadRoundImage(context, StringUtils.getImageUrl(bean.getBookImg()), ScreenUtils.dpToPx(4), viewHoler.imgHead);
            viewHoler.tvBookName.setText(bean.getBookName());
        }

        // Listeners capture the bound position i and read bookList at click time; on the trailing
        // tile the checkbox and book tile are hidden, so these two are not reached from there.
        viewHoler.recycler_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles its own checked state, so only deleteList is updated here.
                if (deleteList.contains(bookList.get(i).getId() + "")) {
                    deleteList.remove(bookList.get(i).getId() + "");
                } else {
                    deleteList.add(bookList.get(i).getId() + "");
                }
                // Passes the live deleteList itself, not a count.
                bookRackListnear.delete(deleteList);
            }
        });
        viewHoler.showBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    if (deleteList.contains(bookList.get(i).getId() + "")) {
                        viewHoler.recycler_checkbox.setChecked(false);
                        deleteList.remove(bookList.get(i).getId() + "");
                    } else {
                        viewHoler.recycler_checkbox.setChecked(true);
                        deleteList.add(bookList.get(i).getId() + "");
                    }
                    bookRackListnear.delete(deleteList);
                } else {
                    // setBookRack(true) marks the book as on the rack, and page is used as the
                    // chapter position directly.
                    BookRackBean.DataBean bookBean = bookList.get(i);
                    BookResultBean mBookResultBean = new BookResultBean();
                    mBookResultBean.setBookId(bookBean.getId());
                    mBookResultBean.setBookName(bookBean.getBookName());
                    mBookResultBean.setBookHeadUri(bookBean.getBookImg());
                    mBookResultBean.setChapter(bookBean.getUbbChapterId());
                    mBookResultBean.setChapterPosition(bookBean.getPage());
                    mBookResultBean.setBookStutas(bookBean.getUpdateStatus());
                    mBookResultBean.setAllChapter(bookBean.getChapterCount());
                    mBookResultBean.setBookRack(true);
                    Intent intent = new Intent();
                    intent.setClass(context, ReadBookActivity.class);
                    intent.putExtra("BookResult", mBookResultBean);
                    context.startActivity(intent);
                }
            }
        });
        viewHoler.moreBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing tile does nothing in delete mode.
                if (isDelete) {
                    return;
                }
                bookRackListnear.addBook();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the books for the trailing tile, so an empty rack still yields one row.
        return bookList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_more_book)
        TextView tv_more_book;
        @BindView(R.id.recycler_checkbox)
        CheckBox recycler_checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        deleteList.clear();
        // Leaving delete mode also clears check-all; the listener is not called here.
        if (!delete) {
            isCheckAll = false;
        }
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        deleteList.clear();
        // Fills with every book id whether or not delete mode is on.
        if (isCheckAll) {
            for (int i = 0; i < bookList.size(); i++) {
                deleteList.add(bookList.get(i).getId() + "");
            }
        }
        notifyDataSetChanged();
        // Reports the list after the reset or fill; it is empty when unchecking.
        bookRackListnear.delete(deleteList);
    }

    /**
     * Returns the live list, so later taps and resets change it under the caller.
     */
    public List<String> getDeleteList() {
        return deleteList;
    }

    public void setBookRackListnear(BookRackListnear listnear) {
        bookRackListnear = listnear;
    }

    public interface BookRackListnear {
        void delete(List<String> deleteList);

        void addBook();
    }
}
