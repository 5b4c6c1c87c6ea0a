/*
 * Parses one page of orders from a list response and lets later pages be merged in. The list's
 * tax_description is copied onto every parsed order, and its htag is passed down to each order's
 * goods lines.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListResultBean extends BaseResultBean implements Serializable
{
	private static final long      serialVersionUID = 1L;
	public int                     page;
	public String                  orderHtag;
	public String                  tax_description;
	public ArrayList<OrderBean>    orderBeans       = new ArrayList<OrderBean>();

	/**
	 * Appends the other page's orders and takes its page number; orderHtag and tax_description
	 * keep this bean's values.
	 */
	public void appendOrders(OrderListResultBean orderListResultBean)
	{
		orderBeans.addAll(orderListResultBean.orderBeans);
		page = orderListResultBean.page;
	}

	public static OrderListResultBean parseOrderList(JSONObject jsonObject)
	{
		OrderListResultBean myBean = new OrderListResultBean();
		myBean.parseResult(jsonObject);
		if (myBean.isSuccess())
		{
			try
			{
				jsonObject = jsonObject.getJSONObject("data");
				myBean.orderHtag = jsonObject.getString("htag");

				JSONArray orderBeansJsonArray = jsonObject.getJSONArray("order_list");

				try {
					myBean.tax_description = jsonObject.getString("tax_description");
				} catch (Exception ignored) {

				}

				int numOrders = orderBeansJsonArray.length();
				for (int i = 0; i < numOrders; ++i)
				{
					JSONObject goodsJsonObject = orderBeansJsonArray.getJSONObject(i);

					OrderBean iterOrderBean = OrderBean.parseOrder(goodsJsonObject, myBean.orderHtag);
					// Orders that fail to parse come back null and are skipped.
					if (iterOrderBean != null)
					{
						iterOrderBean.tax_description = myBean.tax_description;
						myBean.orderBeans.add(iterOrderBean);
					}
				}
			}
			catch (JSONException e)
			{
				// A JSON error stops the loop but, unlike the other parsers here, keeps the bean
				// and any orders already added.
				e.printStackTrace();
			}
		}

		return myBean;
	}

}
