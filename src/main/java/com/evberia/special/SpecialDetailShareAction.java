/*
 * Click handler bound to one detail response that passes the response's name, the activity's extra
 * entries and its related specials to the extra detail screen.
 */
package com.evberia.special;

import android.content.Context;

import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.utils.ActivityNavigator;

import java.util.Collection;

/**
 * Opens the extra detail page when the activity has extra detail entries.
 */
final class SpecialDetailShareAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;
    final SpecialDetailInfo info;

    SpecialDetailShareAction(SpecialDetailActivity activity, SpecialDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public final void shareIfNotEmpty(Void view) {
        // The extra list is read from the activity at click time, not when the handler is made; an
        // empty list makes the click do nothing.
        if (!((Collection) activity.getDetailExtraInfos()).isEmpty()) {
            ActivityNavigator.openDetailExtraWithSpecial((Context) activity, this.info.getName(), activity.getDetailExtraInfos(), activity.getAboutSpecials());
        }
    }

    @Override
    public void call(Object view) {
        shareIfNotEmpty((Void) view);
    }
}
