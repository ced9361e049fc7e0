/*
 * Handles a throttled tap on an extra-info row by choosing a destination from the row's action
 * string, using codes and text from the row's ExtraItemInfo. Each action opens a screen, dials a
 * number, or hands text to the owner's TextCallback, working through the owner's context and
 * callback accessors; unknown actions do nothing. Where an action needs a code or the full text, a
 * null value makes Kotlin's throwNpe raise NullPointerException instead of navigating.
 */
package com.evberia.adapter;

import android.content.Intent;
import android.view.View;

import app.Welbevel.R;

import com.evberia.detailextra.top.TopArtActivity;
import com.evberia.model.entity.ExtraItemInfo;
import com.evberia.utils.ActivityNavigator;
import com.evberia.utils.AndroidUtils;
import com.evberia.view.MyTextView;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class ExtraItemClickListener<T> implements Action1<Void> {
    final ExtraItemsView adapter;
    final String action;
    final View view;
    final ExtraItemInfo info;

    ExtraItemClickListener(ExtraItemsView adapter, String str, View view, ExtraItemInfo extraItemInfo) {
        this.adapter = adapter;
        this.action = str;
        this.view = view;
        this.info = extraItemInfo;
    }

    public final void onClick(Void aVoid) {
        // A switch on a null String throws NullPointerException, so a row with no action returns
        // first and ignores the tap.
        if (this.action == null) {
            return;
        }
        switch (this.action) {
            case "phone":
                // The number dialled is the text currently shown in the row's tvContent view, not
                // a field of the info.
                AndroidUtils.dialPhone(ExtraItemsView.getContext(this.adapter), ((MyTextView) this.view.findViewById(R.id.tvContent)).getText().toString());
                return;
            case "session": {
                String sessionCode = this.info.getSessionCode();
                if (sessionCode == null) {
                    Intrinsics.throwNpe();
                }
                ActivityNavigator.openAuctionDetailQuick(ExtraItemsView.getContext(this.adapter), sessionCode);
                return;
            }
            case "price":
                // This action always opens the login screen and reads nothing from the info.
                ActivityNavigator.openLogin(ExtraItemsView.getContext(this.adapter));
                return;
            case "fastNews": {
                String specialCode = this.info.getSpecialCode();
                if (specialCode == null) {
                    Intrinsics.throwNpe();
                }
                ActivityNavigator.openFastNews(ExtraItemsView.getContext(this.adapter), specialCode);
                return;
            }
            case "special": {
                String specialCode = this.info.getSpecialCode();
                if (specialCode == null) {
                    Intrinsics.throwNpe();
                }
                ActivityNavigator.openSpecialDetailQuick(ExtraItemsView.getContext(this.adapter), specialCode);
                return;
            }
            case "company": {
                String organCode = this.info.getOrganCode();
                if (organCode == null) {
                    Intrinsics.throwNpe();
                }
                ActivityNavigator.openOrganDetailQuick(ExtraItemsView.getContext(this.adapter), organCode);
                return;
            }
            // With no callback registered the tap is dropped; with one, the callback receives the
            // full text.
            case "desc":
                TextCallback callback = ExtraItemsView.getCallback(this.adapter);
                if (callback != null) {
                    String fullText = this.info.getFullText();
                    if (fullText == null) {
                        Intrinsics.throwNpe();
                    }
                    callback.showText(fullText);
                    return;
                }
                return;
            case "class":
                // Type 1 opens the search screen on its arts tab with the class words.
                ActivityNavigator.openSearch(ExtraItemsView.getContext(this.adapter), 1, this.info.getSearchClassWords());
                return;
            // The two ranking cases start the same screen with different inputs: topart50 sends
            // type 1 with the session code, and topart20 sends type 0 with the special code, both
            // with the push title. Unlike the other cases these do not throw on a null code.
            case "topart50":
                Intent intent = new Intent(ExtraItemsView.getContext(this.adapter), TopArtActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("code", this.info.getSessionCode());
                intent.putExtra("title", this.info.getPushTitle());
                intent.addFlags(268435456);
                ExtraItemsView.getContext(this.adapter).startActivity(intent);
                return;
            case "topart20":
                Intent intent2 = new Intent(ExtraItemsView.getContext(this.adapter), TopArtActivity.class);
                intent2.putExtra("type", 0);
                intent2.putExtra("code", this.info.getSpecialCode());
                intent2.putExtra("title", this.info.getPushTitle());
                intent2.addFlags(268435456);
                ExtraItemsView.getContext(this.adapter).startActivity(intent2);
                return;
            default:
                return;
        }
    }

    /**
     * The click stream emits Void, so the value passed on is ignored.
     */
    @Override
    public void call(Void aVoid) {
        onClick(aVoid);
    }
}
