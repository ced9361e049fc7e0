package com.evberia.adapter;

import android.view.View;

import com.evberia.model.BaseScrollBean;

/**
 * Click callback for [GenericBannerAdapter].
 */
public interface ScrollItemClickListener {
   /**
    * Fired when a banner image is clicked.
    * @param view The ImageView that was clicked
    * @param imgPosition Adapter image position of the clicked banner
    * @param scrollBean The banner data at the clicked position
    */
   void onItemClick(View view, int imgPosition, BaseScrollBean scrollBean);
}
