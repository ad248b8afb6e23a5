/*
 * Shows a book's table of contents and opens the reader at the chapter the user taps. On creation
 * it reads the book from the launching intent and then fetches the chapter list one page at a time
 * through HttpMethod. Each reply reaches the handler, which appends it and requests the next page
 * until the total reaches the server's maxRow, then highlights the book's current chapter. Taps
 * reuse the incoming intent to start ReadBookActivity, and an EventBus event with status 332 moves
 * the highlight.
 */
package com.lannevan.soft.lfd.activity.read;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.read.BookCatalogueAdapter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookChapterBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//目录
public class BookCatalogueActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tv_update_renewal)
    TextView tvUpdateRenewal;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Kept so that chapter taps can reuse this intent, along with its extras, to launch the
     * reader.
     */
    private Intent intent;
    private BookCatalogueAdapter bookCatalogueAdapter;
    /**
     * Chapters accumulated across all pages in server order; the list is handed to the adapter at
     * creation and is only ever appended to.
     */
    private List<BookChapterBean.DataBean> booKCatalogueBeanList = new ArrayList<>();
    /**
     * Its chapter and chapterPosition are overwritten by taps and by events, so they track the
     * latest reading position.
     */
    private BookResultBean bookResultBean;
    /**
     * One-based page number for the next request.
     */
    private int pageindex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(BookCatalogueActivity.this, R.color.home_back);
        setContentView(R.layout.activity_book_catalogue);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getIntentData();
        initclick();
        // Binding must come first because getIntentData writes tvUpdateRenewal. initRecyclerView
        // creates the adapter that initListnear uses, and the fetch reads bookResultBean's book
        // ID.
        initRecyclerView();
        initListnear();
        getBookCatalogueList();
    }
    /**
     * Requests up to 500 chapters for page pageindex; the reply arrives as message
     * BOOK_CHAPTER_LIST on handler.
     */
    private void getBookCatalogueList() {
        HttpMethod.getBookChapterList(bookResultBean.getBookId(), pageindex, 500, handler);
    }
    private void getIntentData() {
        intent = getIntent();
        bookResultBean = (BookResultBean) intent.getSerializableExtra("BookResult");
        // Status 0 shows the finished label; any other status shows the chapter count, so an
        // allChapter of 120 gives 已更120章.
        tvUpdateRenewal.setText(bookResultBean.getBookStutas() == 0 ? "完结" : "已更"+ bookResultBean.getAllChapter() + "章");

    }
    private void initclick() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
         bookCatalogueAdapter = new BookCatalogueAdapter(this, booKCatalogueBeanList);
        recyclerview.setAdapter(bookCatalogueAdapter);
    }

    /**
     * Created on the main thread during field initialization, so it runs on the main looper and
     * may touch views and the adapter directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // chapter list page loaded
                case HandlerConstant.BOOK_CHAPTER_LIST:
                    BookChapterBean bookChapterBean = (BookChapterBean) msg.obj;
                    // A null reply or null data ends paging silently, leaving the pages already
                    // shown and no highlight.
                    if (bookChapterBean == null)
                        return;
                    if (bookChapterBean.getData()==null)
                        return;
                    booKCatalogueBeanList.addAll(bookChapterBean.getData());
                    bookCatalogueAdapter.notifyDataSetChanged();
                    if (booKCatalogueBeanList.size() == 0) {
                        ToastUtil.show("当前书籍目录为空!",Toast.LENGTH_SHORT);
                        finish();
                    }
                    // With a maxRow of 1200 and 500 chapters per page, totals of 500 and 1000
                    // fetch pages 2 and 3, and a total of 1200 ends the loop.
                    if (booKCatalogueBeanList.size() < bookChapterBean.getMaxRow()) {
                        pageindex = pageindex + 1;
                        getBookCatalogueList();
                    } else {

                        // The current chapter is searched for only after the last page. Every
                        // matching ID scrolls and selects, so the last match wins; with no match,
                        // nothing is selected.
                        for (int i = 0; i <booKCatalogueBeanList.size() ; i++) {
                            if (bookResultBean.getChapter() == booKCatalogueBeanList.get(i).getId()){
                                recyclerview.scrollToPosition(i);
                                bookCatalogueAdapter.setSeletePosition(i);
                            }
                   }
                    }

                    break;

            }
        }
    };

    private void initListnear() {
        bookCatalogueAdapter.setBookCatalogueListnear(new BookCatalogueAdapter.BookCatalogueListnear() {
            @Override
            public void onClick(int position) {
                bookCatalogueAdapter.setSeletePosition(position);
                recyclerview.smoothScrollToPosition(position);
                // setClass retargets the original intent, so any extras it carried besides
                // BookResult reach the reader too.
                intent.setClass(BookCatalogueActivity.this, ReadBookActivity.class);
                bookResultBean.setChapter(booKCatalogueBeanList.get(position).getId());
                // a chapter picked here opens at its first page, as from the detail page's strip
                bookResultBean.setChapterPosition(0);
                intent.putExtra("BookResult", bookResultBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
        // Undoing the registration made in onCreate stops the bus from delivering events to, and
        // holding on to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // reading position changed
        if (eventBusType.getStatus() == 332){
            BookResultBean  bean = (BookResultBean) eventBusType.getObject();
            // Both branches of each conditional yield the event's value, so chapter and
            // chapterPosition simply take bean's values.
            bookResultBean.setChapter(bean.getChapter() != bookResultBean.getChapter()?bean.getChapter():bookResultBean.getChapter());
            bookResultBean.setChapterPosition(bean.getChapterPosition() != bookResultBean.getChapterPosition()?bean.getChapterPosition():bookResultBean.getChapterPosition());
            // If no row's ID matches the new chapter, the previous highlight stays.
            for (int j = 0; j <booKCatalogueBeanList.size() ; j++) {
                if (  booKCatalogueBeanList.get(j).getId() == bean.getChapter()){
                    bookCatalogueAdapter.setSeletePosition(j);
                }
            }
        }
    }

}
