/*
 * Page view contract that also accepts a loaded FastNewsInfo for display.
 */
package com.evberia.special.fastnews;

import com.evberia.model.entity.FastNewsInfo;
import com.evberia.contract.PageView;

public interface FastNewsView extends PageView {
    void showFastNews(FastNewsInfo response);
}
