/*
 * Shows a book discovery screen: a rotating banner of recommended books above a tab strip that has
 * one book-list page per tag. Once the activity is created, it asks HttpMethod for banner and tag
 * data and passes the shared handler. The replies arrive as messages. Tag data rebuilds the pager
 * and the tab navigator, and banner data fills the banner, its dot row and its caption texts.
 * Tapping a banner image opens that book's detail screen, and tapping the search box opens the
 * search screen with the current hint. An EventBus event with status 309 replaces that hint, and
 * the registration and bindings made in onCreateView are undone in onDestroyView.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigator;
import com.lannevan.soft.lfd.view.tablayout.CommonNavigatorAdapter;
import com.lannevan.soft.lfd.view.tablayout.HXLinePagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerIndicator;
import com.lannevan.soft.lfd.view.tablayout.IPagerTitleView;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.lannevan.soft.lfd.view.tablayout.ViewPagerHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BookBannerBean;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.BookTagBean;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverReadFragment extends BaseFragment {

    /**
     * Pages for the pager, rebuilt by initviewpager in the same order as tagbeans, so page i
     * belongs to tag i. MyPagerAdapter reads this list on every call.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.recommend_video_viewpager)
    MyViewPager recommendVideoViewpager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.baner_tag)
    TextView banerTag;
    @BindView(R.id.ll_dot_container)
    LinearLayout llDotContainer;
    @BindView(R.id.banner_title)
    TextView bannerTitle;
    @BindView(R.id.banner_content)
    TextView bannerContent;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.title_Rel)
    RelativeLayout titleRel;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Holds the bindings made in onCreateView. unbind may run only once, because a second call
     * throws.
     */
    Unbinder unbinder;
    /**
     * Tags shared by the pager pages and the navigator titles. The list is refilled only by a
     * BOOK_TAG reply.
     */
    private List<BookTagBean.DataBean> tagbeans = new ArrayList<>();
    /**
     * Selected page index, written both by title taps and by page selection.
     */
    private int vp_position;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_recommend_read, container, false);

        // The @BindView fields stay null until this returns, so every view access must come after
        // it.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so onEvent receives events only while this
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);
        initview();
        initdata();
        // initclick touches searchEdit, so it relies on the binding done in onCreateView.
        initclick();
        // Both requests reply through handler and may arrive in either order. Tag replies and
        // banner replies update different views.
        HttpMethod.getBookBanner(handler);
        HttpMethod.getBookTag(handler);
    }

    private void initview() {
    }

    private void initdata() {
    }

    private void initclick() {
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes the current hint, which onEvent may have replaced, under the key
                // searchHide.
                intent.putExtra("searchHide", searchEdit.getHint().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one page per tag in tagbeans, in place of the pages of an earlier view.
     */
    private void initviewpager() {
        // Clearing first keeps the page count equal to the tag count when tags arrive again.
        fragmentList.clear();
        for ( int i = 0; i < tagbeans.size(); i++ ) {
            DiscoverBookListFragment discoverBookFragment = new DiscoverBookListFragment();
            discoverBookFragment.setBookTagBean(tagbeans.get(i));
            fragmentList.add(discoverBookFragment);
        }
        // The adapter reads fragmentList, so the list must be complete before it is set.
        recommendVideoViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With the limit equal to the page count, every tag page stays alive once created. For
        // example, with 5 tags all 5 pages are kept.
        recommendVideoViewpager.setOffscreenPageLimit(fragmentList.size());


        // A fresh navigator replaces the previous one, so the titles follow the current tagbeans.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the page count, because fragmentList was built from the same list.
                return tagbeans.size();
            }

            @Override
            public IPagerTitleView getTitleView( Context context, final int index ) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(getContext(), true);
                colorFlipPagerTitleView.setText(tagbeans.get(index).getName());
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {

                        // index is final, so each listener keeps the position of the title it was
                        // made for.
                        vp_position = index;
                        recommendVideoViewpager.setCurrentItem(index);

                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator( final Context context ) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dpToPx(4));
                indicator.setLineWidth(ScreenUtils.dpToPx(16));
                indicator.setRoundRadius(ScreenUtils.dpToPx(2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        magicindicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicindicator, recommendVideoViewpager);

        recommendVideoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int i, float v, int i1 ) {

            }

            @Override
            public void onPageSelected( int i ) {
                // Keeps vp_position in step with swipes as well as title taps.
                vp_position = i;
            }

            @Override
            public void onPageScrollStateChanged( int i ) {

            }
        });

    }

    /**
     * 设置viewpager是否影响appbarlayout滑动
     *
     * @param isScroll
     */
    public void setViewPager( boolean isScroll ) {
        // Only forwards the flag. The pager field must be bound, so call this between onCreateView
        // and onDestroyView.
        recommendVideoViewpager.setIsScroll(isScroll);
    }

    //小说标签分类与轮播图数据
    private Handler handler = new Handler() {
        // A Handler made with no Looper argument uses the Looper of the thread that constructs the
        // fragment. HttpMethod results arrive as msg.obj, and msg.what chooses the cast.
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            switch ( msg.what ) {
                case HandlerConstant.BOOK_TAG: {
                    BookTagBean tagBean = (BookTagBean) msg.obj;
                    // A null reply leaves the current tags and pages untouched.
                    if ( tagBean == null ) {
                        return;
                    }
                    // Tags replace those of an earlier view, as initviewpager replaces its pages.
                    tagbeans.clear();
                    // getData must return a list, because addAll throws on null.
                    tagbeans.addAll(tagBean.getData());
                    // Rebuilt only after the list is replaced, since both the pages and the titles
                    // read tagbeans.
                    initviewpager();
                }
                break;
                case HandlerConstant.BOOK_BANNER: {
                    BookBannerBean bookBannerBean = (BookBannerBean) msg.obj;
                    // A null reply leaves the banner as it is. A null or empty data list is
                    // handled in showBanner.
                    if ( bookBannerBean == null ) {
                        return;
                    }
                    showBanner(bookBannerBean.getData());
                }
                break;
            }
        }
    };

    //轮播图展示
    private void showBanner( List<BookBannerBean.DataBean> list ) {
        // A missing or empty list clears the banner and returns early, which leaves the dots and
        // captions as they were.
        if ( list == null || list.size() == 0 ) {
            List<HotTop.DataBean> nulllist = new ArrayList<>();
            banner.update(nulllist);
            return;
        }

        banner.setBannerStyle(6);
        banner.setBannerAnimation(Transformer.Default);
        // ABImageLoader receives each element of list as its path argument.
        banner.setImageLoader(new ABImageLoader());
        banner.setImages(list);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(5);
        banner.start();
        // Dots are rebuilt from scratch, so a second banner reply does not extend the old row. The
        // first dot starts selected, to match the first page.
        llDotContainer.removeAllViews();
        for ( int i = 0; i < list.size(); i++ ) {
            ImageView imageView = new ImageView(getContext());
            if ( i == 0 ) {
                imageView.setImageResource(R.drawable.shape_banner_select);
            } else {
                imageView.setImageResource(R.drawable.shape_banner_nomal);
            }
            // Each dot is 5 dp square. Its left margin is 20 raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
            layoutParams.setMargins(20, 0, 0, 0);
            llDotContainer.addView(imageView, layoutParams);
        }

        // The listener holds this call's list. A later showBanner call sets a new listener with
        // its own list.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int i, float v, int i1 ) {

            }

            @Override
            public void onPageSelected( int i ) {

                // An empty name or description hides its text view, and equals needs both getters
                // to return non-null strings.
                bannerTitle.setText(list.get(i).getBookName());
                bannerTitle.setVisibility(list.get(i).getBookName().equals("") ? View.GONE : View.VISIBLE);
                bannerContent.setText(list.get(i).getBookDesc());
                bannerContent.setVisibility(list.get(i).getBookDesc().equals("") ? View.GONE : View.VISIBLE);
                banerTag.setText(list.get(i).getRecommendReason());

                // Every dot but the selected one is reset, then dot i is selected. i must be below
                // the dot count, which equals the list size; for example, with 3 items i runs from
                // 0 to 2.
                for ( int j = 0; j < llDotContainer.getChildCount(); j++ ) {
                    if ( j != i ) {
                        ( (ImageView) llDotContainer.getChildAt(j) ).setImageResource(R.drawable.shape_banner_nomal);
                    }
                }
                ( (ImageView) llDotContainer.getChildAt(i) ).setImageResource(R.drawable.shape_banner_select);

            }

            @Override
            public void onPageScrollStateChanged( int i ) {

            }
        });

        if ( list.size() > 0 ) {
            // Shows the first item's captions at once, to match the first dot that is already set
            // as selected.
            bannerTitle.setText(list.get(0).getBookName());
            bannerTitle.setVisibility(list.get(0).getBookName().equals("") ? View.GONE : View.VISIBLE);
            bannerContent.setText(list.get(0).getBookDesc());
            bannerContent.setVisibility(list.get(0).getBookDesc().equals("") ? View.GONE : View.VISIBLE);
            banerTag.setText(list.get(0).getRecommendReason());
        }
    }

    public void showAdsoltBananer() {
        // Posts status 337 to every EventBus subscriber. This fragment's own onEvent ignores it,
        // since it handles only 309.
        EventBus.getDefault().post(new EventBusType(337));
    }

    /**
     * Loads one banner image per item and makes that image open the matching book.
     */
    public class ABImageLoader extends ImageLoader {
        @Override
        public void displayImage( Context context, Object path, ImageView imageView ) {
            // Each image item is one of the BookBannerBean.DataBean items showBanner passes.
            final BookBannerBean.DataBean bean = (BookBannerBean.DataBean) path;

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH);

            Transformation<Bitmap> transformation = new CornerTransform(context, 0);
            options = options.transform(transformation);

            // Uses getRecommendImgUrl when it is non-empty and falls back to getImgurl otherwise,
            // then appends the chosen path to a fixed base URL.
            Glide.with(context).load("http://img.example/" + ( bean.getRecommendImgUrl().equals("") ? bean.getImgurl() : bean.getRecommendImgUrl() )).apply(options)
                    .into(imageView);

            // Stores the bean on the view so the click reads the bean of the item currently shown.
            // A reused view then opens the right book.
            imageView.setTag(R.id.tag1, bean);
            imageView.setOnClickListener(new View.OnClickListener() {
                private Intent intent;


                @Override
                public void onClick( View view ) {

                    // Reads the bean from the tag rather than from the captured bean.
                    BookBannerBean.DataBean dataBean = (BookBannerBean.DataBean) view.getTag(R.id.tag1);

                    // A banner book opens its detail page.
                    BookResultBean bookResultBean = new BookResultBean();
                    // Only the book id is set on the BookResultBean passed under the key
                    // BookResult.
                    bookResultBean.setBookId(dataBean.getId());
                    intent = new Intent(getActivity(), BookDetailActivity.class);
                    intent.putExtra("BookResult", bookResultBean);
                    startActivity(intent);
                }
            });
        }


    }


    /**
     * Serves pages by position straight from fragmentList, so the list order sets the page order.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter( FragmentManager fm ) {
            super(fm);
        }

        @Override
        public Fragment getItem( int position ) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle( int position ) {
            // Titles are empty because the navigator draws its own titles from tagbeans.
            return "";
        }
    }

    @Subscribe
    public void onEvent( EventBusType type ) {
        // Only status 309 is handled, and its payload must be a String or the cast throws.
        if ( type.getStatus() == 309 ) {
            String title = (String) type.getObject();
            searchEdit.setHint(title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null: replies still pending or on their way are dropped.
        unbinder.unbind();
        removeHandler(handler);
        // Pairs with the register call in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

}
