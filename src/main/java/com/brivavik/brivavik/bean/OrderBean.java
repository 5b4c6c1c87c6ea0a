/*
 * Models one order: amounts, status codes, delivery address, goods lines, coupons, tracking
 * progress and risk data, all filled by parseOrder from one order JSON object. parseOrder hands
 * goods lines to OrderGoodsBean, tracking entries to OrderProgressResultBean and the risk block to
 * RistItemBean, passing the same htag to every goods line. Once the order is parsed,
 * toProductCountJson builds a goods-count payload, buildTitle a display title and toAddressBean a
 * copy of the address.
 */
package com.brivavik.brivavik.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBean extends BaseBean implements Serializable
{
	private static final long		serialVersionUID	= 1973221782563609954L;
	public String					orderNo;
	public String					merchantName;
	public int						orderStatus;
	public int						isNew;
	public String					delivery;
	public float					couponAmount;
	public int						payStatus;
	public int						payType;
	public int						checkStatus;
	public String					orderAmountRmb;
	public String					payableAmountRmb;
	public String					payment;
	public String					createTime;
	public ArrayList<OrderGoodsBean> goodsBeans = new ArrayList<OrderGoodsBean>();

	public String					htag;
	public String					acceptName;
	public String					zip;
	public String					telphone;
	public int						province;
	public int						city;
	public int						area;
	public String					provinceName;
	public String					cityName;
	public String					areaName;
	public String					address;
	public String					mobile;
	public int						sendPoint;
	public String					totalCostRmb;

	public String coupon_tax;
	public boolean is_show_tax;
	public String tax;
	public String tax_description;

	public String					payOrderNum;
	public String					couponName;
	public String					payTime;
	public String					weight;
	public String					orderStatusCN;
	public int						is_can_cancel;
	public String weight_description;

	public String					message;

	public ArrayList<Coupon>		couponBeans	= new ArrayList<Coupon>();

	public int						logisticses_progress_status;
	public OrderProgressResultBean	logisticses_result_bean;
	public RistItemBean				ristItemBean;

	public OrderBean()
	{
		// -1 marks an order whose progress_bar was not read, so it differs from a reported 0.
		logisticses_progress_status = -1;
		logisticses_result_bean = new OrderProgressResultBean();
	}

	/**
	 * Splits goods lines by productId: "0" puts the count into "goods" keyed by goodsId, anything
	 * else into "product" keyed by productId. Lines (goodsId "12", productId "0", count 2) and
	 * (productId "34", count 1) give {"product":{"34":1},"goods":{"12":2}}; a repeated id
	 * overwrites the earlier count.
	 */
	public JSONObject toProductCountJson()
	{
		JSONObject jsonObject = new JSONObject();
		JSONObject goodsJsonObject = new JSONObject();
		JSONObject skuJsonObject = new JSONObject();
		try
		{
			for (OrderGoodsBean iterBean : goodsBeans)
			{
				if (TextUtils.equals("0", iterBean.productId))
				{
					goodsJsonObject.put(iterBean.goodsId, iterBean.count);
				}
				else
				{
					skuJsonObject.put(iterBean.productId, iterBean.count);
				}
			}
			jsonObject.put("product", skuJsonObject);
			jsonObject.put("goods", goodsJsonObject);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Needs at least one goods line, since get(0) throws on an empty list; with two or more lines
	 * "等" is appended, e.g. "Shop: Tea等".
	 */
	public String buildTitle()
	{
		return merchantName + ": " + goodsBeans.get(0).name + (goodsBeans.size() == 1 ? "" : "等");
	}

	/**
	 * Keys read outside an inner try are required: a missing or unconvertible one, or a failed
	 * parseInt, sends control to the outer catch and the whole order is null. Keys in their own
	 * try only leave their field at its default.
	 */
	public static OrderBean parseOrder(JSONObject jsonObject, String htag)
	{
		OrderBean myBean = null;
		try
		{
			myBean = new OrderBean();
			myBean.htag = htag;

			try
			{
				myBean.payment = jsonObject.getString("payment");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			myBean.sendPoint = jsonObject.getInt("send_point");
			try
			{
				// The amount is parsed as a double and narrowed to float, so "12.50" becomes
				// 12.5f.
				if (jsonObject.getString("coupon_amount") != null)
					myBean.couponAmount = (float) Double.parseDouble(jsonObject.getString("coupon_amount"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			myBean.orderNo = jsonObject.getString("order_no");
			myBean.payStatus = Integer.parseInt(jsonObject.getString("pay_status"));

			String payType = jsonObject.getString("pay_type");
			// A JSON null comes back from getString as the text "null"; that and an empty string
			// are both stored as -1, while other non-numeric text makes parseInt throw and drops
			// the order.
			if (TextUtils.equals("null", payType) || TextUtils.isEmpty(payType))
			{
				myBean.payType = -1;
			}
			else
			{
				if (jsonObject.getString("pay_type") != null)
					myBean.payType = Integer.parseInt(jsonObject.getString("pay_type"));
			}

			myBean.acceptName = jsonObject.getString("accept_name");

			try
			{
				if (jsonObject.getString("check_status") != null)
					myBean.checkStatus = Integer.parseInt(jsonObject.getString("check_status"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			myBean.message = jsonObject.getString("postscript");
			myBean.tax = jsonObject.getString("tax_rmb");
			myBean.coupon_tax = jsonObject.getString("coupon_tax");
			try
			{
				// True only for the exact text "1"; any other value, or a missing key, leaves it
				// false.
				myBean.is_show_tax = "1".equals(jsonObject.getString("is_show_tax"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			myBean.delivery = jsonObject.getString("delivery_price_rmb");
			myBean.orderAmountRmb = jsonObject.getString("order_amount_rmb");
			myBean.orderStatusCN = jsonObject.getString("order_status_cn");
			if (jsonObject.getString("order_status") != null)
				myBean.orderStatus = Integer.parseInt(jsonObject.getString("order_status"));
			myBean.zip = jsonObject.getString("zip");
			myBean.telphone = jsonObject.getString("telphone");
			myBean.province = jsonObject.getInt("province");
			myBean.city = jsonObject.getInt("city");
			myBean.area = jsonObject.getInt("area");
			myBean.provinceName = jsonObject.getString("province_name");
			myBean.cityName = jsonObject.getString("city_name");
			myBean.areaName = jsonObject.getString("area_name");
			myBean.address = jsonObject.getString("address");
			myBean.mobile = jsonObject.getString("mobile");
			myBean.payableAmountRmb = jsonObject.getString("payable_amount_rmb");
			myBean.couponName = jsonObject.getString("coupon_name");
			myBean.weight = jsonObject.getString("goods_weight");
			myBean.payTime = jsonObject.getString("pay_time");
			myBean.createTime = jsonObject.getString("create_time");
			myBean.isNew = Integer.parseInt(jsonObject.getString("is_new"));
			try
			{
				myBean.logisticses_progress_status = jsonObject.getInt("progress_bar");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			try
			{
				myBean.is_can_cancel = jsonObject.getInt("can_cancel");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			try
			{
				myBean.totalCostRmb = jsonObject.getString("total_cost_rmb");
			}
			catch (JSONException e)
			{
				// Falls back to payableAmountRmb, which is why payable_amount_rmb must be read
				// before this block.
				myBean.totalCostRmb = myBean.payableAmountRmb;
			}

			// goods_info is required; lines that parseOrderGoods returns as null are left out, so
			// goodsBeans can end up empty.
			JSONArray goodsJsonArray = jsonObject.getJSONArray("goods_info");
			int numGoods = goodsJsonArray.length();
			for (int i = 0; i < numGoods; ++i)
			{
				JSONObject goodsJsonObject = goodsJsonArray.getJSONObject(i);
				OrderGoodsBean iterGoodsBean = OrderGoodsBean.parseOrderGoods(goodsJsonObject, myBean.htag);
				if (iterGoodsBean != null)
				{
					myBean.goodsBeans.add(iterGoodsBean);
				}
			}

			JSONObject merchantJsonObject = jsonObject.getJSONObject("merchant");
			myBean.merchantName = merchantJsonObject.getString("s_name");
			myBean.weight_description = merchantJsonObject.getString("s_weight_description");

			// order_comments must exist, since getJSONArray throws otherwise, but an empty array
			// keeps the constructor's empty progress bean; a failed parse can put null there.
			JSONArray logisticsesJsonArray = jsonObject.getJSONArray("order_comments");
			if (logisticsesJsonArray != null && logisticsesJsonArray.length() > 0)
			{
				myBean.logisticses_result_bean = OrderProgressResultBean.parseOrderProgressArray(logisticsesJsonArray,
						true);
			}

			// order_coupon is optional: optJSONArray yields null when it is absent; within each
			// entry all three keys are required.
			goodsJsonArray = jsonObject.optJSONArray("order_coupon");
			if(goodsJsonArray != null) {
				for(int i = 0; i < goodsJsonArray.length(); ++i) {
					JSONObject couponJsonObject = goodsJsonArray.getJSONObject(i);
					Coupon couponBean = new Coupon();
					couponBean.couponId = couponJsonObject.getInt("coupon_id");
					couponBean.couponName = couponJsonObject.getString("coupon_name");
					couponBean.couponAmount = couponJsonObject.getString("coupon_amount");
					myBean.couponBeans.add(couponBean);
				}
			}

			myBean.ristItemBean = RistItemBean.parseRiskItem(jsonObject.getJSONObject("risk_item"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			myBean = null;
		}

		return myBean;

	}

	/**
	 * Copies only the address fields and checkStatus into a new AddressBean; amounts and goods are
	 * not carried over.
	 */
	public AddressBean toAddressBean()
	{
		AddressBean addressBean = new AddressBean();

		addressBean.acceptName = this.acceptName;
		addressBean.zip = this.zip;
		addressBean.telphone = this.telphone;
		addressBean.province = this.province;
		addressBean.city = this.city;
		addressBean.area = this.area;
		addressBean.mobile = this.mobile;
		addressBean.address = this.address;
		addressBean.checkStatus = this.checkStatus;

		addressBean.provinceName = this.provinceName;
		addressBean.cityName = this.cityName;
		addressBean.areaName = this.areaName;

		return addressBean;
	}

	/**
	 * Its fields are package-private, so only code in this package reads them; couponAmount stays
	 * text, unlike the order's float couponAmount.
	 */
	public static class Coupon implements Serializable {
		private static final long        serialVersionUID = 1L;

		int	 couponId;
		String couponName;
		String couponAmount;
	}
}
