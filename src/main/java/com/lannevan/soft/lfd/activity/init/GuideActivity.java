/*
 * Runs a first-run pager whose pages are built in code rather than from layouts. Each entry of the
 * guide_pages string array becomes one centred white TextView on a colour taken from PAGE_COLORS.
 * onViewClicked is the exit path; the binding class wires it to tv_start.
 */
package com.lannevan.soft.lfd.activity.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * First-run guide: a few pages, then "立即体验" remembers that the app has been opened
 * (IS_FIRST_OPEN, read by WellcomActivity) and goes to the tabs.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * Colours repeat by position modulo 3. For example, page 4 gets 4 % 3 = 1, which is guide_2.
     */
    private static final int[] PAGE_COLORS = {R.color.guide_1, R.color.guide_2, R.color.guide_3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Declared final so the anonymous adapter can capture it. The page count equals the array
        // length, so an empty array gives an empty pager.
        final String[] pages = getResources().getStringArray(R.array.guide_pages);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so a plain identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built each time the pager asks for a position. Pages the pager
                // releases are removed in destroyItem.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(26);
                page.setTextColor(getResources().getColor(R.color.white));
                page.setBackgroundResource(PAGE_COLORS[position % PAGE_COLORS.length]);
                page.setText(pages[position]);
                // The page must be added to the container before it is returned, or the pager
                // shows nothing for that position.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view that instantiateItem returned, so the cast holds.
                container.removeView((View) object);
            }
        });
    }

    /**
     * There is no click annotation here. GuideActivity_ViewBinding calls this from its listener on
     * tv_start.
     */
    public void onViewClicked() {
        // The flag is written before navigation. finish then takes the guide off the back stack,
        // so Back from the tabs does not return here.
        SPUtil.getInstance(this).addBoolean("IS_FIRST_OPEN", true);
        setClass(TabActivity.class);
        finish();
    }
}
