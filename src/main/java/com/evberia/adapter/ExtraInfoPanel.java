/*
 * Rebuilds the container as a stack of label and content rows, one per ExtraItemInfo in list
 * order. populate clears the container first, so calling it again replaces the rows instead of
 * adding to them, and an empty list leaves the container empty. The list is held by reference, so
 * later changes to it show on the next populate.
 */
package com.evberia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.Welbevel.R;

import com.evberia.model.entity.ExtraItemInfo;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraInfoPanel {
    private final ViewGroup containerView;
    private final List<ExtraItemInfo> dataList;
    private final Context context;

    public ExtraInfoPanel(Context context, ViewGroup viewGroup, List<? extends ExtraItemInfo> list) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(viewGroup, "containerView");
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        this.context = context;
        this.containerView = viewGroup;
        this.dataList = (List<ExtraItemInfo>) list;
    }

    public final void populate() {
        this.containerView.removeAllViews();
        int lastIndex = this.dataList.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.include_common_extra_item, this.containerView, false);
            MyTextView myTextView = (MyTextView) inflate.findViewById(R.id.tvLable);
            MyTextView myTextView2 = (MyTextView) inflate.findViewById(R.id.tvContent);
            // The label gets a full-width colon appended, so a label of Size shows as Size：.
            myTextView.setText(this.dataList.get(i).getLabel() + "：");
            myTextView2.setText((CharSequence) this.dataList.get(i).getText());
            LinearLayout.LayoutParams layoutParams;
            // Every row after the first gets an 8dp top margin, converted to pixels for this
            // context, so rows are spaced apart while the first sits flush at the top.
            if (i == 0) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, AndroidUtils.dpToPx(this.context, 8.0f), 0, 0);
            }
            this.containerView.addView(inflate, layoutParams);
        }
    }
}
