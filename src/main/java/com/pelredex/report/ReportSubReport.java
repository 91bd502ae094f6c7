/*
 * Carries a DynamicReport that package code sets and reads through package-private accessors.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.domain.DynamicReport;

public class ReportSubReport {

	private DynamicReport dynamicReport;

	DynamicReport getDynamicReport() {
		return dynamicReport;
	}

	void setDynamicReport(DynamicReport dynamicReport) {
		this.dynamicReport = dynamicReport;
	}

}
