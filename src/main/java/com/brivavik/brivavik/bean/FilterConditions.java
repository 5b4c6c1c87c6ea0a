/*
 * Keeps the chosen filters in one process-wide instance keyed by filter type, so every caller of
 * getInstance reads and clears the same map.
 */
package com.brivavik.brivavik.bean;

import java.util.HashMap;

/** The goods-list filter choices, one FilterBean per filter_type. */
public class FilterConditions {
    private static final FilterConditions INSTANCE = new FilterConditions();

    public HashMap<String, FilterBean> selected = new HashMap<String, FilterBean>();

    public static FilterConditions getInstance() {
        return INSTANCE;
    }

    public void clear() {
        selected.clear();
    }
}
