/*
 * Static helpers that let the report builders find a column by bean property, copy a style with a
 * new alignment, and give a column a pattern and alignment by Java type.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;
import ar.com.fdvs.dj.domain.entities.columns.SimpleColumn;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Date;

public class ReportUtils {

	private ReportUtils() {
	}

	/**
	 * Returns the first column whose property equals attribute, or null if none does; the scan
	 * casts every column to SimpleColumn.
	 */
	public static AbstractColumn findColumn(DynamicReportBuilder dynamicReportBuilder, String attribute) {
		return (AbstractColumn) dynamicReportBuilder.getColumns().stream()
				.filter(column -> ((SimpleColumn) column).getColumnProperty().getProperty().equals(attribute))
				.findFirst().orElse(null);
	}

	/**
	 * The copy is right-aligned and the caller's style stays as it was; if cloning fails, the
	 * original comes back unchanged.
	 */
	public static Style cloneStyleRight(Style style) {
		try {
			Style styleRight = (Style) style.clone();
			styleRight.setHorizontalAlign(HorizontalAlign.RIGHT);
			return styleRight;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
			return style;
		}
	}

	public static Style cloneStyleCenter(Style style) {
		try {
			Style styleCenter = (Style) style.clone();
			styleCenter.setHorizontalAlign(HorizontalAlign.CENTER);
			return styleCenter;
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
			return style;
		}
	}

	public static void format(Class<?> type, AbstractColumn abstractColumn, Style styleColumnHeader,
			Style styleDetail) {
		// Long and Integer are tested first because they are also Numbers: 1234 prints as 1234,
		// while BigDecimal 1234.5 prints as 1,234.50 with those separators. Primitive classes such
		// as long.class match no branch.
		if (Long.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type)) {
			abstractColumn.setPattern("0");
			abstractColumn.setHeaderStyle(ReportUtils.cloneStyleRight(styleColumnHeader));
			abstractColumn.setStyle(ReportUtils.cloneStyleRight(styleDetail));
		} else if (Number.class.isAssignableFrom(type)) {
			abstractColumn.setPattern("#,##0.00");
			abstractColumn.setHeaderStyle(ReportUtils.cloneStyleRight(styleColumnHeader));
			abstractColumn.setStyle(ReportUtils.cloneStyleRight(styleDetail));
		} else if (Date.class.isAssignableFrom(type) || LocalDate.class.isAssignableFrom(type)) {
			abstractColumn.setPattern("dd/MM/yyyy");
			abstractColumn.setHeaderStyle(ReportUtils.cloneStyleCenter(styleColumnHeader));
			abstractColumn.setStyle(ReportUtils.cloneStyleCenter(styleDetail));
		} else if (LocalDateTime.class.isAssignableFrom(type)) {
			abstractColumn.setPattern("dd/MM/yyyy HH:mm");
		} else if (YearMonth.class.isAssignableFrom(type)) {
			abstractColumn.setPattern("MM/yyyy");
		}
	}

}
