// Stand-in for the Baidu map SDK's BitmapDescriptor: names the image of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	final String source;

	BitmapDescriptor(String source) {
		this.source = source;
	}
}
