/*
 * Parses the order-check reply, whose data is an array of merchant groups, each turned into a
 * ShoppingcartOrderBean. A group that parses to null, or any JSON error, makes parse return null.
 * getGoodsDescription then walks all groups to build the payment subject.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The goods about to be ordered, priced, one ShoppingcartOrderBean per merchant. */
public class CheckShoppingcartResultBean extends BaseResultBean {
    private static final long serialVersionUID = -583357165405930520L;

    public ArrayList<ShoppingcartOrderBean> orderBeans = new ArrayList<ShoppingcartOrderBean>();

    /** The payment subject: the first goods' name, and "等N件商品" when there are more. */
    public String getGoodsDescription() {
        String first = null;
        int count = 0;
        // count adds each goods' count, not the number of entries: one line with count 3 gives
        // "Tea等3件商品", and two lines of count 1 give "Tea等2件商品".
        for (ShoppingcartOrderBean order : orderBeans) {
            for (ShoppingcartGoodsBean goods : order.shoppingcartGoodsBeans) {
                if (first == null) {
                    first = goods.name;
                }
                count += goods.count;
            }
        }
        // With no goods at all the result is an empty string rather than null.
        if (first == null) {
            return "";
        }
        return count > 1 ? first + "等" + count + "件商品" : first;
    }

    /** null when a merchant group is malformed. */
    public static CheckShoppingcartResultBean parse(JSONObject json) {
        CheckShoppingcartResultBean bean = new CheckShoppingcartResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray groups = json.getJSONArray("data");
                for (int i = 0; i < groups.length(); i++) {
                    ShoppingcartOrderBean order = ShoppingcartOrderBean.fromJson(groups.getJSONObject(i));
                    // A null group is treated like a JSON error, and the whole result is dropped.
                    if (order == null) {
                        return null;
                    }
                    bean.orderBeans.add(order);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
