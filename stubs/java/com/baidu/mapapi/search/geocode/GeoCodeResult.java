// Stand-in for the Baidu search SDK's GeoCodeResult (never produced here: only reverse geocoding is used).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
