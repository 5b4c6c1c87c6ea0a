/*
 * Parses one goods line of an order into ids, prices, quantity, SKU text, a name/value pair and a
 * list of trade states. A missing required key fails the whole line, while sku, goods_map and
 * tradeStatus are optional.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsBean extends BaseBean implements Serializable
{
	private static final long serialVersionUID = 3472146064782158412L;
	public String        goodsId;
	public String        orderId;
	public String	     productId;
	public String        name;
	public String        img;
	public String        goodsPrice;
	public String        realPrice;
	public int           count;
	public String        sku;
	public String        value;
	public String        htag;

	public ArrayList<Trade> tradeList = new ArrayList<Trade>();

	public static OrderGoodsBean parseOrderGoods(JSONObject jsonObject, String htag)
	{
		OrderGoodsBean myBean = null;
		try
		{
			myBean = new OrderGoodsBean();
			myBean.htag = htag;

			try
			{
				// goods_id may arrive as a number or as text; getInt fails on non-numeric text, so
				// the value is read again with getString, and a missing key makes that second read
				// throw to the outer catch.
				myBean.goodsId = "" + jsonObject.getInt("goods_id");
			}
			catch (JSONException e)
			{
				myBean.goodsId = "" + jsonObject.getString("goods_id");
				e.printStackTrace();
			}

			try
			{
				// A productId of "0" is what OrderBean.toProductCountJson treats as a line without
				// a product id.
				myBean.productId = "" + jsonObject.getLong("product_id");
			}
			catch (JSONException e)
			{
				myBean.productId = "" + jsonObject.getString("product_id");
				e.printStackTrace();
			}

			myBean.img = jsonObject.getString("img");
			myBean.goodsPrice = jsonObject.getString("goods_price_rmb");
			myBean.realPrice = jsonObject.getString("real_price_rmb");
			// buy_number must be integer text; a NumberFormatException is not caught in this
			// method, so from OrderBean.parseOrder it drops the whole order.
			myBean.count = Integer.parseInt(jsonObject.getString("buy_number"));
			myBean.sku = jsonObject.optString("sku");
			JSONObject mapJsonObject = jsonObject.optJSONObject("goods_map");
			if (mapJsonObject != null)
			{
				myBean.name = mapJsonObject.optString("name");
				myBean.value = mapJsonObject.optString("value");
			}

			// Each tradeStatus entry becomes a Trade; optInt and optString give 0 and "" for
			// missing keys.
			JSONArray tradeStatusJsonArray = jsonObject.optJSONArray("tradeStatus");
			if(tradeStatusJsonArray != null)
			{
				for(int i = 0; i < tradeStatusJsonArray.length(); ++i)
				{
					JSONObject tradeJsonobject = tradeStatusJsonArray.getJSONObject(i);
					Trade myTrade = new Trade();
					myTrade.tradeStatus = tradeJsonobject.optInt("status");
					myTrade.tradeDesc = tradeJsonobject.optString("desc");
					myTrade.tradeNum = tradeJsonobject.optInt("num");
					myBean.tradeList.add(myTrade);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			myBean = null;
		}

		return myBean;
	}
	
	public static class Trade implements Serializable {
		private static final long        serialVersionUID = 1L;
		public String        tradeDesc;
		public int        tradeStatus;
		public int        tradeNum;
	}

}
