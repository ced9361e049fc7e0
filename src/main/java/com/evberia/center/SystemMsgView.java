package com.evberia.center;

import com.evberia.contract.PageView;
import com.evberia.model.entity.SystemMsgInfo.SystemMsgItemInfo;
import com.evberia.utils.LoadState;

import java.util.List;

/**
 * Page view that receives pages of system messages together with the load type they answer.
 */
public interface SystemMsgView extends PageView {

    /**
     * 展示新的系统消息
     *
     * @param data        消息列表
     * @param hasNextPage 是否有下一页
     * @param type        加载类型
     */
    void showMessages(List<SystemMsgItemInfo> data, boolean hasNextPage, LoadState type);


}
