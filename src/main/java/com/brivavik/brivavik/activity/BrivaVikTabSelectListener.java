/*
 * Makes the bottom navigation tabs act as a single-choice group. When one tab becomes checked,
 * every other tab is unchecked and re-enabled, the pager moves to the checked tab's index, and
 * that tab is disabled so it cannot be picked again. The tip view is hidden and an analytics event
 * is recorded for the chosen tab. Uncheck events are ignored.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

import kim.widget.MyTabItem;

class BrivaVikTabSelectListener implements MyTabItem.OnCheckedChangeListener {
    final BrivaVikActivity activity;
    BrivaVikTabSelectListener(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyTabItem item, boolean ischecked) {
        if (ischecked) {
            int size = activity.mNavigationTabs.size();
            for (int i = 0; i < size; i++) {
                if (activity.mNavigationTabs.get(i) != item) {
                    // Here !ischecked is always false, because this branch runs only when
                    // ischecked is true.
                    activity.mNavigationTabs.get(i).setChecked(!ischecked);
                    activity.mNavigationTabs.get(i).setEnabled(true);
                } else {
                    activity.mPager.setCurrentItem(i);
                    activity.mNavigationTabs.get(i).setEnabled(false);
                }
                if (activity.mTipView.getVisibility() == View.VISIBLE) {
                    activity.mTipView.setVisibility(View.GONE);
                }
                // only track the tab that was selected
                if (activity.mNavigationTabs.get(i) == item) {
                    // Maps the tab index to an event key; an index above 3 records nothing.
                    switch (i) {
                        case 0:
                            EventTracker.onEvent(activity,"th_home");
                            break;
                        case 1:
                            EventTracker.onEvent(activity,"th_category");
                            break;
                        case 2:
                            EventTracker.onEvent(activity,"th_shoppingcart");
                            break;
                        case 3:
                            EventTracker.onEvent(activity,"th_me");
                            break;
                    }
                }
            }
        }
    }
}
