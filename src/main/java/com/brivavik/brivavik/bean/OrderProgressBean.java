/*
 * Parses one tracking node of an order: description, time, package and express identifiers, button
 * switches, the goods in the package and its trace entries. The fromEvent flag picks between two
 * key sets: "event_time" and "track_details" in event form, and otherwise "datetime",
 * "track_detail" and an "action" field.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProgressBean extends BaseBean implements Serializable
{
	private static final long					serialVersionUID				= -8274227996242099207L;
	public ArrayList<LogisticsNodeGoodsBean>	logisticsNodeGoodsBeans			= new ArrayList<LogisticsNodeGoodsBean>();
	public ArrayList<LogisticsNodeTradeBean>	logisticsNodeTradeBeans			= new ArrayList<LogisticsNodeTradeBean>();
	public String								id;
	public String								action;
	public String								content;
	public String								time;
	public String								package_id;
	public String								express_no;
	public String								ico_url;
	public int									payable_button;
	public int									got_goods_button;
	public int									confirm_receiving_button;
	public int									apply_button;

	public static OrderProgressBean parseOrderProgress(JSONObject jsonObject, boolean fromEvent)
	{
		OrderProgressBean myBean = null;

		try
		{
			myBean = new OrderProgressBean();

			if (!fromEvent)
			{
				// optString gives "" when action is absent; in event form action stays null.
				myBean.action = jsonObject.optString("action");
			}
			// content and the time key are the only required values; if either is missing the node
			// is null.
			myBean.content = jsonObject.getString("content");
			if (fromEvent)
			{
				myBean.time = jsonObject.getString("event_time");
			}
			else
			{
				myBean.time = jsonObject.getString("datetime");
			}

			// These reads share one try block, so the first missing key stops the rest and keeps
			// what was read before it. For example, without ico_url, id, package_id and express_no
			// are set, but the buttons stay 0, both lists stay empty and the node is still
			// returned.
			try
			{
				myBean.id = jsonObject.getString("id");
				myBean.package_id = jsonObject.getString("package_id");
				myBean.express_no = jsonObject.getString("express_no");
				myBean.ico_url = jsonObject.getString("ico_url");
				myBean.payable_button = jsonObject.getInt("payable_button");
				myBean.got_goods_button = jsonObject.getInt("got_goods_button");
				myBean.confirm_receiving_button = jsonObject.getInt("confirm_receiving_button");
				myBean.apply_button = jsonObject.getInt("apply_button");

				JSONArray goodsJsonArray = jsonObject.getJSONArray("goods");
				if (goodsJsonArray != null && goodsJsonArray.length() > 0)
				{
					for (int i = 0; i < goodsJsonArray.length(); ++i)
					{
						JSONObject goodsJsonObject = goodsJsonArray.getJSONObject(i);
						LogisticsNodeGoodsBean myLogisticsNodeGoodsBean = LogisticsNodeGoodsBean.parseNodeGoods(goodsJsonObject);
						if (myLogisticsNodeGoodsBean != null)
						{
							myBean.logisticsNodeGoodsBeans.add(myLogisticsNodeGoodsBean);
						}
					}
				}

				if (fromEvent)
				{
					goodsJsonArray = jsonObject.getJSONArray("track_details");
				}
				else
				{
					goodsJsonArray = jsonObject.getJSONArray("track_detail");
				}

				// Trace entries that parse to null are skipped.
				if (goodsJsonArray != null && goodsJsonArray.length() > 0)
				{
					for (int i = 0; i < goodsJsonArray.length(); ++i)
					{
						JSONObject goodsJsonObject = goodsJsonArray.getJSONObject(i);
						LogisticsNodeTradeBean myLogisticsNodeTradeBean = LogisticsNodeTradeBean
								.parseNodeTrade(goodsJsonObject);
						if (myLogisticsNodeTradeBean != null)
						{
							myBean.logisticsNodeTradeBeans.add(myLogisticsNodeTradeBean);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			myBean = null;
		}

		return myBean;
	}

}
