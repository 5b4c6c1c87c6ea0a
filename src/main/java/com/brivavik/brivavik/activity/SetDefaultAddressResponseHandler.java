/*
 * Finishes a set-default-address request. Progress is dismissed first. On success a short message
 * is shown and the adapter marks the address as default by its number; on failure the server's
 * message is shown.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class SetDefaultAddressResponseHandler implements ApiRequests.ResponseCallback {
    final AddressListActivity activity;
    final AddressBean bean;

    SetDefaultAddressResponseHandler(AddressListActivity activity, AddressBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();

        if (result.isSuccess()) {
            BrivaVikApplication.showShortMessage("设置成功");

            // If the adapter is not created yet, only the message is shown.
            if (activity.mAddressAdapter != null) {
                activity.mAddressAdapter.markDefault(bean.addressNo);
                // markDefault changes the adapter's data, and the notify call redraws the rows.
                activity.mAddressAdapter.notifyDataSetChanged();
            }


        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
