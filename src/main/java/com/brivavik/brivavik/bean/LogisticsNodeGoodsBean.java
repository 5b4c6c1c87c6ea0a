/*
 * Holds one goods line of a logistics node, built from a JSON object by parseNodeGoods. Each key
 * is read in its own try block, so a missing or mistyped value leaves that field at 0 or null
 * without failing the bean.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class LogisticsNodeGoodsBean extends BaseBean implements Serializable
{
	private static final long	serialVersionUID	= -1L;
	public int					spu_id;
	public int					sku_id;
	public String				pic_url;
	public String				title;
	public int					num;

	public static LogisticsNodeGoodsBean parseNodeGoods(JSONObject jsonObject)
	{
		LogisticsNodeGoodsBean myBean = null;
		try
		{
			myBean = new LogisticsNodeGoodsBean();

			try
			{
				myBean.spu_id = jsonObject.getInt("spu_id");
			}
			catch (Exception e)
			{
			}

			try
			{
				myBean.sku_id = jsonObject.getInt("sku_id");
			}
			catch (Exception e)
			{
			}

			try
			{
				myBean.pic_url = jsonObject.getString("pic_url");
			}
			catch (Exception e)
			{
			}

			try
			{
				myBean.title = jsonObject.getString("title");
			}
			catch (Exception e)
			{
			}

			try
			{
				// num is read as text and then parsed, so "3" and 3 both give 3, while "2.5"
				// leaves num at 0.
				myBean.num = Integer.parseInt(jsonObject.getString("num"));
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
