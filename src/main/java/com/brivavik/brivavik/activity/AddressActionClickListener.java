/*
 * Handles a choice in an address action dialog for one address: item 0 sets it as the default and
 * any other item deletes it, each with a tracking event.
 */
package com.brivavik.brivavik.activity;

import android.content.DialogInterface;

import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.utils.EventTracker;

class AddressActionClickListener implements DialogInterface.OnClickListener {
    final AddressListActivity activity;
    final AddressBean bean;

    AddressActionClickListener(AddressListActivity activity, AddressBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every index other than 0 falls through to delete, not just index 1.
        if (which == 0) {
            activity.setDefaultAddress(bean);
            EventTracker.onEvent(activity, "th_address_set_default");
        } else {
            EventTracker.onEvent(activity, "th_address_delete");
            activity.delAddress(bean);
        }
    }
}
