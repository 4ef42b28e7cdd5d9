/*
 * Orders Case objects by report time, newest first, for CaseManager.sortByReportTime. Both times
 * go through CommonUtils.toLongTime and are compared as Long values.
 */
package com.rj.wisp_butler_citizen.cases;

import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.helper.CommonUtils;

import java.util.Comparator;

class CaseTimeComparator implements Comparator {

	// newest report first
	public int compareByReportTime(Case case1, Case case2) {
		// Reading case2 into st1 swaps the operands, which makes the sort descending.
		Long st1 = CommonUtils.toLongTime(case2.getCaseReportTime());
		Long st2 = CommonUtils.toLongTime(case1.getCaseReportTime());
		return st1.compareTo(st2);
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByReportTime((Case)o1, (Case)o2);
	}

}
