package com.evberia.center;

import com.evberia.contract.PageView;
import com.evberia.model.entity.ScanInfo;

/**
 * Page view that receives the loaded scan info.
 */
public interface ScanResultView extends PageView {
    /**
     * Called when the scan result is loaded
     *
     * @param data The loaded scan info
     */
    void showScanResult(ScanInfo data);

}
