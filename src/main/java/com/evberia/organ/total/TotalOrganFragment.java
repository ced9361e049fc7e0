/*
 * Hosts the letter-indexed organ list and keeps its adapter in step with the data and click
 * listener the activity pushes in. Data arrives through setLetters and the listener through
 * setItemClickListener, either before or after the view exists. refreshAdapter creates the adapter
 * on first use, after that only swaps its items, and each time reapplies the listener.
 * onFirstUserVisible triggers the first refresh, and onDestroyView drops cached views and the
 * adapter so the next view gets new ones.
 */
package com.evberia.organ.total;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import app.Welbevel.R;

import com.evberia.adapter.OrganLetterAdapter;
import com.evberia.adapter.OrganLetterListener;
import com.evberia.model.entity.OrganLetterItemInfo;
import com.evberia.ui.base.BaseLazyFragment;
import com.evberia.view.LettersOverlayListView;
import com.evberia.view.OverlayListView.OverlayListView;
import com.evberia.view.StringSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TotalOrganFragment extends BaseLazyFragment {
   private HashMap viewCache;

   // Caches looked-up views by id; returns null while the fragment has no view.
   public View findViewCached(int resId) {
      if(this.viewCache == null) this.viewCache = new HashMap();
      View view = (View) this.viewCache.get(Integer.valueOf(resId));
      if(view == null) {
         View rootView = this.getView();
         // Nothing is cached while there is no root view, so an early lookup stores no null and
         // can succeed later.
         if(rootView == null) {
            view = null;
         } else {
            View found = rootView.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), found);
            view = found;
         }

         return view;
      } else {
         return view;
      }
   }

   private OrganLetterListener itemClickListener;
   /**
    * Null until the activity calls setLetters; the update branch of refreshAdapter throws if it is
    * still null.
    */
   private ArrayList<OrganLetterItemInfo> letters;
   private OrganLetterAdapter adapter;

   @Override
   public void onFirstUserVisible() {
      super.onFirstUserVisible();
      LettersOverlayListView listView = (LettersOverlayListView)this.findViewCached(R.id.organListView);
      TotalOrganFragment fragment = this;
      // refreshAdapter sets this listener again when it creates the adapter.
      listView.setOnTouchingLetterChangedListener((StringSelectListener)(new LetterSelectListener(fragment)));
      this.refreshAdapter();
   }

   public final void setItemClickListener(OrganLetterListener onItemClick) {
      this.itemClickListener = onItemClick;
      OrganLetterAdapter currentAdapter = this.adapter;
      if(currentAdapter != null) currentAdapter.setListener(this.itemClickListener);
   }

   public final void setLetters(ArrayList<OrganLetterItemInfo> letters) {
      this.letters = letters;
      // Refreshes only while attached to a host; otherwise the list is stored and applied by the
      // refresh in onFirstUserVisible.
      if(this.host != null && this.isAdded()) this.refreshAdapter();
   }

   public final OrganLetterAdapter getAdapter() {
      return this.adapter;
   }

   public final void refreshAdapter() {
      // When no adapter exists (first call or after the view was recreated) the header and adapter
      // are created; later calls only swap data.
      if(this.adapter == null) {
         ((LettersOverlayListView)this.findViewCached(R.id.organListView)).setOnTouchingLetterChangedListener((StringSelectListener)(new LetterSelectListener(this)));
         // The list is passed as parent only for layout params, with attachToRoot false;
         // setHeaderView attaches the header.
         View view = this.host.getLayoutInflater().inflate(R.layout.view_letter_header, (LettersOverlayListView)this.findViewCached(R.id.organListView), false);
         ((LettersOverlayListView)this.findViewCached(R.id.organListView)).setHeaderView(view);
         OverlayListView overlayListView = ((LettersOverlayListView)this.findViewCached(R.id.organListView)).getmOverlayListView();
         this.adapter = new OrganLetterAdapter(overlayListView, this, (List<OrganLetterItemInfo>)this.letters);
         ((LettersOverlayListView)this.findViewCached(R.id.organListView)).setAdapter((ListAdapter)this.adapter);
      } else {
         OrganLetterAdapter currentAdapter = this.adapter;
         if(currentAdapter == null) Intrinsics.throwNpe();

         ArrayList<OrganLetterItemInfo> currentLetters = this.letters;
         if(currentLetters == null) Intrinsics.throwNpe();

         // Later refreshes keep the same adapter and header and replace only the items.
         currentAdapter.setItems((List<OrganLetterItemInfo>)currentLetters);
      }

      OrganLetterAdapter listAdapter = this.adapter;
      if(listAdapter == null) Intrinsics.throwNpe();

      // Reapplied on every refresh, so a listener set before the adapter existed takes effect
      // here.
      listAdapter.setListener(this.itemClickListener);
   }

   public void clearViewCache() {
      if(this.viewCache != null) this.viewCache.clear();

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(inflater == null) Intrinsics.throwNpe();

      // The fragment manager attaches the returned view, so attachToRoot is false.
      View rootView = inflater.inflate(R.layout.fragment_total_organ, container, false);
      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views and the adapter belong to the destroyed view hierarchy and must not be reused.
      this.clearViewCache();
      this.adapter = null;
   }
}
