/*
 * Loads every filter value for the category id and keyword in one request, then folds them into
 * one row per filter_type. startFilterDetailActivity opens the values of one type. The chosen
 * value is stored in the FilterConditions singleton under mSelectType, so it outlives this screen.
 * Confirm returns RESULT_OK without data; clear empties the singleton and rebuilds the rows.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.FilterTypeAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.FilterBean;
import com.brivavik.brivavik.bean.FilterConditions;
import com.brivavik.brivavik.bean.FilterResultBean;

import java.util.ArrayList;

/**
 * The filter types of the goods list (brand, size, price ...), each with its chosen value; a type
 * opens its values. Confirming returns RESULT_OK, and the list requests again with
 * FilterConditions.
 */
public class FilterActivity extends BaseActivity implements ApiRequests.ResponseCallback, View.OnClickListener {
    /**
     * onActivityResult uses this as the key for the returned value, so it must name the type whose
     * values were opened.
     */
    String mSelectType;
    /**
     * The adapter holds this same list object, so showTypes changes its contents instead of
     * replacing it.
     */
    ArrayList<FilterBean> filterBeanList = new ArrayList<FilterBean>();
    private ArrayList<FilterBean> mFilters = new ArrayList<FilterBean>();
    private FilterTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initHeader(findViewById(R.id.header_view), getString(R.string.filter_title), null, this, null);
        ListView listView = (ListView) findViewById(R.id.filter_list);
        mAdapter = new FilterTypeAdapter(this, filterBeanList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
        findViewById(R.id.filter_clear).setOnClickListener(this);
        findViewById(R.id.filter_confirm).setOnClickListener(this);

        // A cid of 0 or below is sent as null, meaning no category.
        int cid = getIntent().getIntExtra("cid", 0);
        showProgress();
        ApiRequests.startFilterRequest(cid > 0 ? String.valueOf(cid) : null, null,
                getIntent().getStringExtra("keyword"), this);
    }

    /** Opens the values of one filter type. */
    void startFilterDetailActivity(String type, String typeName) {
        ArrayList<FilterBean> values = new ArrayList<FilterBean>();
        for (FilterBean bean : mFilters) {
            // Types are compared with equals, so bean.filter_type must not be null.
            if (bean.filter_type.equals(type)) {
                values.add(bean);
            }
        }
        Intent intent = new Intent(this, FilterDetatilActivity.class);
        intent.putExtra("title", typeName);
        intent.putExtra("filters", values);
        // This is null when nothing is chosen for the type, and the detail screen then selects
        // "all".
        intent.putExtra("selected", FilterConditions.getInstance().selected.get(type));
        startActivityForResult(intent, 1);
    }

    /** One row per filter type, showing its chosen value or "all". */
    private void showTypes() {
        filterBeanList.clear();
        for (FilterBean bean : mFilters) {
            // The first value of each type makes its row, so rows follow the order in which types
            // first appear. Example: brand A, size M, brand B give the rows brand and size.
            if (typeRow(bean.filter_type) == null) {
                FilterBean row = new FilterBean();
                row.filter_type = bean.filter_type;
                row.filter_type_name = bean.filter_type_name;
                FilterBean selected = FilterConditions.getInstance().selected.get(bean.filter_type);
                row.filter_name = selected == null ? getString(R.string.filter_all) : selected.filter_name;
                filterBeanList.add(row);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A linear search over the rows, run once for each value in showTypes.
     */
    private FilterBean typeRow(String type) {
        for (FilterBean row : filterBeanList) {
            if (row.filter_type.equals(type)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        if (result.isSuccess()) {
            mFilters = ((FilterResultBean) result).filterBeans;
            showTypes();
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }

    /** The value chosen for mSelectType; "all" (no value) drops that condition. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked; this class starts only request 1.
        if (resultCode == RESULT_OK) {
            // A null filter means "all" was chosen.
            FilterBean bean = (FilterBean) data.getSerializableExtra("filter");
            if (bean == null) {
                FilterConditions.getInstance().selected.remove(mSelectType);
            } else {
                FilterConditions.getInstance().selected.put(mSelectType, bean);
            }
            showTypes();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.filter_clear:
            FilterConditions.getInstance().clear();
            showTypes();
            break;
        case R.id.filter_confirm:
            // No data is returned; the caller reads the conditions from FilterConditions.
            setResult(RESULT_OK);
            finish();
            break;
        default:
            finish();
            break;
        }
    }
}
