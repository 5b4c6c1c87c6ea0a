/*
 * Callback for the category request: on success it puts a local entry at the front of the returned
 * categories, passes the list to the pager adapter and indicator, and saves the result; on failure
 * it shows the server message.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CategoryBean;
import com.brivavik.brivavik.bean.CategoryResultBean;

class FindCategoryCallback implements ApiRequests.ResponseCallback
{
	FindCategoryCallback( FindActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result.isSuccess() )
		{
			activity.mCategoryResultBean = (CategoryResultBean) result;
			if ( activity.mCategoryResultBean != null && activity.mCategoryResultBean.categoryBeans != null )
			{
				// 增加海淘广场
				CategoryBean bean = new CategoryBean();
				bean.name = "海淘广场";
				// Inserting at index 0 moves every server category up one place, so each adapter
				// page position is one higher than its index in the raw response.
				activity.mCategoryResultBean.categoryBeans.add( 0, bean );
				activity.mAdapter.setCategoryBeans( activity.mCategoryResultBean.categoryBeans );
				activity.mAdapter.notifyDataSetChanged();
				activity.mIndicator.notifyDataSetChanged();
				activity.mCategoryResultBean.save( activity );
			}
		}
		else
		{
			BrivaVikApplication.showShortMessage( result.msg );
		}
	}

	final FindActivity activity;
}
