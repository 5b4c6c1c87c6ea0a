/*
 * Handles every click from NewOddAdapter rows by recording the bean's htag and then either
 * toggling the goods' store state or opening its detail screen. A store click with a login changes
 * the icon at once and sends a favourite add or cancel request, whose callback gets this listener
 * and the row position. Without a login, the button and bean are parked on the adapter and the
 * login screen opens. The adapter's is_storing flag blocks overlapping store requests.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.activity.LoginActivity;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.GoodsBean;

class NewOddClickListener implements View.OnClickListener {

    final NewOddAdapter adapter;

    NewOddClickListener(NewOddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The bean's htag is kept before either action, on every click.
        GoodsBean bean = (GoodsBean) v.getTag(R.layout.item_new_odd);
        BrivaVikApplication.setHtag(bean.htag);
        Log.i("NewOddAdapter", "htag: " + bean.htag);
        // Only the store button is singled out by id; any other clicked view, such as the row
        // itself, opens the detail screen.
        switch (v.getId()) {
            case R.id.new_odd_store:
                ImageButton storeButton = (ImageButton) v;
                if (BrivaVikApplication.loginResult != null) {
                    int position = (Integer) storeButton.getTag(R.id.new_odd_store);
                    // While the flag is set, a further tap sends nothing and only shows a toast
                    // that matches the bean's current state.
                    if (!adapter.is_storing) {
                        adapter.is_storing = true;
                        // The icon switches before the server answers, so it shows the expected
                        // new state straight away.
                        if (bean.isStore) {
                            storeButton.setImageResource(R.drawable.new_odd_store_btn);
                            ApiRequests.startCancelFavoriteRequest(new String[]{bean.skuId},
                                    new StoreUnfollowCallbackForList(this, position));
                        } else {
                            storeButton.setImageResource(R.drawable.new_odd_stored_btn);
                            ApiRequests.startFavoriteAddRequest(bean.skuId, new StoreFollowCallbackForList(
                                    this, position));
                        }
                    } else {
                        if (bean.isStore) {
                            BrivaVikApplication.showShortToast(R.string.tip_store_canceling);
                        } else {
                            BrivaVikApplication.showShortToast(R.string.tip_storeing);
                        }
                    }
                } else {
                    // Without a login, no store request is made; the user is sent to the login
                    // screen, whose store broadcast toggles this button once logged in.
                    BrivaVikApplication.showShortMessage("收藏需要登录，请先登录吧。");
                    // These two fields are what the adapter's store receiver acts on after the
                    // login.
                    adapter.storeButton = storeButton;
                    adapter.tmpBean = bean;
                    Intent intent = new Intent(adapter.context, LoginActivity.class);
                    intent.putExtra("store", 1);
                    adapter.context.startActivity(intent);
                }
                break;
            default:
                Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
                // NEW_TASK lets the detail screen start even when the adapter's context is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole bean travels as an extra together with its skuId, so GoodsBean must be
                // parcelable or serializable.
                intent.putExtra("goods", bean);
                intent.putExtra("sku_id", bean.skuId);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
