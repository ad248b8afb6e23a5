package com.lannevan.soft.lfd.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.ixlevan.utils.library.bean.BookChapterBean;
import com.ixlevan.utils.library.bean.BookChapterContentBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.bean.BookRecordBean;
import com.lannevan.soft.lfd.bean.CollBookBean;
import com.lannevan.soft.lfd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面加载器: keeps the book's chapters, the current chapter and page, lays a chapter's text out
 * in pages for the view's size and the text size, and draws the current page.
 * <p>
 * Chapter text comes from the activity: the loader asks for it with requestChapters, the activity
 * stores the answer (one BookChapterContentBean) under SPUtil "BOOK_PAGE_Content" and calls
 * openChapter(). SPUtil "BOOK_PAGE_TURN" is true while the reader pages back into the previous
 * chapter, which then opens on its last page.
 */
public class PageLoader {

    public static final int STATUS_LOADING = 1; // 正在加载
    public static final int STATUS_FINISH = 2;  // 加载完成, the page is laid out and shown

    private static final String KEY_CONTENT = "BOOK_PAGE_Content";
    private static final String KEY_TURN = "BOOK_PAGE_TURN";

    private final Context mContext;
    private PageView mPageView;
    private final CollBookBean mCollBook;
    private OnPageChangeListener mPageChangeListener;

    private List<TxtChapter> mChapterList = new ArrayList<>();
    private boolean isChapterListPrepare;
    private boolean isClose;
    private int mStatus = STATUS_LOADING;

    private int mCurChapterPos;
    private int mCurPagePos;
    private List<TxtPage> mCurPageList;
    // the text of the chapter at mContentChapterPos, kept to lay it out again on a size change
    private String mCurContent;
    private int mContentChapterPos = -1;
    // the page to show when the chapter opens (the saved page on the first opening), or -1
    private int mPendingPage = -1;

    private int mBgColor;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int mTextSize;
    private int mTitleSize;

    private final int mMarginWidth;
    private final int mMarginHeight;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;

    PageLoader(PageView pageView, CollBookBean collBook) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mCollBook = collBook;
        mMarginWidth = ScreenUtils.dpToPx(15);
        mMarginHeight = ScreenUtils.dpToPx(28);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(ScreenUtils.spToPx(12));
        ReadSettingManager settings = ReadSettingManager.getInstance();
        mPageView.setPageMode(settings.getPageMode());
        applyStyle(settings.getPageStyle());
        applyTextSize(settings.getTextSize(ScreenUtils.spToPx(16)));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setPageMode(PageMode pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
        if (mPageView != null) {
            mPageView.setPageMode(pageMode);
        }
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        applyStyle(pageStyle);
        drawCurPage();
    }

    /**
     * @param textSize the text size in px; the open chapter is laid out again at its current page
     */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        applyTextSize(textSize);
        if (mStatus == STATUS_FINISH) {
            layoutCurChapter(mCurPagePos);
        }
    }

    private void applyStyle(PageStyle pageStyle) {
        int fontColor = mContext.getResources().getColor(pageStyle.getFontColor());
        mBgColor = mContext.getResources().getColor(pageStyle.getBgColor());
        mTextPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        mTipPaint.setColor(fontColor);
        mTipPaint.setAlpha(150);
    }

    private void applyTextSize(int textSize) {
        mTextSize = textSize;
        mTitleSize = textSize + ScreenUtils.spToPx(4);
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    public CollBookBean getCollBook() {
        return mCollBook;
    }

    /**
     * The chapter to open first (an index into the catalogue) and its saved page.
     */
    public void setBookRecord(BookRecordBean bookRecord) {
        mCurChapterPos = bookRecord.getChapter();
        mPendingPage = bookRecord.getPagePos();
    }

    /**
     * Takes the catalogue from the CollBookBean and opens the current chapter.
     */
    public void refreshChapterList() {
        List<TxtChapter> chapters = new ArrayList<>();
        if (mCollBook.getBookChapters() != null) {
            for (BookChapterBean.DataBean bean : mCollBook.getBookChapters()) {
                chapters.add(new TxtChapter(bean.getBookId(), bean.getId(), bean.getChapterName()));
            }
        }
        mChapterList = chapters;
        isChapterListPrepare = true;
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapterList);
        }
        openChapter();
    }

    public int getChapterPos() {
        return mCurChapterPos;
    }

    public int getPagePos() {
        return mCurPagePos;
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * Opens the current chapter: lays its text out in pages when the text is at hand
     * (STATUS_FINISH), otherwise asks for it with requestChapters (STATUS_LOADING) and waits for
     * the next call.
     */
    public void openChapter() {
        if (isClose || !isChapterListPrepare || mChapterList.isEmpty()) {
            return;
        }
        mCurChapterPos = Math.max(0, Math.min(mCurChapterPos, mChapterList.size() - 1));
        TxtChapter chapter = mChapterList.get(mCurChapterPos);
        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        String content = chapterContent(chapter);
        if (content == null) {
            mStatus = STATUS_LOADING;
            mCurPageList = null;
            mCurPagePos = 0;
            drawCurPage();
            if (mPageChangeListener != null) {
                mPageChangeListener.requestChapters(Collections.singletonList(chapter));
            }
            return;
        }
        if (mVisibleWidth <= 0 || mVisibleHeight <= 0) {
            // no size yet: prepareDisplay lays the chapter out
            return;
        }
        int page = mPendingPage;
        mPendingPage = -1;
        if (SPUtil.getInstance(mContext).getBoolean(KEY_TURN)) {
            // paged back into this chapter: open on its last page
            SPUtil.getInstance(mContext).addBoolean(KEY_TURN, false);
            page = Integer.MAX_VALUE;
        }
        layoutCurChapter(Math.max(page, 0));
    }

    /**
     * The text of the chapter: the cached reply when it is this chapter's, else the text kept from
     * the last opening of this chapter, else null.
     */
    private String chapterContent(TxtChapter chapter) {
        String json = SPUtil.getInstance(mContext).getString(KEY_CONTENT);
        BookChapterContentBean bean = json.isEmpty() ? null : new Gson().fromJson(json, BookChapterContentBean.class);
        if (bean != null && bean.getData() != null && bean.getData().getId() == chapter.getChapterId()) {
            mCurContent = bean.getData().getContent() == null ? "" : bean.getData().getContent();
            mContentChapterPos = mCurChapterPos;
        }
        return mContentChapterPos == mCurChapterPos ? mCurContent : null;
    }

    private void layoutCurChapter(int page) {
        if (mVisibleWidth <= 0 || mVisibleHeight <= 0 || mContentChapterPos != mCurChapterPos) {
            return;
        }
        mCurPageList = loadPages(mChapterList.get(mCurChapterPos).getTitle(), mCurContent);
        mCurPagePos = Math.min(page, mCurPageList.size() - 1);
        mStatus = STATUS_FINISH;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageCountChange(mCurPageList.size());
            mPageChangeListener.onPageChange(mCurPagePos);
        }
        drawCurPage();
    }

    /**
     * Called by the PageView with its size: the page area is the view less the margins.
     */
    void prepareDisplay(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mMarginHeight * 2;
        if (mStatus == STATUS_FINISH) {
            layoutCurChapter(mCurPagePos);
        } else {
            openChapter();
        }
    }

    /**
     * Splits a chapter into pages of the visible size: the title lines first, then the text, line
     * by line as wide as the page allows. A line ending a paragraph keeps its "\n", so the lines of
     * all pages after the title lines join back into the text (without "\r").
     */
    List<TxtPage> loadPages(String title, String content) {
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        float used = 0;
        String[] paragraphs = (content == null ? "" : content.replace("\r", "")).split("\n", -1);
        for (int p = -1; p < paragraphs.length; p++) {
            boolean isTitle = p < 0;
            boolean last = p == paragraphs.length - 1;
            String para = isTitle ? (title == null ? "" : title) : paragraphs[p];
            if (para.isEmpty() && (isTitle || last)) {
                continue;
            }
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            do {
                int count = para.isEmpty() ? 0 : Math.max(1, paint.breakText(para, true, mVisibleWidth, null));
                String line = para.substring(0, count);
                para = para.substring(count);
                boolean paraEnd = para.isEmpty();
                if (!isTitle && paraEnd && !last) {
                    line += "\n";
                }
                if (used + paint.getTextSize() > mVisibleHeight && !lines.isEmpty()) {
                    pages.add(new TxtPage(pages.size(), titleLines, lines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    used = 0;
                }
                lines.add(line);
                if (isTitle) {
                    titleLines++;
                }
                used += lineHeight(isTitle, paraEnd);
            } while (!para.isEmpty());
        }
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(new TxtPage(pages.size(), titleLines, lines));
        }
        return pages;
    }

    /**
     * The height a line takes: the text, the space under it, and the paragraph space after the
     * last line of a paragraph.
     */
    private float lineHeight(boolean isTitle, boolean paraEnd) {
        int size = isTitle ? mTitleSize : mTextSize;
        return size + size / 2f + (paraEnd ? size : 0);
    }

    /**
     * Draws the current page: the style's background, the chapter name and page number in the
     * margins and the page's lines; a loading text while the chapter's text is on its way.
     */
    void drawPage(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mStatus != STATUS_FINISH || mCurPageList == null) {
            String tip = mContext.getString(R.string.read_loading);
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        float tipBaseline = (mMarginHeight + mTipPaint.getTextSize()) / 2;
        canvas.drawText(mChapterList.get(mCurChapterPos).getTitle() == null ? "" : mChapterList.get(mCurChapterPos).getTitle(),
                mMarginWidth, tipBaseline, mTipPaint);
        String pageTip = (mCurPagePos + 1) + "/" + mCurPageList.size();
        canvas.drawText(pageTip, mDisplayWidth - mMarginWidth - mTipPaint.measureText(pageTip),
                mDisplayHeight - mMarginHeight + tipBaseline, mTipPaint);
        TxtPage page = mCurPageList.get(mCurPagePos);
        float top = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            String line = page.lines.get(i);
            boolean paraEnd = isTitle ? i == page.titleLines - 1 : line.endsWith("\n");
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            canvas.drawText(paraEnd && !isTitle ? line.substring(0, line.length() - 1) : line,
                    mMarginWidth, top + paint.getTextSize(), paint);
            top += lineHeight(isTitle, paraEnd);
        }
    }

    private void drawCurPage() {
        if (mPageView != null) {
            mPageView.invalidate();
        }
    }

    /**
     * Turns to the previous page; from a chapter's first page into the previous chapter, which
     * opens on its last page.
     *
     * @return whether the page changed
     */
    boolean prev() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mCurPagePos > 0) {
            showPage(mCurPagePos - 1);
            return true;
        }
        if (mCurChapterPos <= 0) {
            return false;
        }
        SPUtil.getInstance(mContext).addBoolean(KEY_TURN, true);
        mCurChapterPos--;
        openChapter();
        return true;
    }

    /**
     * Turns to the next page; from a chapter's last page into the next chapter.
     *
     * @return whether the page changed
     */
    boolean next() {
        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (mCurPagePos < mCurPageList.size() - 1) {
            showPage(mCurPagePos + 1);
            return true;
        }
        if (mCurChapterPos >= mChapterList.size() - 1) {
            return false;
        }
        SPUtil.getInstance(mContext).addBoolean(KEY_TURN, false);
        mCurChapterPos++;
        openChapter();
        return true;
    }

    private void showPage(int pos) {
        mCurPagePos = pos;
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mCurPagePos);
        }
        drawCurPage();
    }

    /**
     * Opens the chapter at pos (an index into the catalogue) on its first page.
     */
    public boolean skipToChapter(int pos) {
        if (!isChapterListPrepare || pos < 0 || pos >= mChapterList.size()) {
            return false;
        }
        SPUtil.getInstance(mContext).addBoolean(KEY_TURN, false);
        mCurChapterPos = pos;
        mPendingPage = -1;
        openChapter();
        return true;
    }

    /**
     * Shows page pos of the current chapter (kept within its pages); while the chapter is still
     * loading, it opens on that page.
     */
    public boolean skipToPage(int pos) {
        if (mStatus != STATUS_FINISH) {
            mPendingPage = pos;
            return false;
        }
        showPage(Math.max(0, Math.min(pos, mCurPageList.size() - 1)));
        return true;
    }

    public boolean skipToEndPage() {
        return mStatus == STATUS_FINISH && skipToPage(mCurPageList.size() - 1);
    }

    /**
     * Stops the loader: no more requests or drawing. The positions stay readable.
     */
    public void closeBook() {
        isClose = true;
        mCurPageList = null;
        mCurContent = null;
        mContentChapterPos = -1;
        mStatus = STATUS_LOADING;
        if (mPageView != null) {
            mPageView.releaseBitmap();
            mPageView = null;
        }
    }

    /**
     * One laid-out page: its index in the chapter, its lines, and how many of the first lines are
     * the chapter title.
     */
    static class TxtPage {
        final int position;
        final int titleLines;
        final List<String> lines;

        TxtPage(int position, int titleLines, List<String> lines) {
            this.position = position;
            this.titleLines = titleLines;
            this.lines = lines;
        }
    }

    public interface OnPageChangeListener {
        /** The current chapter changed (an index into the catalogue). */
        void onChapterChange(int pos);

        /** The text of these chapters is needed. */
        void requestChapters(List<TxtChapter> requestChapters);

        /** The catalogue is ready. */
        void onCategoryFinish(List<TxtChapter> chapters);

        /** The current chapter was laid out in count pages. */
        void onPageCountChange(int count);

        /** The current page changed. */
        void onPageChange(int pos);
    }
}
