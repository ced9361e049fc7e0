/*
 * Binds each ArtItemInfo into a swipeable list row: a title with an optional highlighted search
 * keyword, a status icon, a remark label, extra-info lines, a cover image and three clickable
 * areas. The host is the BaseFragment when one was given and otherwise the BaseActivity. That
 * choice drives the extra-info binder, image loading and the lifecycle that ends click
 * subscriptions. Clicks on the two action buttons reach ArtItemActionListener through
 * ArtItemFirstClickAction and ArtItemSecondClickAction, which read the listener back from the
 * adapter when the click arrives. Edit mode and selectedCodes are read on every bind, so changing
 * them only shows after a rebind, which setEditMode triggers itself.
 */
package com.evberia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.Welbevel.R;

import com.evberia.app.MyApp;
import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.model.entity.ArtItemInfo;
import com.evberia.ui.base.BaseActivity;
import com.evberia.ui.base.BaseFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.ImageLoader;
import com.evberia.view.MyTextView;
import com.evberia.view.SwipeLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Every row inflates the item_tulu_art layout that the constructor passes to the base class.
 */
public final class ArtItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ArtItemInfo, BaseViewHolder> {
   // Fragment containing this adapter's RecyclerView (used for image loading/lifecycle)
   @Nullable
   private final BaseFragment fragment;

   // Activity containing this adapter's RecyclerView (used for image loading/lifecycle)
   @Nullable
   private final BaseActivity activity;

   // Application context for resources
   @NotNull
   private final Context context;

   // Data backing the list
   @NotNull
   private final ArrayList<ArtItemInfo> artItems;

   // Art codes whose checkbox is disabled and whose check button is drawn as checked
   @NotNull
   private ArrayList<String> selectedCodes;

   // True while in edit mode; toggles checkbox visibility and swipe
   private boolean editMode;

   // Callback notified when art item selection is added or removed
   @Nullable
   private ArtSelectionListener selectionListener;

   // Callback for first/second action button click handling
   @Nullable
   private ArtItemActionListener itemClickListener;

   // Search keyword used for highlighting matched text in item titles
   @Nullable
   private String keyword;

   /**
    * Exposed through getPendingNames; the constructor starts it as an empty list.
    */
   @NotNull
   private ArrayList<String> pendingNames;

   /**
    * Returns the field itself, not a copy, so callers that add or remove codes change how rows
    * render on their next bind; getCheckedCodes returns this same list.
    */
   public final ArrayList<String> getSelectedCodes() {
      return this.selectedCodes;
   }

   public final void setSelectionListener(@Nullable ArtSelectionListener listener) {
      this.selectionListener = listener;
   }

   /**
    * The click actions fetch this listener when a click arrives, so it can be set after rows are
    * already bound.
    */
   public final void setItemClickListener(@Nullable ArtItemActionListener listener) {
      this.itemClickListener = listener;
   }

   @Override
   protected void convert(BaseViewHolder baseViewHolder, ArtItemInfo artItemInfo) {
      // The position is captured once here, and the click actions report this value even if the
      // row moves later without being rebound.
      final int adapterPosition = baseViewHolder.getAdapterPosition();
      // Holder for the checkbox, passed on to the check button's click action
      final Ref.ObjectRef<View> checkBox = new Ref.ObjectRef<>();
      checkBox.element = baseViewHolder.getView(R.id.ivCheckImage);
      final RelativeLayout rl_common_content = baseViewHolder.getView(R.id.rlFront);
      final SwipeLayout swipe = baseViewHolder.getView(R.id.mSwipeLayout);
      // Edit mode shows the checkbox (0 is VISIBLE) and locks swiping; otherwise the checkbox is
      // GONE (8), swiping is allowed and the front layer goes back to x 0 so it is not left offset
      // by an earlier swipe.
      if(this.editMode) {
         ((View)checkBox.element).setVisibility(0);
         swipe.setSwipeEnable(false);
      } else {
         ((View)checkBox.element).setVisibility(8);
         swipe.setSwipeEnable(true);
         rl_common_content.setX(AndroidUtils.dpToPx(this.context, 0.0F));
      }

      // A leading space with a margin span leaves room for the status icon before the title
      String prefix = " ";
      SpannableStringBuilder itemName = new SpannableStringBuilder((CharSequence)prefix);
      int margin = AndroidUtils.dpToPx(this.context, 52.0F);
      LeadingMarginSpan marginSpan = new LeadingMarginSpan.Standard(margin, 0);
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers only the one-space prefix and
      // indents the first line by 52 dp, with no indent on later lines.
      itemName.setSpan(marginSpan, 0, 1, 33);
      ArtDetailInfo detail = artItemInfo.getDetail();

      itemName.append((CharSequence)detail.getWorkName());
      if(!TextUtils.isEmpty((CharSequence)this.keyword)) {
         CharSequence text = (CharSequence)itemName;
         String searchKey = this.keyword;

         // The search runs over the prefixed text, is case-sensitive and finds only the first
         // match; for work name Sunset and keyword set the text is " Sunset", the index is 4 and
         // the colour covers 4 to 7, while keyword sun finds nothing.
         int index = StringsKt.indexOf(text, searchKey, 0, false);
         if(index != -1) {
            int color = this.context.getResources().getColor(R.color.search_keywords);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            String key = this.keyword;

            int keyLength = key.length();
            itemName.setSpan(colorSpan, index, index + keyLength, 33);
         }
      }

      baseViewHolder.setText(R.id.tvTitle, (CharSequence)itemName);
      // Status values 1 to 5 each pick their own icon; any other value sets no image in this call.
      switch (artItemInfo.getStatus()) {
         case 1:
            baseViewHolder.setImageResource(R.id.ivStatus,R.drawable.icon_status_1);
            break;
         case 2:
            baseViewHolder.setImageResource(R.id.ivStatus,R.drawable.icon_status_2);
            break;
         case 3:
            baseViewHolder.setImageResource(R.id.ivStatus,R.drawable.icon_status_3);
            break;
         case 4:
            baseViewHolder.setImageResource(R.id.ivStatus,R.drawable.icon_status_4);
            break;
         case 5:
            baseViewHolder.setImageResource(R.id.ivStatus,R.drawable.icon_status_5);
            break;
      }


      MyTextView remarkView = (MyTextView) baseViewHolder.getView(R.id.tvRemark);
      ArtDetailInfo remarkDetail = artItemInfo.getDetail();

      // A remark flag of 0 hides the label; any other value shows the already-remarked text in
      // gray on a gray outlined background.
      if (remarkDetail.isRemark()==0) {
         remarkView.setVisibility(8);
      } else {
         remarkView.setVisibility(0);
         remarkView.setText((CharSequence)this.context.getResources().getString(R.string.already_remark));
         remarkView.setTextColor(ContextCompat.getColor(this.context, R.color.gray_96));
         remarkView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_stroke_gray));
      }

      final FrameLayout fl_price = (FrameLayout) baseViewHolder.getView(R.id.flInvalid);
      final MyTextView tv_price = (MyTextView) baseViewHolder.getView(R.id.tvInvalid);
      final ImageView iv_arrow = (ImageView) baseViewHolder.getView(R.id.ivInvalidImage);
      final LinearLayout llExtraInfo = (LinearLayout) baseViewHolder.getView(R.id.llExtraInfo);
      final View btn_fun = baseViewHolder.getView(R.id.tvMove);
      final ExtraInfoBinder manager;
      // A new binder is built on every bind, from the fragment when present and otherwise from the
      // activity.
      if (fragment != null) {
         BaseFragment hostFragment = this.fragment;
         manager = new ExtraInfoBinder(hostFragment);
      } else {
         BaseActivity hostActivity = this.activity;

         manager = new ExtraInfoBinder(hostActivity);
      }
      manager.setMode(1);
      // An isAQL of 2 shows the invalid frame, its text and its arrow, hides the move button and
      // turns on the binder's tulu layout; every other value does the reverse.
      if (artItemInfo.isAQL()==2) {
         fl_price.setVisibility(0);
         tv_price.setVisibility(0);
         iv_arrow.setVisibility(0);
         btn_fun.setVisibility(8);
         manager.setTuluLayout(true);
      } else {
         fl_price.setVisibility(8);
         tv_price.setVisibility(8);
         iv_arrow.setVisibility(8);
         btn_fun.setVisibility(0);
         manager.setTuluLayout(false);
      }
      // The extra info is bound after setMode and setTuluLayout have been applied for this row.
      manager.bindItems(llExtraInfo, artItemInfo.getExtraInfo());
      ImageView iv_img = (ImageView) baseViewHolder.getView(R.id.ivImage);
      // The cover loads against the fragment when present and otherwise against the activity as a
      // Context.
      if (fragment != null) {
         ImageLoader.loadFragmentImage((Fragment) fragment,artItemInfo.getCoverPic(), iv_img);
      } else {
         ImageLoader.loadImage((Context) activity,artItemInfo.getCoverPic(), iv_img);
      }
      // Every click subscription below ends when the fragment detaches or, when there is no
      // fragment, when the activity is destroyed.
      LifecycleTransformer transformer;
      if (fragment != null) {
         transformer = this.fragment.bindUntilEvent(FragmentEvent.DETACH);
      } else {
         BaseActivity hostActivity = this.activity;

         transformer = hostActivity.bindUntilEvent(ActivityEvent.DESTROY);
      }

      // The first button keeps only the first click in each click_throttle window, waits
      // click_delay milliseconds, then handles it on the main thread; with a 500 ms throttle, taps
      // at 0 and 300 ms give one event.
      Observable<Void> funClicks = RxView.clicks(btn_fun);
      Long funThrottle = AndroidUtils.getIntegerRes(this.context, R.integer.click_throttle);
      Observable funThrottled = funClicks.throttleFirst(funThrottle.longValue(), TimeUnit.MILLISECONDS)
            .compose((Observable.Transformer) transformer);
      Long funDelay = AndroidUtils.getIntegerRes(this.context, R.integer.click_delay);
      funThrottled.delay(funDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Action1) (new ArtItemFirstClickAction(this, adapterPosition, artItemInfo)));

      // The second button follows the same throttle, delay and lifecycle and ends in
      // onSecondAction.
      Observable<Void> secondClicks = RxView.clicks((View) baseViewHolder.getView(R.id.tvDetele));
      Long secondThrottle = AndroidUtils.getIntegerRes(this.context, R.integer.click_throttle);
      Observable secondThrottled = secondClicks.throttleFirst(secondThrottle.longValue(), TimeUnit.MILLISECONDS)
            .compose((Observable.Transformer) transformer);
      Long secondDelay = AndroidUtils.getIntegerRes(this.context, R.integer.click_delay);
      secondThrottled.delay(secondDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Action1) (new ArtItemSecondClickAction(this, adapterPosition, artItemInfo)));

      final View btnCheck = (View) baseViewHolder.getView(R.id.rlRoot);
      // The art code is the key into selectedCodes; a row whose code is already listed gets a
      // disabled checkbox and a gray_f3 background instead of white.
      final String key = artItemInfo.getArtCode();
      ((View)checkBox.element).setEnabled(!CollectionsKt.contains((Iterable) this.selectedCodes,key));
      btnCheck.setBackgroundResource(CollectionsKt.contains((Iterable)this.selectedCodes, key)?R.color.gray_f3:R.color.white);

      // The whole row is the check target, and its action receives the code, the checkbox holder,
      // the row view, the item and the captured position.
      Observable<Void> checkClicks = RxView.clicks(btnCheck);
      Long checkThrottle = AndroidUtils.getIntegerRes(this.context, R.integer.click_throttle);
      Observable checkThrottled = checkClicks.throttleFirst(checkThrottle.longValue(), TimeUnit.MILLISECONDS)
            .compose((Observable.Transformer) transformer);
      Long checkDelay = AndroidUtils.getIntegerRes(this.context, R.integer.click_delay);
      checkThrottled.delay(checkDelay.longValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Action1) (new FavoriteClickAction(this, key, checkBox, btnCheck, artItemInfo, adapterPosition)));
   }

   /**
    * A full rebind is needed because checkbox visibility, swipe state and the front-layer reset
    * are applied only in convert.
    */
   public final void setEditMode(boolean editMode) {
      this.editMode = editMode;
      this.notifyDataSetChanged();
   }

   @NotNull
   public final ArrayList<String> getPendingNames() {
      return this.pendingNames;
   }

   @Nullable
   public final ArtItemActionListener getItemClickListener() {
      return this.itemClickListener;
   }

   @Nullable
   public final ArtSelectionListener getSelectionListener() {
      return this.selectionListener;
   }

   /**
    * Returns the same list object as getSelectedCodes.
    */
   @NotNull
   public final ArrayList<String> getCheckedCodes() {
      return this.selectedCodes;
   }

   public static final boolean isEditMode(ArtItemAdapter adapter) {
      return adapter.editMode;
   }

   @NotNull
   public final ArrayList<ArtItemInfo> getArtItems() {
      return this.artItems;
   }

   @Nullable
   public final BaseActivity getActivity() {
      return this.activity;
   }

   @Nullable
   public final BaseFragment getFragment() {
      return fragment;
   }

   /**
    * Returns the application context stored at construction, not the host's own context.
    */
   @NotNull
   public static final Context getContext(ArtItemAdapter adapter) {
      return adapter.context;
   }

   /**
    * Fragment constructor — delegates to the full constructor with activity=null.
    */
   public ArtItemAdapter(@NotNull ArrayList<ArtItemInfo> data, @NotNull BaseFragment fragment) {
      this(data, null, fragment);
   }

   /**
    * Main constructor — initializes selectedCodes and pendingNames.
    */
   public ArtItemAdapter(@NotNull ArrayList<ArtItemInfo> artItems,
                        @Nullable BaseActivity activity,
                        @Nullable BaseFragment fragment) {
      super(R.layout.item_tulu_art, artItems);
      this.artItems = artItems;
      this.activity = activity;
      this.fragment = fragment;
      // Both lists start empty, so no row is drawn as selected on the first bind.
      this.selectedCodes = new ArrayList();
      this.pendingNames = new ArrayList();
      MyApp app = MyApp.getInstance();
      // Resources and dp conversions use the application instance rather than the host fragment or
      // activity.
      this.context = (Context)app;
   }
}
