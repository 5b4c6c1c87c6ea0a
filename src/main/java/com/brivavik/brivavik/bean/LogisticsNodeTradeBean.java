/*
 * Holds one tracking entry, a time text and a description, parsed from JSON by parseNodeTrade.
 * Each key has its own try block, so an absent key just leaves that field null and the bean is
 * still returned.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class LogisticsNodeTradeBean extends BaseBean implements Serializable
{
	private static final long	serialVersionUID	= -1L;
	public String				datetime;
	public String				content;

	public static LogisticsNodeTradeBean parseNodeTrade(JSONObject jsonObject)
	{
		LogisticsNodeTradeBean myBean = null;
		try
		{
			myBean = new LogisticsNodeTradeBean();

			try
			{
				myBean.datetime = jsonObject.getString("datetime");
			}
			catch (Exception e)
			{
			}

			try
			{
				myBean.content = jsonObject.getString("content");
			}
			catch (Exception e)
			{
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return myBean;

	}

}
