package com.evberia.view;

/**
 * Receives the class code and display name picked in a ClassPopupWindow.
 */
public interface ClassSelectListener {
    /**
     * typeCode and typeName belong to the tapped class, not to its type.
     */
    void onTypeSelected(String typeCode, String typeName);
}
