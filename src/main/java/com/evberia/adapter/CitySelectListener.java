/*
 * Callback receiving the list position and name of a chosen city.
 */
package com.evberia.adapter;

public interface CitySelectListener {
    void onCitySelected(int position, String name);
}
