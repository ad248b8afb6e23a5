/*
 * Runs the Discover screen: a picture carousel with captions and dot markers above a three-page
 * video pager with a scrolling tab strip. onCreateView binds the views and subscribes to EventBus,
 * then onActivityCreated creates the presenter, fills the three child pages and asks the presenter
 * for banner and channel data. The results are read in onEvent: status 100 builds the carousel,
 * 302 stores the channels and builds the pager and tabs, and 309 sets the search hint. Tapping the
 * search field opens SearchActivity with that hint, and onDestroyView undoes the binding and the
 * subscription.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.persenter.recommended.RecommendedPersenter;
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
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.RecommendChanalBean;
import com.ixlevan.utils.library.eventbus.EventBusType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverVideoFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.recommend_video_viewpager)
    MyViewPager recommendVideoViewpager;
    @BindView(R.id.magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.baner_tag)
    TextView banerTag;
    @BindView(R.id.banner_content)
    TextView bannerContent;
    @BindView(R.id.banner_title)
    TextView bannerTitle;
    @BindView(R.id.ll_dot_container)
    LinearLayout llDotContainer;

    private List<TextView> tvList=new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();
    private List<View> viewList=new ArrayList<>();
    /**
     * Starts empty and is replaced as a whole by each 302 event; the tab strip and getChannelList
     * both read it by index.
     */
    private List<RecommendChanalBean.DataBean> channelList=new ArrayList<>();
    /**
     * Index of the last tapped tab, set by the title click listener just before the pager jumps
     * there.
     */
    private int pageIndex;
    /**
     * The three pages are created once with this fragment and reused by initdata, so their order
     * in fragmentList (0, 1, 2) is the pager's page order.
     */
    private ImmorttalVideoFragment immorttalVideoFragment=new ImmorttalVideoFragment();
    private FireDramaFragment fireDramaFragment=new FireDramaFragment();
    private FilmInterPretationFragment filmInterPretationFragment=new FilmInterPretationFragment();
    /**
     * Created in initview, which must run before initdata calls it.
     */
    private RecommendedPersenter recommendedPersenter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Unbinder unbinder;

    public DiscoverVideoFragment() {

    }



    /**
     * Puts both strings in the argument bundle; onCreate reads them back into mParam1 and mParam2.
     */
    public static DiscoverVideoFragment newInstance(String param1, String param2) {
        DiscoverVideoFragment fragment = new DiscoverVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Never read or written.
     */
    private boolean show_read_fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor has no arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recommend_video, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder=ButterKnife.bind(this,view);
        // Registered here and unregistered in onDestroyView, so banner, channel and hint events
        // only reach bound views.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initview creates the presenter that initdata calls, and initclick needs
        // searchEdit, which was bound in onCreateView.
        initview();
        initdata();
        initclick();
    }



    private void initview(){
        recommendedPersenter=new RecommendedPersenter(getActivity());
    }

    private void initdata(){
        // Called on every onActivityCreated, so a recreated view lists the same three pages anew.
        fragmentList.clear();
        fragmentList.add(immorttalVideoFragment);
        fragmentList.add(fireDramaFragment);
        fragmentList.add(filmInterPretationFragment);
        // Nothing is returned here; the carousel and tabs are only built when onEvent gets status
        // 100 and 302.
        recommendedPersenter.RecommendBanner();
        recommendedPersenter.RecommendChannel();
    }

    private void initclick(){
        searchEdit.setOnClickListener(this);
    }

    private void initViewPager() {
        // Runs again on every channel event, so each time a new adapter replaces the old one.
        recommendVideoViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With three pages this keeps all of them attached once created, so switching tabs does
        // not rebuild a child fragment.
        recommendVideoViewpager.setOffscreenPageLimit(fragmentList.size());

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows channelList while page count follows fragmentList; titles and
                // pages pair up by index.
                return channelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(getContext(), true);
                colorFlipPagerTitleView.setText(channelList.get(index).getName());
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_60ffffff));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final for each title, so every tab jumps to its own page.
                        pageIndex = index;
                        recommendVideoViewpager.setCurrentItem(pageIndex);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY draws the bar lineWidth wide, centred under the title.
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // 4 dp high, 16 dp wide with 2 dp corners: the radius is half the height, so the
                // bar ends are fully rounded.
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
    }




    /**
     * Gives the pager the shared fragmentList by position through the child fragment manager;
     * titles come from the CommonNavigator adapter, so getPageTitle returns an empty string.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return "";
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragmentList.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_edit:
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                // getHint() is dereferenced, so the field must have a hint before it is tapped;
                // the hint is passed on as the "searchHide" extra.
                intent.putExtra("searchHide",searchEdit.getHint().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Lets outside code switch swiping of the video pager on or off.
     */
    public void setViewPager(boolean isScroll) {
        recommendVideoViewpager.setIsScroll(isScroll);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView set up; calling unbind a second time on the same Unbinder
        // throws IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The payload type depends on the status: a HotTop list for 100, a channel list for 302 and a
     * String for 309; any other status is ignored.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType){
        switch (eventBusType.getStatus()){
            case 100://轮播图
                showBanner((List<HotTop.DataBean>) eventBusType.getObject());
                break;
            case 302://频道
                showChannel((List<RecommendChanalBean.DataBean>) eventBusType.getObject());
                break;
            case 309:
                String searchName= (String) eventBusType.getObject();
                searchEdit.setHint(searchName);
                break;
        }
    }

    private void showBanner(final List<HotTop.DataBean>list) {
        // A null or empty list only clears the carousel images and returns, leaving the dots and
        // captions as they were.
        if(list==null||list.size()==0){
            List nulllist=new ArrayList<>();
            banner.update(nulllist);
            return;
        }
        banner.setBannerStyle(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new ABImageLoader());
        banner.setImages(list);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(5);
        banner.start();
        // Old dots are removed first so repeated banner events don't pile them up; then one 5 dp
        // dot is added per image, with the first one selected.
        llDotContainer.removeAllViews();
        for (int i=0;i<list.size();i++){
            ImageView imageView=new ImageView(getContext());
            if (i==0) {
                imageView.setImageResource(R.drawable.shape_banner_select);
            }else {
                imageView.setImageResource(R.drawable.shape_banner_nomal);
            }
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ScreenUtils.dpToPx(5),ScreenUtils.dpToPx(5));
            params.setMargins(20,0,0,0);
            llDotContainer.addView(imageView,params);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A name or introduction equal to the empty string hides its TextView instead of
                // showing it blank.
                bannerTitle.setText(list.get(position).getName());
                bannerTitle.setVisibility(list.get(position).getName().equals("")?View.GONE:View.VISIBLE);
                bannerContent.setText(list.get(position).getIntroduction());
                bannerContent.setVisibility(list.get(position).getIntroduction().equals("")?View.GONE:View.VISIBLE);
                banerTag.setText(list.get(position).getRecommendReason());

                // Every dot except the one at position is reset, then that one is selected, so one
                // dot stays highlighted.
                for (int i=0;i<llDotContainer.getChildCount();i++){
                   if(i!=position){
                       ((ImageView)llDotContainer.getChildAt(i)).setImageResource(R.drawable.shape_banner_nomal);
                   }
                }
                ((ImageView)llDotContainer.getChildAt(position)).setImageResource(R.drawable.shape_banner_select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills the captions for item 0 right away, to match the dot selected above.
        if(list.size()>0){
            bannerTitle.setText(list.get(0).getName());
            bannerTitle.setVisibility(list.get(0).getName().equals("")?View.GONE:View.VISIBLE);
            bannerContent.setText(list.get(0).getIntroduction());
            bannerContent.setVisibility(list.get(0).getIntroduction().equals("")?View.GONE:View.VISIBLE);
            banerTag.setText(list.get(0).getRecommendReason());

        }
    }


    /**
     * The carousel hands each entry of the list given to setImages to displayImage as path, so the
     * cast holds for lists set by showBanner.
     */
    public class ABImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            final HotTop.DataBean dataBean = (HotTop.DataBean)path;
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).transform(new CornerTransform(context, 0));
            // recommendImgUrl is used unless it equals the empty string, in which case imgurl is
            // used; either one is added after a fixed prefix.
            Glide.with(context).load("http://media.example/"+(dataBean.getRecommendImgUrl().equals("")?dataBean.getImgurl():dataBean.getRecommendImgUrl())).apply(options).into(imageView);
            // The item is stored on the view under tag1 so the click listener reads whatever item
            // the view holds when it is tapped.
            imageView.setTag(R.id.tag1,dataBean);
            imageView.setOnClickListener(new View.OnClickListener() {
                private Intent intent;
                @Override
                public void onClick(View v) {
                    HotTop.DataBean data= (HotTop.DataBean) v.getTag(R.id.tag1);
                    // videoformat 1 opens the portrait player and any other value opens the
                    // landscape one; both get the item id as "serialId".
                    if(data.getVideoformat()==1) {//竖屏播放
                        intent = new Intent(getActivity(),EpisodePortraitVideoActivity.class);

                    }else{//横屏播放
                        intent = new Intent(getActivity(),EpisodeLandscapeVideoActivity.class);
                    }
                    intent.putExtra("serialId",data.getId());
                    startActivity(intent);
                }
            });
        }
    }

    private void showChannel(List<RecommendChanalBean.DataBean>recommendChanalBean){
        channelList = recommendChanalBean;
        initViewPager();
    }

    /**
     * An index past the end returns null instead of throwing: with three channels, position 3
     * gives null.
     */
    public RecommendChanalBean.DataBean getChannelList(int position) {
        if (position>=channelList.size()) return null;
        return channelList.get(position);
    }

    //显示广告页
    public void showAdsoltBananer() {
        // Posts status 337 with no payload; this fragment's own onEvent has no case for it.
        EventBus.getDefault().post( new EventBusType(337));
    }
}
