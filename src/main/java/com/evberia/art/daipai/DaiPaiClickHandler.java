/*
 * Drives the DaiPai panel for one art detail. bind shows the panel with the detail's free text
 * when isDaiPai is 1 and hides it otherwise. A click on the phone view dials the detail's phone
 * number. A click on the DaiPai view opens the detail's DaiPai URL in a web page. The detail is
 * kept from bind until later clicks, and clicks before any bind do nothing.
 */
package com.evberia.art.daipai;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.evberia.model.entity.ArtDetailInfo;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public final class DaiPaiClickHandler implements View.OnClickListener {
    private final Context context;
    /**
     * Null until the first bind; every later bind replaces it.
     */
    private ArtDetailInfo detail;
    private final DaiPaiView view;

    public DaiPaiClickHandler(Context context, DaiPaiView daiPaiView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(daiPaiView, "daipaiView");
        this.context = context;
        this.view = daiPaiView;
        // When its id differs from both the phone and DaiPai views, a container click takes
        // neither branch in onClick and only gets VdsAgent tracking.
        daiPaiView.getContainer().setOnClickListener(this);
        daiPaiView.getTellView().setOnClickListener(this);
        daiPaiView.getDaiPaiView().setOnClickListener(this);
    }

    private final void hideDaiPai() {
        // 8 is View.GONE, so the hidden panel takes no layout space.
        this.view.getContainer().setVisibility(8);
    }

    private final void showDaiPai(ArtDetailInfo artDetailInfo) {
        this.view.getFreeText().setText(artDetailInfo.getDaiPaiFree());
        // 0 is View.VISIBLE.
        this.view.getContainer().setVisibility(0);
    }

    public final void bind(ArtDetailInfo artDetailInfo) {
        Intrinsics.checkParameterIsNotNull(artDetailInfo, "artBean");
        this.detail = artDetailInfo;
        // Any value other than 1, such as 0 or 2, hides the panel.
        if (artDetailInfo.isDaiPai() == 1) {
            showDaiPai(artDetailInfo);
        } else {
            hideDaiPai();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (this.detail != null) {
            // Clicks are told apart by view id, so the phone and DaiPai views need distinct ids.
            if (view.getId() == this.view.getTellView().getId()) {
                Context context = this.context;
                ArtDetailInfo artDetailInfo = this.detail;
                if (artDetailInfo == null) {
                    Intrinsics.throwNpe();
                }
                AndroidUtils.dialPhone(context, artDetailInfo.getTell());
            } else if (view.getId() == this.view.getDaiPaiView().getId()) {
                Context context2 = this.context;
                ArtDetailInfo artDetailInfo2 = this.detail;
                if (artDetailInfo2 == null) {
                    Intrinsics.throwNpe();
                }
                String daiPaiUrl = artDetailInfo2.getDaiPaiUrl();
                // A bound detail with no DaiPai URL throws here when the DaiPai view is clicked.
                if (daiPaiUrl == null) {
                    Intrinsics.throwNpe();
                }
                ActivityNavigator.openCommonWeb(context2, daiPaiUrl, (String) null, (String) null);
            }
        }
    }
}
