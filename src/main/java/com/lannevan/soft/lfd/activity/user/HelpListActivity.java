/*
 * Lists the help topics and opens one. The titles come from a string array resource, and the types
 * from an int array resource read in the same order. Tapping row i starts HelpDetailsActivity with
 * titles[i] as "title" and types[i] as "type". The two arrays are paired only by position, so they
 * must keep the same length and order.
 */
package com.lannevan.soft.lfd.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.lannevan.soft.lfd.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 帮助中心: the help topics; each opens HelpDetailsActivity with its title and the agreement type
 * its text is kept under on the server.
 */
public class HelpListActivity extends BaseActivity {

    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_help_list);
        ButterKnife.bind(this);
        tvTitle.setText("帮助中心");
        imgBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These are final so the click listener can read them. titles[i] and types[i] describe the
        // same topic, e.g. a tap on row 2 sends titles[2] and types[2].
        final String[] titles = getResources().getStringArray(R.array.user_help_titles);
        final int[] types = getResources().getIntArray(R.array.user_help_types);
        // Each row inflates item_help and puts its title into that layout's tv_help_title.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_help, R.id.tv_help_title, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HelpListActivity.this, HelpDetailsActivity.class);
                intent.putExtra("title", titles[position]);
                // The type is passed as an int, which HelpDetailsActivity reads with getIntExtra.
                intent.putExtra("type", types[position]);
                startActivity(intent);
            }
        });
    }
}
