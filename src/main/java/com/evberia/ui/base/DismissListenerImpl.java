/*
 * OnUpListener adapter whose onDismiss starts the fragment's exit animation instead of dismissing
 * it directly.
 */
package com.evberia.ui.base;

import com.evberia.view.OnUpListener;

final class DismissListenerImpl implements OnUpListener {
    final BaseAnimDialogFragment fragment;

    DismissListenerImpl(BaseAnimDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.startExitAnimation();
    }
}
