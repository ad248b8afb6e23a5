/*
 * Shows the user's bookshelf as a three-column grid, loads it page by page from the server, and
 * lets the user select books and remove them. Requests go through HttpMethod with a request code
 * and this activity's handler. Replies come back to handleMessage under the same code, which
 * appends pages, inserts a newly added book at the head, or drops removed ids from
 * bookRackBeanList before notifying the adapter. An edit mode, toggled from tvCompile, shows the
 * select-all and delete bar and tells the adapter to show selection; the adapter reports the
 * selection back through its listener. EventBus events add, remove or update rows while the screen
 * is open, so the register in onCreate is paired with an unregister in onDestroy.
 */
package com.lannevan.soft.lfd.activity.read;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.read.BookRackAdapter;
import com.lannevan.soft.lfd.utils.ChangeBackGrounUtil;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookRackBean;
import com.ixlevan.utils.library.bean.BookRackRemoveBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 书架
 */
public class BookRackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.book_rack_recy)
    RecyclerView bookRackRecy;
    @BindView(R.id.tv_checkAll)
    TextView tvCheckAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.checkAll_lin)
    LinearLayout checkAllLin;

    /**
     * Shared backing list: the adapter is given this same instance, so every change here must be
     * followed by a notify call on the adapter before it shows.
     */
    private List<BookRackBean.DataBean> bookRackBeanList = new ArrayList<>();

    private BookRackAdapter bookRackAdapter;
    /**
     * True while edit mode is on. It is toggled from tvCompile and reset to false by the confirm
     * button.
     */
    private boolean isDelete = false;
    /**
     * Mirrors whether every row is selected. The adapter callback keeps it in step, so the next
     * check-all tap flips to the other state.
     */
    private boolean isCheckAll = false;
    /**
     * Page number for the next request. It starts at 1 and grows by one for each extra page
     * fetched.
     */
    private int pageindex = 1;
    private int pagesize = 20;
    /**
     * Last reply parsed by the handler, whichever code it came under.
     */
    private BookRackBean bookRackBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_book_rack);
        // Views must be bound before initclick and initRecyClerView touch them, and the adapter
        // must exist before initListnear sets its listener, so this order matters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initclick();
        initRecyClerView();
        initListnear();
        // Request code BOOK_RACK_LIST loads the first page; the reply comes back through handler
        // under the same code.
        getBookRackList(HandlerConstant.BOOK_RACK_LIST);
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses the
     * main thread's looper and handleMessage can touch views and the adapter directly. A null
     * reply under any code is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.BOOK_RACK_LIST://书架
                    bookRackBean = (BookRackBean) msg.obj;
                    if (bookRackBean == null) {
                        return;
                    }
                    // Both list codes go through setBookRackList, which may request the next page
                    // under BOOK_RACK_LIST_MORE, so the paging chain continues here until it stops
                    // itself.
                    setBookRackList(bookRackBean);

                    break;
                case HandlerConstant.BOOK_RACK_LIST_MORE://书架下一页
                    bookRackBean = (BookRackBean) msg.obj;
                    if (bookRackBean == null) {
                        return;
                    }
                    setBookRackList(bookRackBean);

                    break;
                case HandlerConstant.REMOVE_BOOK_RACK://删除书架书籍
                    BookRackRemoveBean removeBean = (BookRackRemoveBean) msg.obj;
                    // Only a reply with code 200 and a data list is applied; that list holds the
                    // ids of the removed books.
                    if (removeBean != null && removeBean.getCode() == 200 && removeBean.getData() != null) {
                        removeData(removeBean.getData());
                    } else
                        return;
                    break;
                case HandlerConstant.BOOK_RACK_ONE_DATA: //获取书架第一本书
                    bookRackBean = (BookRackBean) msg.obj;
                    if (bookRackBean == null) {
                        return;
                    }
                    if (bookRackBean.getData() == null || bookRackBean.getData().isEmpty()) {
                        return;
                    }
                    // Only the first row of the reply is used, and it goes to index 0, so the
                    // newest book shows first in the grid.
                    bookRackBeanList.add(0, bookRackBean.getData().get(0));
                    bookRackAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 获取书架
     *
     * @param code
     */
    private void getBookRackList(int code) {
        HttpMethod.getBookRackList(pageindex, pagesize, code, handler);
    }


    private void initclick() {
        backImage.setOnClickListener(this);
        tvCompile.setOnClickListener(this);
        tvCheckAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    private void initRecyClerView() {
        // Three books per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        bookRackRecy.setLayoutManager(gridLayoutManager);
        bookRackRecy.setHasFixedSize(true);
        bookRackAdapter = new BookRackAdapter(this, bookRackBeanList);
        bookRackRecy.setAdapter(bookRackAdapter);

    }

    private void initListnear() {
        bookRackAdapter.setBookRackListnear(new BookRackAdapter.BookRackListnear() {

            @Override
            public void delete(List<String> deleteList) {
                // Receives the adapter's current selection each time it changes. For example, with
                // 5 books and 3 selected, the check-all label keeps its select text, isCheckAll is
                // false, and the delete button shows a count of 3 in the highlight color.
                // Selecting all 5 switches the label and sets isCheckAll to true.
                tvCheckAll.setText(deleteList.size() == bookRackBeanList.size() ? "取消全选" : "全选");
                isCheckAll = deleteList.size() == bookRackBeanList.size();
                tvDelete.setText(deleteList.size() > 0 ? "删除(" + deleteList.size() + ")" : "删除");
                tvDelete.setTextColor(deleteList.size() > 0 ? getResources().getColor(R.color.color_FE404D)
                        : getResources().getColor(R.color.color_40ffffff));
            }

            @Override
            public void addBook() {
                // Closes the shelf and posts status 330 on EventBus, for another subscriber to act
                // on.
                BookRackActivity.this.finish();
                EventBusType eventBusType = new EventBusType(330);
                EventBus.getDefault().post(eventBusType);
            }

        });
    }

    /**
     * 处理获取到的书架列表
     */
    private void setBookRackList(BookRackBean bookRackBean) {
        // A reply with any code other than 200, or with no data, ends the loading without a
        // further request.
        if (bookRackBean.getCode() != 200 || bookRackBean.getData() == null) {
            return;
        }
        bookRackBeanList.addAll(bookRackBean.getData());
        bookRackAdapter.notifyDataSetChanged();
        // Rows are fetched page by page until the list holds maxRow books or a page comes back
        // empty. With pagesize 20 and maxRow 45, that means pages 1, 2 and 3, ending with 45 rows.
        if (!bookRackBean.getData().isEmpty() && bookRackBeanList.size() < bookRackBean.getMaxRow()) {
            pageindex++;
            getBookRackList(HandlerConstant.BOOK_RACK_LIST_MORE);
        }
    }


    private void removeData(List<String> list) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would cause during iteration. Ids are matched as strings, so a book with id
        // 12 is removed when the list holds "12".
        Iterator<BookRackBean.DataBean> iterator = bookRackBeanList.iterator();
        while (iterator.hasNext()) {
            BookRackBean.DataBean next = iterator.next();
            if (list.contains(next.getId() + "")) {
                iterator.remove();//使用迭代器的remove()方法删除元素
            }
        }
        bookRackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.tv_compile:
                // Edit mode cannot be entered on an empty shelf.
                if (bookRackBeanList.size() <= 0) {
                    return;
                }
                isDelete = !isDelete;
                setDelete();
                break;
            case R.id.tv_checkAll:
                isCheckAll = !isCheckAll;
                // The adapter applies the new state and, through its listener, updates the labels
                // here.
                bookRackAdapter.setCheckAll(isCheckAll);

                break;
            case R.id.tv_delete:
                List<String> deleteList = bookRackAdapter.getDeleteList();
                // The confirm dialog opens only when at least one book is selected; otherwise a
                // toast asks the user to choose one.
                if (deleteList.size() > 0) {
                    deleteRackBooks();
                } else {
                    ToastUtil.show("请选择要删除的书籍", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void setDelete() {

        // Entering edit mode animates the bar in. Leaving it resets the labels and the dimmed
        // delete color, so the bar starts fresh the next time.
        if (isDelete) {
            checkAllLin.setAnimation(AnimationUtils.loadAnimation(this, isDelete ? R.anim.pop_enter_anim : R.anim.pop_exit_anim));
        } else {
            tvCheckAll.setText("全选");
            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.color_40ffffff));
        }
        checkAllLin.setVisibility(isDelete ? View.VISIBLE : View.GONE);

        // The adapter switches its rows into or out of selection mode after the bar has been
        // updated.
        bookRackAdapter.setDelete(isDelete);

    }

    /**
     * description:删除书架书籍弹框
     */
    private void deleteRackBooks() {
        // Dims the window behind the dialog from full to half brightness. onDismiss below restores
        // it, and both buttons dismiss the popup, so either path brings the brightness back.
        ChangeBackGrounUtil.dimBackground(this, 1.0f, 0.5f);
        final List<String> bookRackDelList = bookRackAdapter.getDeleteList();
        final StringBuffer stringBuffer = new StringBuffer();
        // Ids are joined with a trailing comma, so selected ids 7 and 9 become "7,9,". The string
        // is built now, so later changes to the selection do not alter what is sent.
        for (int i = 0; i < bookRackDelList.size(); i++) {
            stringBuffer.append(bookRackDelList.get(i) + ",");
        }
        View view = View.inflate(this, R.layout.delete_watchrecord_layout, null);
        // Both width and height are MATCH_PARENT, so the popup covers the whole window.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        title.setText("删除");
        content.setText("确定删除选中的书籍吗？");
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is turned off before the remove request is sent; the rows only leave
                // the list when the REMOVE_BOOK_RACK reply arrives.
                isDelete = false;
                setDelete();
                // The reply arrives under REMOVE_BOOK_RACK, where removeData drops the returned
                // ids from the list.
                HttpMethod.RemoveRackBook(stringBuffer.toString(), "2", handler);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeBackGrounUtil.dimBackground(BookRackActivity.this, 0.5f, 1.0f);
            }
        });

        // The grid is passed only as the anchor view; Gravity.CENTER with zero offsets centers the
        // popup on screen.
        popupWindow.showAtLocation(bookRackRecy, Gravity.CENTER, 0, 0);
    }


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can change the list and the
     * adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        switch (eventBusType.getStatus()) {
            case 333://书架加入或删除阅读到的书
                BookResultBean bookResultBean = (BookResultBean) eventBusType.getObject();
                if (bookResultBean.isBookRack()) {
                    // A book that was added is fetched as the first row of page 1 (pagesize 1),
                    // and BOOK_RACK_ONE_DATA inserts it at the head of the list.
                    HttpMethod.getBookRackList(1,1, HandlerConstant.BOOK_RACK_ONE_DATA, handler);
                } else {
                    // Removes only the first row whose id equals the book id, then returns.
                    for (int i = 0; i < bookRackBeanList.size(); i++) {
                        if (bookResultBean.getBookId() == bookRackBeanList.get(i).getId()) {
                            bookRackBeanList.remove(i);
                            bookRackAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                break;
            case 332://更新书目读的章节
                BookResultBean readingBean = (BookResultBean) eventBusType.getObject();
                // Updates the chapter id and page of the matching row in place and stops at the
                // first match; no notify call follows.
                for (int i = 0; i < bookRackBeanList.size(); i++) {
                    if (readingBean.getBookId() == bookRackBeanList.get(i).getId()) {
                        bookRackBeanList.get(i).setUbbChapterId(readingBean.getChapterId());
                        bookRackBeanList.get(i).setPage(readingBean.getChapterPosition());
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
