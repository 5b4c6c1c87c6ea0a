/*
 * Parses a list of ID cards from a response's "data" array and offers lookup and removal on that
 * list. parseIdCardList reads the envelope through the inherited parseResult and walks the array
 * only when isSuccess() is true.
 */
package com.brivavik.brivavik.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIDListResultBean extends BaseResultBean implements Serializable
{
	private static final long		serialVersionUID	= -1868447287281467631L;
	public ArrayList<IDCardBean>	idCardBeans			= new ArrayList<IDCardBean>();

	/**
	 * Returns the first card whose acceptName matches, or null; TextUtils.equals counts two nulls
	 * as a match.
	 */
	public IDCardBean findByAcceptName(String acceptName)
	{
		Iterator<IDCardBean> iterator = idCardBeans.iterator();
		while (iterator.hasNext())
		{
			IDCardBean iterBean = iterator.next();
			if (TextUtils.equals(iterBean.acceptName, acceptName))
			{
				return iterBean;
			}
		}

		return null;
	}

	public IDCardBean findByNumber(String number)
	{
		Iterator<IDCardBean> iterator = idCardBeans.iterator();
		while (iterator.hasNext())
		{
			IDCardBean iterBean = iterator.next();
			if (TextUtils.equals(iterBean.number, number))
			{
				return iterBean;
			}
		}

		return null;
	}

	/**
	 * Removes only the first match; returning right after the removal stops the for-each loop from
	 * advancing over the changed list, which would throw ConcurrentModificationException.
	 */
	public void removeByAcceptName(String acceptName)
	{
		for (IDCardBean iterBean : idCardBeans)
		{
			if (TextUtils.equals(iterBean.acceptName, acceptName))
			{
				idCardBeans.remove(iterBean);
				return;
			}
		}

	}

	public static MyIDListResultBean parseIdCardList(JSONObject jsonObject)
	{
		MyIDListResultBean myBean = new MyIDListResultBean();
		myBean.parseResult(jsonObject);

		if (myBean.isSuccess())
		{
			try
			{
				JSONArray dataJsonArray = jsonObject.getJSONArray("data");
				int numCards = dataJsonArray.length();
				for (int i = 0; i < numCards; ++i)
				{
					jsonObject = dataJsonArray.getJSONObject(i);
					IDCardBean iterIdCardBean = IDCardBean.parseIdCard(jsonObject);
					// Cards that parseIdCard returns as null are skipped, so the list may be
					// shorter than the array.
					if (iterIdCardBean != null)
					{
						myBean.idCardBeans.add(iterIdCardBean);
					}
				}
			}
			catch (JSONException e)
			{
				// A missing array or a bad element discards the cards gathered so far and returns
				// null.
				e.printStackTrace();
				myBean = null;
			}
		}
		return myBean;
	}

}
