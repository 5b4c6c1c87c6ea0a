/*
 * Holds one cart order (its totals, tax and currency text, and its goods) parsed from a JSON order
 * object. fromJson reads some keys strictly and others leniently, then adds the "product" goods
 * followed by the "goods" goods. The other methods count, look up, check and serialize the goods,
 * and reconcile them by combineId with a newer copy from the server: replaceGoods swaps entries in
 * place, syncCheckedState copies checked flags, and removeUnselectedGoods drops goods the newer
 * copy has unchecked. findGoodsByItemId matches the ids that assignItemIds hands out.
 */
package com.brivavik.brivavik.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingcartOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 5579701636523590408L;

    public String orderNo;

    public String merchantName;

    public String tax;

    public String currencyInfo;

    public int iMid;

    public int sendPoint;// 购物车赠送积分

    private String remark;

    // 是否显示商品税费
    public boolean is_show_tax;

    public ArrayList<ShoppingcartGoodsBean> shoppingcartGoodsBeans = new ArrayList<ShoppingcartGoodsBean>();
    public String weight_description;// 重量说明

    public String tax_description;// 税费说明

    public String coupon_tax;// 订单优惠券减免税费

    /**
     * 商品总重量
     */
    public float weight;

    /**
     * Read from "volume_weight_cost"; stays 0 when that key is missing or not a number, because
     * its failure is caught separately.
     */
    public float volume;

    /**
     * 总价
     */
    public float sum;

    public float sumRmb;

    /**
     * 商品运费
     */
    public float deliveryPriceRmb;

    /**
     * 选中商品的总价
     */
    public float totalCostRmb;

    /**
     * 优惠券抵扣后的总价
     */
    public float totalCostRmbAfterCoupon;

    /**
     * Parsed from the string form of "coupon_amount"; it is 0 when the value is null, missing or
     * not a number.
     */
    public float couponAmount;

    /**
     * Order-level flag that fromJson never sets; toCheckedJson returns null unless it is true.
     */
    public boolean isChecked;

    /**
     * Base for item ids: assignItemIds numbers the goods groupId+1, groupId+2, and so on.
     */
    public int groupId;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 可购买数量
     */
    public int getValidCount() {
        // Sums quantities, not entries, over every good that is not invalid, whether checked or
        // not. For example, valid counts 2 and 3 plus an invalid 4 give 5.
        int count = 0;
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            if (!goodsBean.isInvalid()) {
                count += goodsBean.count;
            }
        }
        return count;
    }

    /**
     * 选中且有效
     *
     * @return
     */
    public int getCheckedCount() {
        // The same sum as getValidCount, limited to checked goods.
        int count = 0;
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            if (goodsBean.isChecked && !goodsBean.isInvalid()) {
                count += goodsBean.count;
            }
        }
        return count;
    }

    /**
     * 选中的商品项
     *
     * @return
     */
    public int getCheckedItemCount() {
        // Counts entries instead of quantities. For example, two checked valid goods with counts 2
        // and 3 give 2 here and 5 from getCheckedCount.
        int count = 0;
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            if (goodsBean.isChecked && !goodsBean.isInvalid()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 是否有选中且能购买的商品
     *
     * @return
     */
    public boolean hasCheckedValidGoods() {
        // Equivalent to getCheckedItemCount() > 0, but it stops at the first match.
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            if (goodsBean.isChecked && !goodsBean.isInvalid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含相同商品
     *
     * @param shoppingcartGoodsBean
     * @return
     */
    public boolean containsGoods(ShoppingcartGoodsBean shoppingcartGoodsBean) {
        for (ShoppingcartGoodsBean shoppingcartGoodsBeanLocal : shoppingcartGoodsBeans) {
            // Matches on goodsId and ignores case, unlike the other lookups, which compare
            // combineId exactly.
            if (shoppingcartGoodsBeanLocal.goodsId.equalsIgnoreCase(shoppingcartGoodsBean.goodsId)) {
                // 找到了相同的商品
                return true;
            }
        }
        return false;
    }

    /**
     * 使用新的商品数据替换本地的数据
     *
     * @param shoppingcartOrderBeanNew
     */
    public void replaceGoods(ShoppingcartOrderBean shoppingcartOrderBeanNew) {
        for (ShoppingcartGoodsBean goodsBeanServer : shoppingcartOrderBeanNew.shoppingcartGoodsBeans) {
            // Server goods with no local match are ignored, so the list never grows. A matching
            // good is replaced at the same index, and the server copy takes over the local checked
            // flag.
            ShoppingcartGoodsBean shoppingcartGoodsBeanLocal = findGoodsByCombineId(goodsBeanServer.combineId);
            if (shoppingcartGoodsBeanLocal != null) {
                // 找到了相同的商品,替换
                int index = shoppingcartGoodsBeans.indexOf(shoppingcartGoodsBeanLocal);
                shoppingcartGoodsBeans.remove(index);
                goodsBeanServer.isChecked = shoppingcartGoodsBeanLocal.isChecked;
                shoppingcartGoodsBeans.add(index, goodsBeanServer);
            }
        }
    }

    public boolean hasDisableMessage() {
        // True for any non-empty text; optString in fromJson gives an empty string when
        // "disable_msg" is absent, so that case reads as false.
        return !TextUtils.isEmpty(disableMessage);
    }

    public String disableMessage;

    /**
     * 设置所有商品的选中状态,库存为零、已删除或非自营的商品不会选中
     *
     * @param isChecked
     */
    public void setAllChecked(boolean isChecked) {
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            // A good ends up checked only when the argument is true, its stock is not 0, it is not
            // deleted and it is self-sale. For example, setAllChecked(true) leaves a good with
            // storeNum 0 unchecked, and false clears every good.
            goodsBean.isChecked = (isChecked && goodsBean.storeNum != 0 && !goodsBean.isDel && goodsBean.is_self_sale);
        }
    }

    /**
     * 选中的商品的 id 和 count
     */
    public JSONObject toCheckedJson() {
        // Returns null when the order itself is unchecked or when a put fails. Otherwise it maps
        // combineId to count for each checked, valid good, and the object may be empty.
        if (isChecked) {
            try {
                JSONObject object = new JSONObject();
                for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
                    if (goodsBean.isChecked && !goodsBean.isInvalid()) {
                        object.put(goodsBean.combineId, goodsBean.count);
                    }
                }
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 未选中或者无效的商品的 id 和 count
     */
    public JSONObject toUncheckedJson() {
        JSONObject object = null;

        try {
            object = new JSONObject();

            for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
                // The complement of the filter in toCheckedJson, though this method ignores the
                // order's own isChecked.
                if (!goodsBean.isChecked || goodsBean.isInvalid()) {
                    object.put(goodsBean.combineId, goodsBean.count);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    /**
     * 所有商品的 id 和 count
     */
    public JSONObject toAllJson() {
        JSONObject object = null;

        try {
            object = new JSONObject();

            for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
                // As in the other two serializers, a duplicate combineId keeps only the last
                // count, because put overwrites the key.
                object.put(goodsBean.combineId, goodsBean.count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }

        return object;
    }

    /**
     * 同步商品选中状态,本地 shoppingcartOrderBeanServer 中有但是 本地 shoppingcartOrderBeanLocal 中没有的,忽略
     */
    public boolean syncCheckedState(ShoppingcartOrderBean shoppingcartOrderBeanServer) {
        // Local goods that are invalid, or absent from the server copy, keep their flag and do not
        // count toward the result. The return value tells whether any synced good ended up
        // checked.
        boolean hasCheckedValidGoods = false;
        for (ShoppingcartGoodsBean shoppingcartGoodsBeanLocal : shoppingcartGoodsBeans) {
            ShoppingcartGoodsBean goodsBeanServer = shoppingcartOrderBeanServer
                    .findGoodsByCombineId(shoppingcartGoodsBeanLocal.combineId);
            if (goodsBeanServer != null && !shoppingcartGoodsBeanLocal.isInvalid()) {
                // 使用服务器商品的选中状态
                shoppingcartGoodsBeanLocal.isChecked = goodsBeanServer.isChecked;
                if (shoppingcartGoodsBeanLocal.isChecked) {
                    hasCheckedValidGoods = true;
                }
            }
        }
        return hasCheckedValidGoods;
    }

    /**
     * 根据商品编号找到商品
     *
     * @param goodsCombineId
     * @return
     */
    public ShoppingcartGoodsBean findGoodsByCombineId(String goodsCombineId) {
        for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
            // TextUtils.equals treats two nulls as equal, so a null id matches the first good
            // whose combineId is null.
            if (TextUtils.equals(goodsBean.combineId, goodsCombineId)) {
                return goodsBean;
            }
        }
        return null;
    }

    /**
     * 给每个商品分配 itemId
     */
    public void assignItemIds() {
        int goodsCount = shoppingcartGoodsBeans.size();
        for (int i = 0; i < goodsCount; i++) {
            ShoppingcartGoodsBean goodsBean = shoppingcartGoodsBeans.get(i);
            // For example, groupId 100 with three goods gives the ids 101, 102 and 103.
            goodsBean.itemId = groupId + i + 1;
            // type marks the position: 0 for the first good, 1 for the last and 2 for the ones in
            // between. A single good gets 0 because the first test wins.
            if (i == 0) {
                goodsBean.type = 0;
            } else if (i == goodsCount - 1) {
                goodsBean.type = 1;
            } else {
                goodsBean.type = 2;
            }
        }
    }

    /**
     * 根据 itemId 查找商品
     */
    public ShoppingcartGoodsBean findGoodsByItemId(int itemId) {
        for (int i = 0, count = shoppingcartGoodsBeans.size(); i < count; i++) {
            ShoppingcartGoodsBean shoppingcartGoodsBean = shoppingcartGoodsBeans.get(i);
            if (shoppingcartGoodsBean.itemId == itemId) {
                return shoppingcartGoodsBean;
            }
        }
        return null;
    }

    /**
     * 静态构造函数
     *
     * @param object
     * @return
     */
    public static ShoppingcartOrderBean fromJson(JSONObject object) {
        ShoppingcartOrderBean shoppingcartOrderBean = null;
        try {
            shoppingcartOrderBean = new ShoppingcartOrderBean();
            // optDouble yields NaN, not 0, for a missing key, so weight, deliveryPriceRmb and
            // totalCostRmb become NaN when their keys are absent.
            shoppingcartOrderBean.weight = (float) object.optDouble("selected_goods_total_weight");
            try {
                shoppingcartOrderBean.volume = (float) object.getDouble("volume_weight_cost");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "sum", "sum_rmb", "merchant_name", "pre_order_no" and "currency_info" are required.
            // Any one of them missing throws to the outer catch, and the method returns null.
            shoppingcartOrderBean.sum = (float) object.getDouble("sum");
            shoppingcartOrderBean.sumRmb = (float) object.getDouble("sum_rmb");
            shoppingcartOrderBean.merchantName = object.getString("merchant_name");
            try {
                shoppingcartOrderBean.tax = object.getString("selected_goods_tax");
            } catch (Exception e) {
            }
            try {
                // These three share one try, so if "weight_description" is missing, the later two
                // are not read and stay null.
                shoppingcartOrderBean.weight_description = object.getString("weight_description");
                shoppingcartOrderBean.tax_description = object.getString("tax_description");
                shoppingcartOrderBean.coupon_tax = object.getString("coupon_tax");
            } catch (Exception e) {
            }
            try {
                shoppingcartOrderBean.is_show_tax = "1".equals(object.getString("is_show_tax"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            shoppingcartOrderBean.orderNo = object.getString("pre_order_no");
            shoppingcartOrderBean.deliveryPriceRmb = (float) object.optDouble("seleceted_goods_delivery_price_rmb");
            try {
                shoppingcartOrderBean.disableMessage = object.optString("disable_msg");
            } catch (Exception e) {
            }

            JSONObject currencyInfoObject = object.getJSONObject("currency_info");
            // For example, s_name "USD" with s_rate "6.8" gives "1USD = 6.8人民币"; the char '1' is
            // joined as text because a String follows.
            shoppingcartOrderBean.currencyInfo = '1' + currencyInfoObject.getString("s_name") + " = "
                    + currencyInfoObject.getString("s_rate") + "人民币";
            shoppingcartOrderBean.totalCostRmb = (float) object.optDouble("selected_goods_total_cost_rmb");

            try {
                // The two ints share one try, so a missing "i_mid" leaves sendPoint at 0 as well.
                shoppingcartOrderBean.iMid = object.getInt("i_mid");
                shoppingcartOrderBean.sendPoint = object.getInt("send_point");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (!object.isNull("coupon_amount")) {
                    shoppingcartOrderBean.couponAmount = Float.parseFloat(object.getString("coupon_amount"));
                } else {
                    shoppingcartOrderBean.couponAmount = 0;
                }
            } catch (JSONException | NumberFormatException e) {
                shoppingcartOrderBean.couponAmount = 0;
                e.printStackTrace();
            }
            try {
                // Without a coupon total, or with one that is no number, the plain total_cost_rmb is
                // used. That key is required, and its absence or a non-number makes the whole result
                // null.
                if (!object.isNull("total_cost_rmb_after_coupon")) {
                    shoppingcartOrderBean.totalCostRmbAfterCoupon = Float.parseFloat(object
                            .getString("total_cost_rmb_after_coupon"));
                } else {
                    shoppingcartOrderBean.totalCostRmbAfterCoupon = Float.parseFloat(object.getString("total_cost_rmb"));
                }
            } catch (JSONException | NumberFormatException e) {
                shoppingcartOrderBean.totalCostRmbAfterCoupon = Float.parseFloat(object.getString("total_cost_rmb"));
                e.printStackTrace();
            }
            // Product entries come first and are marked isSimple false. The "goods" entries follow
            // and are marked true, so the list order, and the item ids assigned later, keep this
            // sequence.
            JSONArray productsArray = object.optJSONArray("product");
            if (productsArray != null) {
                // An element here that is not an object fails the whole parse with null, whereas
                // errors in the "goods" loop below are only logged and keep the goods read so far.
                for (int j = 0, size = productsArray.length(); j < size; j++) {
                    ShoppingcartGoodsBean shoppingcartGoodsBean = ShoppingcartGoodsBean.fromJson(productsArray
                            .getJSONObject(j));
                    if (shoppingcartGoodsBean != null) {
                        shoppingcartGoodsBean.isSimple = false;
                        shoppingcartOrderBean.shoppingcartGoodsBeans.add(shoppingcartGoodsBean);
                    }
                }
            }
            try {
                JSONArray goodsArray = object.optJSONArray("goods");
                if (goodsArray != null) {
                    for (int k = 0, size = goodsArray.length(); k < size; k++) {
                        ShoppingcartGoodsBean shoppingcartGoodsBean = ShoppingcartGoodsBean.fromJson(goodsArray
                                .getJSONObject(k));
                        if (shoppingcartGoodsBean != null) {
                            shoppingcartGoodsBean.isSimple = true;
                            shoppingcartOrderBean.shoppingcartGoodsBeans.add(shoppingcartGoodsBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            shoppingcartOrderBean = null;
        }

        return shoppingcartOrderBean;
    }

    /**
     * 删除未选中的商品
     *
     * @param newCartBean
     */
    public void removeUnselectedGoods(ShoppingcartOrderBean newCartBean) {

        List<ShoppingcartGoodsBean> removeGoodsBeans = new ArrayList<ShoppingcartGoodsBean>();
        // Does nothing unless both orders carry the same orderNo, with two nulls counting as
        // equal. Goods missing from the new copy are kept.
        if (TextUtils.equals(this.orderNo, newCartBean.orderNo)) {
            for (ShoppingcartGoodsBean goodsBean : shoppingcartGoodsBeans) {
                ShoppingcartGoodsBean bean = newCartBean.findGoodsByCombineId(goodsBean.combineId);
                if (bean != null && !bean.isChecked) {
                    removeGoodsBeans.add(goodsBean);
                }
            }

            // Removal waits until after the loop, because removing from the list inside its
            // for-each would throw ConcurrentModificationException.
            shoppingcartGoodsBeans.removeAll(removeGoodsBeans);
        }
    }

}
