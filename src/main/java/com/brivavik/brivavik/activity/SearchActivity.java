/*
 * Routes every search through doSearch. A hot keyword tag (onClick) or a history or suggestion row
 * (onItemClick) first writes its text into the edit box. doSearch then tracks an event and either
 * looks up a pasted http or https link, or records the keyword in history and opens
 * GoodsListActivity. History comes from the SearchHistoryManagerBean singleton and is read again
 * after each add. Hot keywords arrive once, from the request sent in onCreate, and the radio tabs
 * switch between the history list and the hot grid.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.KeywordHistoryAdapter;
import com.brivavik.brivavik.adapter.KeywordTagAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.KeywordResultBean;
import com.brivavik.brivavik.bean.SearchHistoryManagerBean;
import com.brivavik.brivavik.utils.EventTracker;

/**
 * Search: the device's search history and the server's hot keywords; while typing, the history
 * and hot keywords that match. A keyword opens its goods list; a pasted goods link opens that
 * goods.
 */
public class SearchActivity extends BaseActivity implements ApiRequests.ResponseCallback, View.OnClickListener,
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    EditText mEditText_search;
    View mClearBtn;
    KeywordResultBean mHotKeywordResultBean;
    KeywordHistoryAdapter mRecommendHistoryAdapter;
    ListView mRecommendListView;
    RadioGroup mRadioGroup;
    ListView mHistoryListView;
    GridView mGridView;
    private KeywordHistoryAdapter mHistoryAdapter;
    private KeywordTagAdapter mHotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mEditText_search = (EditText) findViewById(R.id.search_edit);
        mClearBtn = findViewById(R.id.search_clear);
        mRecommendListView = (ListView) findViewById(R.id.search_recommend);
        mRadioGroup = (RadioGroup) findViewById(R.id.search_tabs);
        mHistoryListView = (ListView) findViewById(R.id.search_history);
        mGridView = (GridView) findViewById(R.id.search_hot);

        findViewById(R.id.back).setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mEditText_search.addTextChangedListener(new SearchTextWatcher(this));
        mEditText_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        mRadioGroup.setOnCheckedChangeListener(this);

        // Suggestions and history use two adapters of the same type, so onItemClick can cast
        // either list's adapter the same way.
        mRecommendHistoryAdapter = new KeywordHistoryAdapter(this);
        mRecommendListView.setAdapter(mRecommendHistoryAdapter);
        mRecommendListView.setOnItemClickListener(this);
        mHistoryAdapter = new KeywordHistoryAdapter(this);
        mHistoryAdapter.setKeywords(SearchHistoryManagerBean.getInstance().getHistory());
        mHistoryListView.setAdapter(mHistoryAdapter);
        mHistoryListView.setOnItemClickListener(this);
        // The activity is the tags' click listener. onClick treats every view other than back and
        // clear as a tag TextView.
        mHotAdapter = new KeywordTagAdapter(this, this);
        mGridView.setAdapter(mHotAdapter);

        ApiRequests.startKeywordListRequest(this);
    }

    /** Opens the goods list of the typed keyword, or looks a pasted goods link up. */
    void doSearch(String eventId) {
        String keyword = mEditText_search.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and rejected before any event is tracked.
        if (keyword.length() == 0) {
            BrivaVikApplication.showShortMessage(getString(R.string.search_empty));
            return;
        }
        // Tracked before branching, so links and keywords are both counted.
        EventTracker.onEvent(this, eventId);
        // Links skip the history, and only plain keywords are recorded.
        if (keyword.startsWith("http://") || keyword.startsWith("https://")) {
            showProgress();
            ApiRequests.startGoodsLinkRequest(keyword, new GoodsLinkCallback(this));
            return;
        }
        reLoadHistory(keyword);
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", keyword);
        startActivity(intent);
    }

    /** Records the keyword in the history and shows the history again. */
    void reLoadHistory(String keyword) {
        // The list is fetched again after the add, so the adapter shows whatever the manager
        // keeps.
        SearchHistoryManagerBean.getInstance().add(keyword);
        mHistoryAdapter.setKeywords(SearchHistoryManagerBean.getInstance().getHistory());
        mHistoryAdapter.notifyDataSetChanged();
    }

    /** The hot keywords' reply. */
    @Override
    public void onResponse(BaseResultBean result) {
        // A failed reply is ignored, and the hot grid stays empty.
        if (result.isSuccess()) {
            mHotKeywordResultBean = (KeywordResultBean) result;
            mHotAdapter.setKeywords(mHotKeywordResultBean.keywordBeans);
            mHotAdapter.notifyDataSetChanged();
        }
    }

    /** Back, clear, or a hot keyword tag (its text is the keyword). */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v == mClearBtn) {
            mEditText_search.setText("");
        } else {
            // setText also fires SearchTextWatcher before the search runs.
            mEditText_search.setText(((TextView) v).getText());
            doSearch("th_search_hot_words");
        }
    }

    /** A history or suggestion row. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the keyword from the tapped list's own adapter, so suggestions and history share
        // this handler.
        mEditText_search.setText(((KeywordHistoryAdapter) parent.getAdapter()).getKeyword(position).name);
        doSearch("th_search_history_words");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio0 shows history and any other tab shows the hot grid. INVISIBLE keeps the hidden
        // view's space in the layout.
        mHistoryListView.setVisibility(checkedId == R.id.radio0 ? View.VISIBLE : View.INVISIBLE);
        mGridView.setVisibility(checkedId == R.id.radio0 ? View.INVISIBLE : View.VISIBLE);
    }
}
