// Stand-in for the Baidu search SDK's RouteLine: here the straight segment from start to end.
package com.baidu.mapapi.search.core;

public abstract class RouteLine {
	private final RouteNode starting;
	private final RouteNode terminal;

	protected RouteLine(RouteNode starting, RouteNode terminal) {
		this.starting = starting;
		this.terminal = terminal;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}
}
