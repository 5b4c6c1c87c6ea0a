/*
 * Shows the coupon selector description once: the shown mark is stored in AppConfig before the
 * description opens, so later runs skip it.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.AppConfig;

class CouponSelectorCheckRunnable implements Runnable {
    final CouponSeletorActivity activity;

    CouponSelectorCheckRunnable(CouponSeletorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppConfig.getInstance().isCouponSelectorShown()) {
            AppConfig.getInstance().markCouponSelectorShown();
            activity.showDescription();
        }
    }
}
