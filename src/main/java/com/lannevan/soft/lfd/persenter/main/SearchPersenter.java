package com.lannevan.soft.lfd.persenter.main;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevan.utils.library.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in SPUtil as a JSON list of keywords: newest first, each keyword once,
 * at most MAX_KEYS of them.
 */
public class SearchPersenter {

    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private static final int MAX_KEYS = 10;
    private Activity activity;

    public SearchPersenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加历史记录: the keyword moves to the front; the oldest falls off past MAX_KEYS.
     */
    public void addTabKey(String key) {
        List<String> keys = getTabKeys();
        keys.remove(key);
        keys.add(0, key);
        if (keys.size() > MAX_KEYS) {
            keys = keys.subList(0, MAX_KEYS);
        }
        SPUtil.getInstance(activity).addObject(SEARCH_HISTORY, keys);
    }

    public List<String> getTabKeys() {
        String json = SPUtil.getInstance(activity).getString(SEARCH_HISTORY);
        List<String> keys = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return keys == null ? new ArrayList<String>() : new ArrayList<>(keys);
    }

    public void clearTabKey() {
        SPUtil.getInstance(activity).removeMessage(SEARCH_HISTORY);
    }
}
