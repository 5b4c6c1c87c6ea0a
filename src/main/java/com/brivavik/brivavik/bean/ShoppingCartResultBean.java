package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The user's cart, one ShoppingcartOrderBean per merchant. */
public class ShoppingCartResultBean extends CacheResultBean {
    private static final long serialVersionUID = 8123717419925542377L;

    public ArrayList<ShoppingcartOrderBean> orderBeans = new ArrayList<ShoppingcartOrderBean>();

    /** The number of pieces in the cart that can be bought. */
    public int getGoodsCount() {
        int count = 0;
        for (ShoppingcartOrderBean order : orderBeans) {
            count += order.getValidCount();
        }
        return count;
    }

    /** {combineId: count} of the ticked lines that can be bought, of "goods" (simple) or "product" lines. */
    private JSONObject checked(boolean simple) {
        JSONObject object = new JSONObject();
        try {
            for (ShoppingcartOrderBean order : orderBeans) {
                for (ShoppingcartGoodsBean goods : order.shoppingcartGoodsBeans) {
                    if (goods.isSimple == simple && goods.isChecked && !goods.isInvalid()) {
                        object.put(goods.combineId, goods.count);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public JSONObject getCheckedIds() {
        return checked(true);
    }

    public JSONObject getCheckedTypes() {
        return checked(false);
    }

    /** null when a merchant group is malformed. */
    public static ShoppingCartResultBean parse(JSONObject json) {
        ShoppingCartResultBean bean = new ShoppingCartResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray groups = json.getJSONArray("data");
                for (int i = 0; i < groups.length(); i++) {
                    ShoppingcartOrderBean order = ShoppingcartOrderBean.fromJson(groups.getJSONObject(i));
                    if (order == null) {
                        return null;
                    }
                    // An order is ticked while it holds ticked goods that can be bought.
                    order.isChecked = order.hasCheckedValidGoods();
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
