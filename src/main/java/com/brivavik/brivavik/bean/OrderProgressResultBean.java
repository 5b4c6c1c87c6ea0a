/*
 * Builds a list of tracking nodes, either from a full response whose "data" is an array or from a
 * bare array. Both entry points hand each element to OrderProgressBean.parseOrderProgress with the
 * same fromEvent flag and drop elements that parse to null.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProgressResultBean extends BaseResultBean implements Serializable
{
	private static final long                serialVersionUID      = 742909343910890089L;
	public ArrayList<OrderProgressBean>      orderProgressBeans    = new ArrayList<OrderProgressBean>();

	/**
	 * Walks "data" only when isSuccess() is true; a missing array or a non-object element discards
	 * the whole list and returns null.
	 */
	public static OrderProgressResultBean parseOrderProgressResult(JSONObject jsonObject, boolean fromEvent)
	{
		OrderProgressResultBean myBean = new OrderProgressResultBean();
		myBean.parseResult(jsonObject);

		if (myBean.isSuccess())
		{
			try
			{
				JSONArray dataJsonArray = jsonObject.getJSONArray("data");
				int numProgresses = dataJsonArray.length();
				for (int i = 0; i < numProgresses; ++i)
				{
					jsonObject = dataJsonArray.getJSONObject(i);
					OrderProgressBean iterOrderProgressBean = OrderProgressBean.parseOrderProgress(jsonObject, fromEvent);
					if (iterOrderProgressBean != null)
					{
						myBean.orderProgressBeans.add(iterOrderProgressBean);
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				myBean = null;
			}

		}
		return myBean;
	}

	/**
	 * Skips the envelope, so parseResult is never called on this bean; OrderBean.parseOrder uses
	 * it for order_comments in event form. A non-object element makes it return null.
	 */
	public static OrderProgressResultBean parseOrderProgressArray(JSONArray jsonArray, boolean fromEvent)
	{
		OrderProgressResultBean myBean = new OrderProgressResultBean();

		try{
			int numProgresses = jsonArray.length();
			for (int i = 0; i < numProgresses; ++i)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				OrderProgressBean iterOrderProgressBean = OrderProgressBean.parseOrderProgress(jsonObject, fromEvent);
				if (iterOrderProgressBean != null)
				{
					myBean.orderProgressBeans.add(iterOrderProgressBean);
				}
			}
		} catch (JSONException e){
			e.printStackTrace();
			myBean = null;
		}

		return myBean;
	}

}
