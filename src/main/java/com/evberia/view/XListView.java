package com.evberia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that, like the pull-to-refresh XListView it stands for, keeps a header row at position
 * 0 (here an empty, collapsed one), so the adapter's rows start at position 1.
 */
public class XListView extends ListView {

    public XListView(Context context) {
        super(context);
        // Every constructor adds this header, and it is not selectable, so it takes no clicks.
        // Subtract 1 from a click position to get the adapter index.
        addHeaderView(new View(context), null, false);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addHeaderView(new View(context), null, false);
    }
}
