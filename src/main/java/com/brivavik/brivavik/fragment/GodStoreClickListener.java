/*
 * Toggles the favorite state of GodFragment's goods when the store control is tapped. For a
 * logged-in user, the icon and a toast switch at once, before any reply. A cancel or add request
 * is then sent with the fragment's matching callback. Without a loginResult, the user is told and
 * sent to LoginActivity.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.LoginActivity;
import com.brivavik.brivavik.api.ApiRequests;

class GodStoreClickListener implements View.OnClickListener {
    final GodFragment fragment;

    GodStoreClickListener(GodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BrivaVikApplication.loginResult != null) {
            // The flag itself is changed only by the callbacks on success, so the icon set here
            // holds only until refreshStoreState runs.
            if (fragment.goods.isStore) {
                fragment.storeIcon.setImageResource(R.drawable.new_odd_store_btn);
                BrivaVikApplication.showLongToast(R.string.tip_store_canceling);
                ApiRequests.startCancelFavoriteRequest(new String[]{fragment.goods.skuId}, fragment.cancelCallback);
            } else {
                fragment.storeIcon.setImageResource(R.drawable.new_odd_stored_btn);
                BrivaVikApplication.showLongToast(R.string.tip_storeing);
                ApiRequests.startFavoriteAddRequest(fragment.goods.skuId, fragment.addCallback);
            }
        } else {
            BrivaVikApplication.showShortToast(R.string.unlogin_msg);
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }
}
