/*
 * Holds a built DynamicJasper group that package code reads via getDjGroup.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.domain.entities.DJGroup;

public class ReportGroup extends DJGroup {

	private DJGroup djGroup;

	DJGroup getDjGroup() {
		return djGroup;
	}

	void setDjGroup(DJGroup djGroup) {
		this.djGroup = djGroup;
	}
}
