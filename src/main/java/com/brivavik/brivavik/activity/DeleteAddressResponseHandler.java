/*
 * Finishes an address delete request. Progress is dismissed first. On success a short message is
 * shown and the address is removed from the list adapter by its number; on failure the server's
 * message is shown.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class DeleteAddressResponseHandler implements ApiRequests.ResponseCallback {
    final AddressListActivity activity;
    final AddressBean bean;

    DeleteAddressResponseHandler(AddressListActivity activity, AddressBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();

        if (result.isSuccess()) {
            BrivaVikApplication.showShortMessage("删除成功");

            // If the adapter is not created yet, only the message is shown and no list is touched.
            if (activity.mAddressAdapter != null) {
                activity.mAddressAdapter.removeAddress(bean.addressNo);
                // removeAddress changes the adapter's data, and the notify call makes the list
                // redraw its rows.
                activity.mAddressAdapter.notifyDataSetChanged();
            }


        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
