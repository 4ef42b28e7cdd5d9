// Stand-in for the Baidu search SDK's TransitRoutePlanOption: where a transit route starts and ends.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	PlanNode from, to;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
