/*
 * Plain holder for two TextView references, exposed through getters and setters with no other
 * logic.
 */
package com.evberia.adapter;

import android.widget.TextView;

public final class TextViewHolder {
    private TextView firstText;
    private TextView secondText;

    public final TextView getFirstText() {
        return this.firstText;
    }

    public final void setFirstText(TextView val) {
        this.firstText = val;
    }

    public final TextView getSecondText() {
        return this.secondText;
    }

    public final void setSecondText(TextView val) {
        this.secondText = val;
    }
}
