/*
 * Converts a LatLonPoint into a LatLng by copying its latitude and longitude unchanged.
 */
package com.evberia.detailextra;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LatLonConverter {

  private LatLonConverter() {
  }

  // Constructor called by generated Kotlin code
  public LatLonConverter(DefaultConstructorMarker marker) {
    this();
  }

  public final LatLng toLatLng(LatLonPoint latLonPoint) {
    // A null point throws here, before any conversion is attempted.
    Intrinsics.checkParameterIsNotNull(latLonPoint, "latLonPoint");
    return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
  }
}
