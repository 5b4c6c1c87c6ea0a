/*
 * Updates the search screen after each edit. It toggles the clear button, gets keyword suggestions
 * that match the trimmed text, and switches between the suggestion list and the radio group with
 * its history list or grid. Hot keywords are passed to the matcher only when mHotKeywordResultBean
 * is loaded; otherwise null is passed.
 */
package com.brivavik.brivavik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.KeywordData;
import com.brivavik.brivavik.bean.SearchHistoryManagerBean;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher 
{
	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) 
	{
		this.activity = activity;
	}

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
    		int count) 
    {
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
    		int after) 
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
    	int length = s.toString().length();
    	// This uses the untrimmed length, so text made only of spaces still shows the clear
    	// button.
    	activity.mClearBtn.setVisibility(length == 0 ? View.GONE : View.VISIBLE);

    	ArrayList<KeywordData> list = SearchHistoryManagerBean.getInstance().getMatchedKeywords(s.toString().trim(), 
    			activity.mHotKeywordResultBean == null ? null : activity.mHotKeywordResultBean.keywordBeans);

    	// Example: if 3 suggestions are shown and none match now, the first branch hides the list
    	// and gives the adapter the empty list.
    	int now = activity.mRecommendHistoryAdapter.getCount();
    	int next = list.size();
    	// Adapter data is replaced only when the list switches between empty and non-empty, judged
    	// by the adapter's current count; the bean refills the same list on each call.
    	if (next == 0 && now != 0)
    	{
    		activity.mRecommendListView.setVisibility(View.GONE);
    		activity.mRecommendHistoryAdapter.setKeywords(list);
    		activity.mRecommendHistoryAdapter.notifyDataSetChanged();
    	} 
    	else if (now == 0 && next != 0)
    	{
    		activity.mRecommendHistoryAdapter.setKeywords(list);
    		activity.mRecommendHistoryAdapter.notifyDataSetChanged();
    		activity.mRecommendListView.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		// The adapter's list was refilled in place: show its new rows.
    		activity.mRecommendHistoryAdapter.notifyDataSetChanged();
    	}

    	// With no suggestions, the radio group returns and shows whichever of the history list or
    	// grid matches the checked button. radio0 selects the history list.
    	if (list.isEmpty())
    	{
    		activity.mRecommendListView.setVisibility(View.GONE);
    		activity.mRadioGroup.setVisibility(View.VISIBLE);
    		int current = activity.mRadioGroup.getCheckedRadioButtonId();
    		activity.mHistoryListView.setVisibility(current == R.id.radio0 ? View.VISIBLE : View.INVISIBLE);
    		activity.mGridView.setVisibility(current == R.id.radio0 ? View.INVISIBLE : View.VISIBLE);
    	}
    	else
    	{
    		// With suggestions, the history list and grid become INVISIBLE rather than GONE, so
    		// they keep their layout space.
    		activity.mRecommendListView.setVisibility(View.VISIBLE);
			activity.mRadioGroup.setVisibility(View.GONE);
			activity.mHistoryListView.setVisibility(View.INVISIBLE);
			activity.mGridView.setVisibility(View.INVISIBLE);
    	}
    }
}
