/*
 * Gson data holder for the JSON keys "l" and "list"; both fields are nullable and default to null.
 */
package com.evberia.model.entity

import com.google.gson.annotations.SerializedName

data class CityItemInfo(
        @SerializedName("l") val L: String? = null,
        @SerializedName("list") val list: MutableList<CityItemListItemInfo>? = null
)
