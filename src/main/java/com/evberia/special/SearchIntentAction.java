/*
 * Click handler that opens the search screen, passing as extras the special code, the presenter's
 * page field under the key orderby, and the activity's search hint.
 */
package com.evberia.special;

import android.content.Context;
import android.content.Intent;

import com.evberia.special.search.SpecialDetailSearchActivity;

import kotlin.jvm.internal.Intrinsics;

final class SearchIntentAction<T> implements rx.functions.Action1 {
    final SpecialDetailActivity activity;

    SearchIntentAction(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    public final void startSearch(Void activity) {
        Intent intent = new Intent((Context)this.activity, SpecialDetailSearchActivity.class);
        // The presenter must already exist; a null one throws NullPointerException.
        SpecialDetailPresenter presenter = this.activity.getPresenter16();
        if (presenter == null) {
            Intrinsics.throwNpe();
        }

        intent.putExtra("specialCode", presenter.getSpecialCode());
        // The presenter is read again from the activity for the second extra.
        presenter = this.activity.getPresenter16();
        if (presenter == null) {
            Intrinsics.throwNpe();
        }

        intent.putExtra("orderby", presenter.getPage());
        intent.putExtra("searchHint", this.activity.getSearchMessage());
        this.activity.startActivity(intent);
    }

    @Override
    public void call(Object view) {
        startSearch((Void) view);
    }
}
