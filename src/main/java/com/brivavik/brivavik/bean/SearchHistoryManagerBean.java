package com.brivavik.brivavik.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavik.brivavik.BrivaVikApplication;

import java.util.ArrayList;

/** The search history, newest first, kept in SharedPreferences. */
public class SearchHistoryManagerBean {
    private static final SearchHistoryManagerBean INSTANCE = new SearchHistoryManagerBean();
    private static final String KEY = "search_history";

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

    public void clear() {
        prefs().edit().remove(KEY).apply();
    }

    /** History entries, then hot keywords (may be null), whose name contains the text; none for no text. */
    public ArrayList<KeywordData> getMatchedKeywords(String text, ArrayList<KeywordData> hot) {
        ArrayList<KeywordData> list = new ArrayList<KeywordData>();
        if (text.length() == 0) {
            return list;
        }
        ArrayList<KeywordData> all = getHistory();
        if (hot != null) {
            all.addAll(hot);
        }
        for (KeywordData data : all) {
            if (data.name != null && data.name.contains(text)) {
                list.add(data);
            }
        }
        return list;
    }
}
