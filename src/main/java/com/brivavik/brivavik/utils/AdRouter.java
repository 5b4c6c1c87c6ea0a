/*
 * Turns an ad or push item into navigation. typeToCode maps the item's adviewName string to a
 * numeric code, and handleAdClick branches on that code. Each branch builds an explicit Intent for
 * the matching screen, copies adviewValue (and sometimes adviewValue1 and title) into extras, and
 * starts it. The isPush flag is passed into every branch, so launches from outside an Activity get
 * a new task and a "push" marker. Unmatched types fall through to a broadcast followed by the home
 * screen.
 */
package com.brivavik.brivavik.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.AdCollectGoodsActivity;
import com.brivavik.brivavik.activity.AdCollectGoodsNewActivity;
import com.brivavik.brivavik.activity.BrowserActivity;
import com.brivavik.brivavik.activity.GlobalActivity;
import com.brivavik.brivavik.activity.GodActivity;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.activity.GoodsListActivity;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.activity.NewOddActivity;
import com.brivavik.brivavik.activity.OrderDetailActivity;
import com.brivavik.brivavik.bean.AdBean;

public class AdRouter {

    /**
     * Type strings are compared against AdBean.adviewName. The trailing numbers on the
     * recommend_goods fields are the codes typeToCode returns for them, and those codes do not
     * follow field order.
     */
    private static String goodsType = "goods";
    private static String recommendGoodsType = "recommend_goods";//4
    private static String recommendGoods1Type = "recommend_goods_1";//2
    private static String recommendGoods2Type = "recommend_goods_2";//5
    private static String recommendGoods3Type = "recommend_goods_3";//6
    private static String recommendGoods4Type = "recommend_goods_4";//7
    private static String skuType = "sku";
    private static String h5Type = "h5";
    private static String keywordType = "keyword";
    private static String categoryType = "category";
    private static String orderDetailType = "order_detail";

    /**
     * A chain of exact, case-sensitive comparisons. TextUtils.equals accepts null, so a null or
     * unmatched type such as "Goods" or "recommend_goods_9" yields 0, which handleAdClick treats
     * as the home fallback. The codes must stay in step with the branches in handleAdClick.
     */
    public static int typeToCode(String adType) {
        if (TextUtils.equals(goodsType, adType)) {
            return 1;
        } else if (TextUtils.equals(recommendGoods1Type, adType)) {
            return 2;
        } else if (TextUtils.equals(skuType, adType)) {
            return 3;
        } else if (TextUtils.equals(recommendGoodsType, adType)) {
            return 4;
        } else if (TextUtils.equals(recommendGoods2Type, adType)) {
            return 5;
        } else if (TextUtils.equals(recommendGoods3Type, adType)) {
            return 6;
        } else if (TextUtils.equals(recommendGoods4Type, adType)) {
            return 7;
        } else if (TextUtils.equals(h5Type, adType)) {
            return 8;
        } else if (TextUtils.equals(keywordType, adType)) {
            return 9;
        } else if (TextUtils.equals(categoryType, adType)) {
            return 10;
        } else if (TextUtils.equals(orderDetailType, adType)) {
            return 11;
        } else {
            return 0;
        }
    }

    /**
     * typeToCode is recomputed in each else-if test, and the first equal code wins. Example:
     * adviewName "sku" gives 3, which opens the goods detail screen with goods_id from adviewValue
     * and sku_id from adviewValue1.
     */
    public static void handleAdClick(AdBean item, Context context, boolean isPush) {
        String adType = item.adviewName;
        if (typeToCode(adType) == 1) {//商品
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", item.adviewValue);
            if (isPush) {
                // setFlags replaces any flags with NEW_TASK, which Android requires when an
                // activity is started from a non-Activity context. The "push" extra lets the
                // target screen tell such launches apart.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            context.startActivity(intent);
        } else if (typeToCode(adType) == 2) {
            Intent intent = new Intent(context, AdCollectGoodsNewActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            intent.putExtra("cid", item.adviewValue);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 3) {//sku
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", item.adviewValue);
            intent.putExtra("sku_id", item.adviewValue1);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 4) {
            Intent intent = new Intent(context, AdCollectGoodsActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            intent.putExtra("cid", item.adviewValue);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 5) {
            Intent intent = new Intent(context, GodActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            intent.putExtra("cid", item.adviewValue);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 6) {
            Intent intent = new Intent(context, GlobalActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            intent.putExtra("cid", item.adviewValue);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 7) {
            Intent intent = new Intent(context, NewOddActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("title", item.title);
            intent.putExtra("cid", item.adviewValue);
            context.startActivity(intent);

        } else if (typeToCode(adType) == 8) {
            //H5
            Intent intent = new Intent(context, BrowserActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            intent.putExtra("APP_URL", item.adviewValue);
            intent.putExtra("title", item.title);
            context.startActivity(intent);
        } else if (typeToCode(adType) == 9) {
            //keyword
            Intent intent = new Intent(context, GoodsListActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            // Added with addFlags after the push block so it combines with NEW_TASK; placed before
            // setFlags it would be wiped. The title here is the keyword itself, not item.title.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("keyword", item.adviewValue);
            intent.putExtra("title", item.adviewValue);
            context.startActivity(intent);
        } else if (typeToCode(adType) == 10) {
            //category
            Intent intent = new Intent(context, GoodsListActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            try {
                // cid is sent as an Integer here, unlike the String cid of codes 2 and 4 to 7. A
                // non-numeric value such as "abc" throws NumberFormatException, which is
                // swallowed, so the screen starts with no cid extra at all.
                intent.putExtra("cid", Integer.valueOf(item.adviewValue));
            } catch (Exception e) {

            }
            intent.putExtra("title", item.title);
            // Passes the application-wide categoryResult along, and action_is_home is set to true
            // for the list screen to read.
            intent.putExtra("category", BrivaVikApplication.categoryResult);
            intent.putExtra("action_is_home", true);
            context.startActivity(intent);
        } else if (typeToCode(adType) == 11) {
            //order_detail
            Intent intent = new Intent(context, OrderDetailActivity.class);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("push", true);
            }
            // The value travels under "goods_no", and no title is passed for this type.
            intent.putExtra("goods_no", item.adviewValue);
            context.startActivity(intent);
        } else {
            //首页 全部 通道
            Intent intent = new Intent("action_reciver");
            context.sendBroadcast(intent);
            Intent homeIntent = new Intent(context, BrivaVikActivity.class);
            if (isPush) {
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.putExtra("push", true);
            }
            context.startActivity(homeIntent);
        }
    }
}
