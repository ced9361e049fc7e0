/*
 * Shows every organ as one letter-grouped list inside a TotalOrganFragment. onCreate inflates the
 * layout and wires the toolbar's two icons and the list presenter. Each onResume requests the list
 * and installs a fresh fragment. When the response arrives, showOrganList flattens the letter
 * groups, hands the flat list to the fragment and sets the item-click listener. The activity also
 * serves as the presenter's view and lifecycle owner.
 */
package com.evberia.organ.total;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.Welbevel.R;

import com.evberia.adapter.OrganLetterListener;
import com.evberia.app.MyApp;
import com.evberia.model.entity.OrganLetterInfo;
import com.evberia.model.entity.OrganLetterItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable.Transformer;

public final class TotalOrganActivity extends BaseActivity implements TotalOrganView {

   private HashMap viewCache;

   /**
    * Static accessor for the inherited app field, used by SettingsClickAction.
    */
   public static final MyApp getApp(TotalOrganActivity activity) {
      return activity.app;
   }

   // Caches looked-up views by id.
   public View findViewCached(int resId) {
      // A lookup that returns null is stored as null, so it is repeated on the next call.
      if(this.viewCache == null) this.viewCache = new HashMap();
      View view = (View) this.viewCache.get(Integer.valueOf(resId));
      if(view == null) {
         view = this.findViewById(resId);
         this.viewCache.put(Integer.valueOf(resId), view);
         return view;
      }
      return view;
   }

   private OrganListPresenter presenter22;
   private TotalOrganFragment organFragment;
   private ArrayList<OrganLetterItemInfo> sortedItems;
   private Fragment currentFragment;

   public final void initViews() {
      this.addToolbarView((Toolbar)this.findViewCached(R.id.toolbar), R.layout.view_toolbar_total_organ);
      ((MyTextView)((Toolbar)this.findViewCached(R.id.toolbar)).findViewById(R.id.tvTitle)).setText((CharSequence)this.getString(R.string.auction_agency));
      // Clicks pass throttleFirst, which keeps only the first click in each window, then the
      // lifecycle binding, then a delay; delay emits off the main thread, so observeOn brings
      // delivery back before BackClickAction runs.
      Long throttle = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_throttle);
      ((Observable)RxView.clicks((ImageView)((Toolbar)this.findViewCached(R.id.toolbar)).findViewById(R.id.ivLeft)).throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS).compose((Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))).delay(AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new BackClickAction(this)));
      // The right icon uses the same throttle, binding and delay chain, ending in
      // SettingsClickAction.
      throttle = AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_throttle);
      ((Observable)RxView.clicks((ImageView)((Toolbar)this.findViewCached(R.id.toolbar)).findViewById(R.id.ivRight)).throttleFirst(throttle.longValue(), TimeUnit.MILLISECONDS).compose((Transformer)this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))).delay(AndroidUtils.getIntegerRes((Context)this.app, R.integer.click_delay).longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1)(new SettingsClickAction(this)));
      BaseActivity baseActivity = (BaseActivity)this;
      TotalOrganView view = (TotalOrganView)this;
      int pageIndex = 0;
      int pageSize = 1;
      // The presenter always requests page index 0 with page size 1.
      this.presenter22 = new OrganListPresenter(baseActivity, view, pageIndex, pageSize);
   }

   public final void switchFragment(Fragment fragment, int contentResId) {
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      if(this.currentFragment != null) transaction.remove(this.currentFragment);

      this.currentFragment = fragment;
      transaction.addToBackStack((String)null);
      transaction.replace(contentResId, fragment);
      // commitAllowingStateLoss lets the switch commit even after the activity's state was saved.
      transaction.commitAllowingStateLoss();
   }

   // Flattens the letter groups into one list, tagging each item with its group's letter.
   @Override
   public void showOrganList(List<OrganLetterInfo> dataList) {
      // Rebuilt on every response, so items from earlier responses are dropped.
      this.sortedItems = new ArrayList<>();
      // Both loops run from 0 to size - 1 inclusive and are skipped for an empty list; for
      // example, group A with 2 items and group B with 1 give 3 items tagged A, A, B.
      int lastLetter = dataList.size() - 1;
      if(0 <= lastLetter) {
         int letterIndex = 0;

         while(true) {
            if(dataList == null) Intrinsics.throwNpe();

            List<OrganLetterItemInfo> groupItems = dataList.get(letterIndex).getList();
            if(groupItems == null) Intrinsics.throwNpe();

            int lastItem = groupItems.size() - 1;
            if(0 <= lastItem) {
               int itemIndex = 0;

               while(true) {
                  if(dataList == null) Intrinsics.throwNpe();

                  List<OrganLetterItemInfo> letterItems = dataList.get(letterIndex).getList();
                  if(letterItems == null) Intrinsics.throwNpe();

                  OrganLetterItemInfo item = letterItems.get(itemIndex);
                  if(dataList == null) Intrinsics.throwNpe();

                  item.setSortLetters(dataList.get(letterIndex).getL());
                  ArrayList<OrganLetterItemInfo> items = this.sortedItems;
                  if(items == null) Intrinsics.throwNpe();

                  items.add(item);
                  if(itemIndex == lastItem) break;
                  ++itemIndex;
               }
            }

            if(letterIndex == lastLetter) break;
            ++letterIndex;
         }
      }

      // showDefaultFragment must have set organFragment first.
      TotalOrganFragment fragment = this.organFragment;
      if(fragment == null) Intrinsics.throwNpe();

      ArrayList<OrganLetterItemInfo> sorted = this.sortedItems;
      if(sorted == null) Intrinsics.throwNpe();

      fragment.setLetters(sorted);
      fragment = this.organFragment;
      if(fragment == null) Intrinsics.throwNpe();

      // The listener is set after the data, so the refresh from setLetters uses the previous
      // listener until setItemClickListener updates the adapter.
      fragment.setItemClickListener((OrganLetterListener)(new OrganItemClickToast(this)));
   }

   public final void showDefaultFragment() {
      this.organFragment = new TotalOrganFragment();
      TotalOrganFragment fragment = this.organFragment;
      if(fragment == null) Intrinsics.throwNpe();

      this.switchFragment((Fragment)fragment, R.id.frameLayout);
   }

   @Override
   public void onBackPressed() {
      // Finishes directly instead of popping the fragment back stack.
      this.finish();
      this.overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_total_organ);
      this.initViews();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Results arrive through observeOn on the main thread, so they come after this method
      // returns and reach the new fragment.
      OrganListPresenter presenter = this.presenter22;
      if(presenter == null) Intrinsics.throwNpe();

      presenter.loadOrganList();
      this.showDefaultFragment();
   }
}
