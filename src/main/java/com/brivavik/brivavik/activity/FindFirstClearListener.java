/*
 * Listener that clears the isFirst flag of the category at the given index in the adapter's list.
 */
package com.brivavik.brivavik.activity;

class FindFirstClearListener implements FindActivity.FirstFlagListener
{
	FindFirstClearListener( FindActivity.FindAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public void clearFirst( int index )
	{
		adapter.categoryBeans.get( index ).isFirst = false;
	}

	final FindActivity.FindAdapter adapter;
}
