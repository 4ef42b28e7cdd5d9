// Stand-in for the Baidu search SDK's TransitRouteLine: the straight segment from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class TransitRouteLine extends RouteLine {
	TransitRouteLine(RouteNode starting, RouteNode terminal) {
		super(starting, terminal);
	}
}
