/*
 * Full-width bottom sheet popup built from view_share_sheet, with two option views, a cancel view
 * and a tappable background. The constructor attaches the Share* click listeners, which call back
 * into this class. Option taps run the caller's listener, when one is given, and then dismiss;
 * cancel and background taps only dismiss. showAtLocation animates the inner ll_pop layout in, and
 * dismiss clears that animation.
 */
package com.evberia.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.Welbevel.R;

public class ShareSheetPopup extends PopupWindow {
    /**
     * Animated inner layout; clearing its animation on dismiss lets the next show replay the
     * entrance from its start.
     */
    private final LinearLayout contentLayout;
    /**
     * Used only as the context for loading the animation.
     */
    private Activity activity;

    public ShareSheetPopup(Activity context, View.OnClickListener onFirstOptionClick, View.OnClickListener onSecondOptionClick) {
        super(context);
        this.activity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_share_sheet, null);

        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_pop);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the window a background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        /*支持返回键*/
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);

        RelativeLayout layoutBackground = (RelativeLayout) contentView.findViewById(R.id.parent_view);
        TextView firstOption = (TextView) contentView.findViewById(R.id.selectedGaoDe);
        TextView secondOption = (TextView) contentView.findViewById(R.id.selectedBaiDu);
        TextView cancel = (TextView) contentView.findViewById(R.id.txt_cancel);

        layoutBackground.setOnClickListener(ShareBackgroundDismissListener.create(this));
        firstOption.setOnClickListener(ShareFirstOptionListener.create(this, onFirstOptionClick));
        secondOption.setOnClickListener(ShareSecondOptionListener.create(this, onSecondOptionClick));
        cancel.setOnClickListener(ShareCancelDismissListener.create(this));
    }

    void handleSecondOption(View.OnClickListener onSecondOptionClick, View v) {
        // Runs the caller's listener with the tapped view, skipping it when the listener is null,
        // and only then dismisses, so the listener runs while the sheet is still showing.
        if (onSecondOptionClick != null) onSecondOptionClick.onClick(v);
        dismiss();
    }

    void dismissFromCancel(View v) {
        dismiss();
    }

    void handleFirstOption(View.OnClickListener onFirstOptionClick, View v) {
        if (onFirstOptionClick != null) onFirstOptionClick.onClick(v);
        dismiss();
    }

    void dismissFromBackground(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        contentLayout.clearAnimation();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The animation is started before super.showAtLocation, so it is already set on the layout
        // when the window first draws.
        contentLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        super.showAtLocation(parent, gravity, x, y);
    }
}
