/*
 * Callback receiving a chosen CityData; CitySelectPopup passes hasParent false only for region
 * type "1".
 */
package com.welrevan.jinghuiku.listener;

import com.welrevan.jinghuiku.data.CityData;

public interface CitySelectedListener {
    public void onCitySelected(boolean hasParent, CityData cityData);
}
