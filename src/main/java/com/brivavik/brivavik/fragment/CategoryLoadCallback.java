/*
 * Handles the category list reply. A success is stored application-wide, saved for later runs and
 * shown, and the fragment is marked loaded. A failure loads the saved copy instead and shows it.
 * Only when no saved copy exists are the server message and the error view shown.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CategoryResultBean;

class CategoryLoadCallback implements ApiRequests.ResponseCallback {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            fragment.hideLoading();
            fragment.loaded = true;
            BrivaVikApplication.categoryResult = (CategoryResultBean) bean;
            BrivaVikApplication.categoryResult.save(fragment.getActivity());
            fragment.showCategories();
            return;
        }
        fragment.hideLoading();
        // Fall back to the cached categories when the request fails
        CategoryResultBean result = (CategoryResultBean) new CategoryResultBean().load(fragment.getActivity());
        if (result != null) {
            // Unlike the success path, the fallback does not set loaded.
            BrivaVikApplication.categoryResult = result;
            fragment.showCategories();
            return;
        }
        BrivaVikApplication.showShortMessage(bean.msg);
        fragment.showError();
    }
}
