/*
 * Full-screen dialog that shows a block of text and closes shortly after that text is tapped. The
 * text is stored through setFullText, which the companion's newInstance uses, or through
 * showFullText later on; onActivityCreated writes it into the view and wires the tap. Views are
 * cached by id, and onDestroyView clears the cache so a rebuilt view does not get old references.
 */
package com.evberia.art;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.Welbevel.R;

import com.evberia.ui.base.BaseDialogFragment;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class DescDialogFragment extends BaseDialogFragment {
    private String fullText;
    private HashMap viewCache;
    /**
     * Returns null while there is no root view. Such misses are not cached, so a later call finds
     * the view once it exists.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view_;
            view_ = getView();
            if (view_ != null) {
                view = view_.findViewById(id);
                viewCache.put(id, view);
            } else view = null;
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final void setFullText(String fullText_){
        fullText = fullText_;
    }

    /**
     * Before the view exists the text is only stored, and onActivityCreated shows it later.
     */
    public final void showFullText(String fullText_) {
        fullText = fullText_;
        MyTextView tv = (MyTextView) getCachedView(R.id.tvFullText);
        if (tv != null) {
            tv.setText(fullText);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyTextView textView = (MyTextView) getCachedView(R.id.tvFullText);
        // The layout must contain tvFullText; otherwise textView is null and this call throws.
        textView.setText((CharSequence) fullText);
        // Clicks are throttled by the click_throttle integer resource, in milliseconds, and the
        // subscription ends on DETACH.
        Observable throttled = RxView.clicks((MyTextView) getCachedView(R.id.tvFullText))
                .throttleFirst(AndroidUtils.getIntegerRes(appContext, R.integer.click_throttle)
                        .longValue(), TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DETACH));
        Long l = AndroidUtils.getIntegerRes(appContext, R.integer.click_delay);
        // Each accepted click is held back by click_delay milliseconds, then the dialog is
        // dismissed on the main thread.
        throttled.delay(l.longValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DismissDialogAction(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the full-screen theme.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) throw new NullPointerException();
        return inflater.inflate(R.layout.dialog_art_desc, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is gone, so ids resolve against the next view hierarchy.
        clearViewCache();
    }

    /**
     * Static holder for the newInstance factory.
     */
    public static final DescDialogFragmentCompanion Companion = new DescDialogFragmentCompanion(null);

}
