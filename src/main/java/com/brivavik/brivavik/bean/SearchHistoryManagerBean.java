package com.brivavik.brivavik.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavik.brivavik.BrivaVikApplication;

import java.util.ArrayList;

/** The search history, newest first, kept in SharedPreferences. */
public class SearchHistoryManagerBean {
    private static final SearchHistoryManagerBean INSTANCE = new SearchHistoryManagerBean();
    private static final String KEY = "search_history";
    private final ArrayList<KeywordData> matched = new ArrayList<KeywordData>();

    public static SearchHistoryManagerBean getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BrivaVikApplication.getInstance().getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public ArrayList<KeywordData> getHistory() {
        ArrayList<KeywordData> list = new ArrayList<KeywordData>();
        for (String name : prefs().getString(KEY, "").split("\n")) {
            if (name.length() > 0) {
                list.add(new KeywordData(name));
            }
        }
        return list;
    }

    public void add(String keyword) {
        StringBuilder sb = new StringBuilder(keyword);
        for (KeywordData data : getHistory()) {
            if (!data.name.equals(keyword)) {
                sb.append('\n').append(data.name);
            }
        }
        prefs().edit().putString(KEY, sb.toString()).apply();
    }

    /**
     * History entries, then hot keywords (may be null), whose name contains the text, each name
     * once; none for no text. The same list is refilled on each call, so an adapter holding it
     * shows the current matches.
     */
    public ArrayList<KeywordData> getMatchedKeywords(String text, ArrayList<KeywordData> hot) {
        ArrayList<KeywordData> list = matched;
        list.clear();
        if (text.length() == 0) {
            return list;
        }
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<KeywordData> all = getHistory();
        if (hot != null) {
            all.addAll(hot);
        }
        for (KeywordData data : all) {
            if (data.name != null && data.name.contains(text) && !names.contains(data.name)) {
                names.add(data.name);
                list.add(data);
            }
        }
        return list;
    }
}
