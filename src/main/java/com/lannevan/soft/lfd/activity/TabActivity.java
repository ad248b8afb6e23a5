/*
 * Hosts four screens as activities inside a TabHost and switches between them through a radio
 * group: each tab's tag is its radio button's id as text, so a checked id maps straight to a tab.
 * It also listens on the default EventBus for status 330, which jumps to the second tab and passes
 * the request on as 331.
 */
package com.lannevan.soft.lfd.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.ixlevan.utils.library.eventbus.EventBusType;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.discover.DiscoverActivity;
import com.lannevan.soft.lfd.activity.focus.FocusActivity;
import com.lannevan.soft.lfd.activity.main.MainActivity;
import com.lannevan.soft.lfd.activity.user.UserActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The app's shell: one tab screen per bottom radio button (home, discover, focus, me), each an
 * activity hosted in the TabHost.
 */
public class TabActivity extends ActivityGroup {

    @BindView(android.R.id.tabhost)
    TabHost tabhost;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.rb1_mainAcitivity)
    RadioButton rb1MainAcitivity;
    @BindView(R.id.rg_mainAcitivity)
    RadioGroup rgMainAcitivity;
    @BindView(R.id.rb2_mainAcitivity)
    RadioButton rb2MainAcitivity;
    @BindView(R.id.rb3_mainAcitivity)
    RadioButton rb3MainAcitivity;
    @BindView(R.id.rb4_mainAcitivity)
    RadioButton rb4MainAcitivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Binding must come before any use of tabhost; setup with the local activity manager is
        // needed before tabs with intent content can be added.
        ButterKnife.bind(this);
        tabhost.setup(getLocalActivityManager());
        EventBus.getDefault().register(this);
        // The order of adding sets the tab order; the first added tab is the one shown until a
        // button is checked.
        addTab(rb1MainAcitivity, MainActivity.class);
        addTab(rb2MainAcitivity, DiscoverActivity.class);
        addTab(rb3MainAcitivity, FocusActivity.class);
        addTab(rb4MainAcitivity, UserActivity.class);

        rgMainAcitivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tabhost.setCurrentTabByTag(String.valueOf(checkedId));
            }
        });
    }

    /**
     * The tab shown while its radio button is checked.
     */
    private void addTab(RadioButton button, Class<?> cls) {
        tabhost.addTab(tabhost.newTabSpec(String.valueOf(button.getId()))
                .setIndicator(button.getText())
                .setContent(new Intent(this, cls)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        if (eventBusType.getStatus() == 330) {
            // the bookshelf's "more" and "add book": the discover tab, on its reading page
            rb2MainAcitivity.setChecked(true);
            // Checking the button has already fired the check listener and switched tabs, so the
            // 331 event is posted after the switch.
            EventBus.getDefault().post(new EventBusType(331));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate; without it the default bus keeps this
        // activity reachable after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
