/*
 * Starts a search from the keyboard's search action, passing th_search_keyboard_words as the event
 * name.
 */
package com.brivavik.brivavik.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener 
{
	final SearchActivity activity;
	
	SearchEditorActionListener(SearchActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH) 
		{
			activity.doSearch("th_search_keyboard_words");
		}

		// Returns true for every action id, so the editor treats all editor actions as handled.
		return true;
	}
}
