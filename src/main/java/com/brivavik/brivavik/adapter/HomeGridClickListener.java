/*
 * Handles a click on one home grid cell. It reads the AdBean stored in the clicked view's tag
 * under the item_home_grid key, records the ad's htag in BrivaVikApplication, routes the ad
 * through AdRouter with the owning adapter's context, and then logs a channel event chosen by the
 * cell's index.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.brivavik.brivavik.utils.EventTracker;

class HomeGridClickListener implements View.OnClickListener {
    final HomeGridAdapter owner;
    
    final int index;

    HomeGridClickListener(HomeGridAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry an AdBean under this key, because its htag is read before
        // any check.
        AdBean ad = (AdBean) v.getTag(R.layout.item_home_grid);
        // The ad's tag is kept before routing.
        BrivaVikApplication.setHtag(ad.htag);
        AdRouter.handleAdClick(ad, owner.context, false);
        // Indexes 0 to 3 log th_home_channel1 to th_home_channel4; any other index routes the ad
        // but logs no event.
        switch(index){
            case 0:
                EventTracker.onEvent(owner.context, "th_home_channel1");
                break;
            case 1:
                EventTracker.onEvent(owner.context, "th_home_channel2");
                break;
            case 2:
                EventTracker.onEvent(owner.context, "th_home_channel3");
                break;
            case 3:
                EventTracker.onEvent(owner.context, "th_home_channel4");
                break;
        }
    }
}
