/*
 * Contract for any object that can supply a single text value.
 */
package com.evberia.model;

public interface AutoRoundBean {

    String getText();
}
