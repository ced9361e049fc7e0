/*
 * Click action that opens a city picker for the auctions tab currently shown. It picks the preview
 * or result city list by tab index and creates the CityListDialogFragment on first use, storing it
 * on MainHomeFragment. After that it only updates the dialog's list, then shows it under the
 * "cityListDialog" tag.
 */
package com.evberia.home;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.evberia.city.CityListDialogFragment;
import com.evberia.home.auction.AuctionsFragment;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

final class CityListAction<T> implements rx.functions.Action1<Object> {
    public final void call(Object o) {
        List dialog = (List)null;
        AuctionsFragment auctionsFragment = MainHomeFragment.getAuctionsFragment(this.fragment);

        // 0: preview city list, 1: result city list
        switch(auctionsFragment.getCurrentIndex()) {
            case 0:
                dialog = MainHomeFragment.getPreviewCityList(this.fragment);
                break;
            case 1:
                dialog = MainHomeFragment.getResultCityList(this.fragment);
        }

        // Any index other than 0 or 1, or a null list from the getter, leaves the variable null
        // and nothing is shown.
        if (dialog != null) {
            // The dialog is created once per fragment and reused, so repeated clicks replace its
            // city list instead of building new instances.
            if (MainHomeFragment.getCityListDialog(this.fragment) == null) {
                MainHomeFragment.setCityListDialog(this.fragment, CityListDialogFragment.FACTORY.create(dialog));
            } else {
                CityListDialogFragment existingDialog = MainHomeFragment.getCityListDialog(this.fragment);
                existingDialog.setCityList(dialog);
            }

            CityListDialogFragment cityDialog = MainHomeFragment.getCityListDialog(this.fragment);
            if (cityDialog != null) {
                FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                // DialogFragment instances are shown through VdsAgent.showDialogFragment, and
                // others through their own show. Both paths use the same child manager and tag.
                if (!(cityDialog instanceof DialogFragment)) {
                    cityDialog.show(childFragmentManager, "cityListDialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) cityDialog, childFragmentManager, "cityListDialog");
                }
            }
        }

    }

    CityListAction(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    final MainHomeFragment fragment;
}
