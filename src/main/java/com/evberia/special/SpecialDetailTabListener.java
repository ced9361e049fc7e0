/*
 * Tab listener that switches the list between ascending and descending order. Selecting tab 0
 * picks ascending and any other tab picks descending, while reselecting flips the order using the
 * activity's pull-refresh flag as the toggle.
 */
package com.evberia.special;

public final class SpecialDetailTabListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    final SpecialDetailActivity activity;

    SpecialDetailTabListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        this.activity.setPullRefreshEnabled(true);
        if (position == 0) {
            SpecialDetailActivity.ascendingTabSelected(activity, position);
        } else {
            SpecialDetailActivity.descendingTabSelected(activity, position);
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting tab 2 changes nothing, including the flag.
        if (position != 2) {
            if (this.activity.isPullRefreshEnabled()) {
                if (position == 0) {
                    SpecialDetailActivity.descendingTabSelected(activity, position);
                } else {

                    SpecialDetailActivity.ascendingTabSelected(activity, position);
                }
            } else if (position == 0) {

                SpecialDetailActivity.ascendingTabSelected(activity, position);
            } else {

                SpecialDetailActivity.descendingTabSelected(activity, position);
            }

            // Example: selecting tab 0 gives ascending with the flag true; reselecting gives
            // descending with the flag false; reselecting again gives ascending with the flag
            // true.
            this.activity.setPullRefreshEnabled(!this.activity.isPullRefreshEnabled());
        }

    }
}
