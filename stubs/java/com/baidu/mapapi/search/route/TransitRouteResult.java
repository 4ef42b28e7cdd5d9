// Stand-in for the Baidu search SDK's TransitRouteResult: one route line, the straight segment.
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

public class TransitRouteResult {
	private final List<TransitRouteLine> routeLines;

	TransitRouteResult(TransitRouteLine line) {
		routeLines = Collections.singletonList(line);
	}

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
