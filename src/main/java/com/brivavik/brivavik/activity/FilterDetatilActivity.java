/*
 * Lists a filter type's values with a made-up "all" entry first. The passed "selected" value, or
 * "all" when none, starts as the adapter's selection. FilterDetailItemClickListener gets both this
 * activity and the adapter. Confirm returns the selected bean under "filter", leaving it out for
 * "all"; back returns nothing.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.FilterDetailAdapter;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.FilterBean;

import java.util.ArrayList;

/**
 * The values of one filter type, "all" first; confirming returns the chosen one (extra "filter",
 * absent for "all").
 */
public class FilterDetatilActivity extends BaseActivity implements View.OnClickListener {
    FilterBean mSelectBean;
    ArrayList<FilterBean> mBeans = new ArrayList<FilterBean>();
    /**
     * This entry is a marker: it is compared by reference in onClick, and only its filter_name is
     * set.
     */
    private FilterBean mAll = new FilterBean();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_detail);
        initHeader(findViewById(R.id.header_view), getIntent().getStringExtra("title"),
                getString(R.string.filter_confirm), this, this);
        mAll.filter_name = getString(R.string.filter_all);
        mBeans.add(mAll);
        // The "filters" extra must be present, because addAll throws on null.
        mBeans.addAll((ArrayList<FilterBean>) getIntent().getSerializableExtra("filters"));
        mSelectBean = (FilterBean) getIntent().getSerializableExtra("selected");
        FilterDetailAdapter adapter = new FilterDetailAdapter(this, mBeans);
        adapter.setSelectedFilter(mSelectBean == null ? mAll : mSelectBean);
        ListView listView = (ListView) findViewById(R.id.filter_detail_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterDetailItemClickListener(this, adapter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right) {
            Intent data = new Intent();
            // A reference comparison: when "all" is selected, no "filter" extra is added, and
            // FilterActivity reads null and removes the condition.
            if (mSelectBean != mAll) {
                data.putExtra("filter", mSelectBean);
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
