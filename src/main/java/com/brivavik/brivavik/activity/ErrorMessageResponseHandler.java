/*
 * Shows the message from a browser request response as a long toast for every result, without
 * checking success or dismissing progress.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class ErrorMessageResponseHandler implements ApiRequests.ResponseCallback {
    final BrowserActivity activity;

    ErrorMessageResponseHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        BrivaVikApplication.showLongMessage(result.msg);
    }
}
