/*
 * Reads the unpaid and undelivered order counts and a point total from the "data" object of a
 * response.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNumsResultBean extends BaseResultBean implements Serializable
{
	private static final long	serialVersionUID	= -3039987424653809145L;
	public int					unpaymentNums;
	public int					unreceiveNums;
	public int					point;

	public static OrderNumsResultBean parseOrderNums(JSONObject jsonObject)
	{
		OrderNumsResultBean myBean = new OrderNumsResultBean();
		myBean.parseResult(jsonObject);

		if (myBean.isSuccess())
		{
			try
			{
				// All three keys are required: one missing discards the bean and returns null,
				// while an unsuccessful response returns the bean with zero counts.
				jsonObject = jsonObject.getJSONObject("data");
				myBean.unpaymentNums = jsonObject.getInt("unpay_count");
				myBean.unreceiveNums = jsonObject.getInt("deliver_count");
				myBean.point = jsonObject.getInt("point");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				myBean = null;
			}
		}
		return myBean;
	}

}
