/*
 * Builds a DynamicJasper group for a report whose columns already exist, grouping on the column
 * whose property matches a given name. A createInstance factory finds that column in the report
 * builder, formats it by Java type and sets it as the group criterion. Chained calls then add
 * header or footer totals, labels and layout, and build wraps the result in a ReportGroup. Three
 * bold centered styles per builder dress labels and totals, and the with* methods edit the header
 * and footer ones in place. The other methods forward unchanged to the inner GroupBuilder and
 * return this builder.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.domain.ColumnProperty;
import ar.com.fdvs.dj.domain.CustomExpression;
import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.DJCrosstab;
import ar.com.fdvs.dj.domain.DJGroupLabel;
import ar.com.fdvs.dj.domain.DJValueFormatter;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.builders.GroupBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.GroupLayout;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;
import ar.com.fdvs.dj.domain.entities.Subreport;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;
import ar.com.fdvs.dj.domain.entities.columns.PropertyColumn;

import com.pelredex.util.MessagePropertiesUtils;

import javax.persistence.metamodel.SingularAttribute;

public class ReportGroupBuilder {

	/**
	 * Receives the criterion, variables and settings; build() turns it into the group.
	 */
	private GroupBuilder groupBuilder;
	/**
	 * The report builder whose columns are searched by property name; only createInstance sets it.
	 */
	private DynamicReportBuilder dynamicReportBuilder;

	/**
	 * Used for header variable labels, and through format for the criterion column's header when
	 * its type is numeric or a date.
	 */
	private Style styleHeader;
	/**
	 * Used for the footer label and for footer variable labels.
	 */
	private Style styleFooter;
	/**
	 * Style of the total values, and through format of the criterion column's detail cells.
	 */
	private Style styleColumn;

	/**
	 * Private so instances come only from createInstance, which also sets dynamicReportBuilder and
	 * the criterion.
	 */
	private ReportGroupBuilder() {
		groupBuilder = new GroupBuilder();

		// The three styles start identical but are separate objects with separate Font instances,
		// so editing one leaves the others unchanged.
		styleHeader = new Style();
		styleHeader.setFont(new Font());
		styleHeader.getFont().setBold(true);
		styleHeader.setHorizontalAlign(HorizontalAlign.CENTER);

		styleFooter = new Style();
		styleFooter.setFont(new Font());
		styleFooter.getFont().setBold(true);
		styleFooter.setHorizontalAlign(HorizontalAlign.CENTER);

		styleColumn = new Style();
		styleColumn.setFont(new Font());
		styleColumn.getFont().setBold(true);
		styleColumn.setHorizontalAlign(HorizontalAlign.CENTER);
	}

	public static ReportGroupBuilder createInstance(ReportBuilder reportBuilder, String attribute) {
		// With String as the type, format matches none of its branches, so the column keeps its
		// pattern and styles.
		return createInstance(reportBuilder, attribute, String.class);
	}

	public static ReportGroupBuilder createInstance(ReportBuilder reportBuilder,
			SingularAttribute<?, ?> singularAttribute) {
		// Uses the JPA metamodel attribute's name as the property to match and its Java type for
		// formatting; a BigDecimal attribute, for example, gets the two-decimal pattern.
		return createInstance(reportBuilder, singularAttribute.getName(), singularAttribute.getJavaType());
	}

	public static ReportGroupBuilder createInstance(ReportBuilder reportBuilder, String attribute, Class<?> type) {
		ReportGroupBuilder reportGroupBuilder = new ReportGroupBuilder();
		// The report's columns must be added before this call, because the criterion is looked up
		// among them.
		reportGroupBuilder.dynamicReportBuilder = reportBuilder.getDynamicReportBuilder();

		AbstractColumn abstractColumn = ReportUtils.findColumn(reportGroupBuilder.dynamicReportBuilder, attribute);
		// Changes the report's own column object: depending on the type it may set the column's
		// pattern and its header and detail styles.
		ReportUtils.format(type, abstractColumn, reportGroupBuilder.styleHeader, reportGroupBuilder.styleColumn);

		// The criterion must be a PropertyColumn, or this cast throws ClassCastException.
		reportGroupBuilder.setCriteriaColumn((PropertyColumn) abstractColumn);
		return reportGroupBuilder;
	}

	// ********************************** METODOS EXTRAS **********************************
	public ReportGroupBuilder withFooterLabel(String text) {
		DJGroupLabel glabel = new DJGroupLabel(text, styleFooter);
		setFooterLabel(glabel);
		// Also sets the layout to GroupLayout.DEFAULT, so a different layout has to be set with
		// setGroupLayout after this call.
		setGroupLayout(GroupLayout.DEFAULT);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(String attribute, DJCalculation dJCalculation) {
		// Adds the total without a label.
		addFooterVariable(null, attribute, dJCalculation);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(String title, String attribute, DJCalculation dJCalculation) {
		// A null title shows the total with no label.
		DJGroupLabel glabel = title == null ? null : new DJGroupLabel(title, styleFooter);

		Style style;
		// Sums, counts and averages are right-aligned on a clone, leaving styleColumn centered;
		// other calculations, such as DJCalculation.LOWEST, use styleColumn itself.
		if (DJCalculation.SUM.equals(dJCalculation) || DJCalculation.COUNT.equals(dJCalculation)
				|| DJCalculation.AVERAGE.equals(dJCalculation)) {
			style = ReportUtils.cloneStyleRight(styleColumn);
		} else {
			style = styleColumn;
		}

		// The totaled column is found by property name in the same report builder that holds the
		// criterion.
		AbstractColumn abstractColumn = ReportUtils.findColumn(dynamicReportBuilder, attribute);
		addFooterVariable(abstractColumn, dJCalculation, style, null, glabel);

		return this;
	}

	public ReportGroupBuilder addHeaderVariable(SingularAttribute<?, ?> singularAttribute,
			DJCalculation dJCalculation) {
		// The label text comes from bundle bundle.bundle under "label." plus the attribute name;
		// an attribute named total gives the key label.total.
		addHeaderVariable(
				MessagePropertiesUtils.messageBundle("bundle.bundle", "label." + singularAttribute.getName()),
				singularAttribute.getName(), dJCalculation);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(String attribute, DJCalculation dJCalculation) {
		addHeaderVariable(null, attribute, dJCalculation);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(String title, String attribute, DJCalculation dJCalculation) {
		// A null title leaves the total unlabeled; otherwise the label is drawn in styleHeader.
		DJGroupLabel glabel = title == null ? null : new DJGroupLabel(title, styleHeader);

		AbstractColumn abstractColumn = ReportUtils.findColumn(dynamicReportBuilder, attribute);
		// Unlike addFooterVariable, the value keeps the centered styleColumn for every
		// calculation, sums included.
		addHeaderVariable(abstractColumn, dJCalculation, styleColumn, null, glabel);

		return this;
	}

	public ReportGroup build() {
		ReportGroup reportGroup = new ReportGroup();
		// The built group goes into the wrapper's djGroup field, which package code reads through
		// getDjGroup.
		reportGroup.setDjGroup(groupBuilder.build());
		return reportGroup;
	}

	/**
	 * Stores the caller's Font object, so later withHeaderFontSize, Bold, Italic or Underline
	 * calls modify that same instance.
	 */
	public ReportGroupBuilder withHeaderFont(Font font) {
		styleHeader.setFont(font);
		return this;
	}

	/**
	 * Edits the current header font in place.
	 */
	public ReportGroupBuilder withHeaderFontSize(float size) {
		styleHeader.getFont().setFontSize(size);
		return this;
	}

	public ReportGroupBuilder withHeaderFontBold(boolean bold) {
		styleHeader.getFont().setBold(bold);
		return this;
	}

	public ReportGroupBuilder withHeaderFontItalic(boolean italic) {
		styleHeader.getFont().setItalic(italic);
		return this;
	}

	public ReportGroupBuilder withHeaderFontUnderline(boolean underline) {
		styleHeader.getFont().setUnderline(underline);
		return this;
	}

	public ReportGroupBuilder withHeaderFontAlign(HorizontalAlign horizontalAlign) {
		styleHeader.setHorizontalAlign(horizontalAlign);
		return this;
	}

	/**
	 * As withHeaderFont but for styleFooter; later withFooterFont* calls modify the caller's Font.
	 */
	public ReportGroupBuilder withFooterFont(Font font) {
		styleFooter.setFont(font);
		return this;
	}

	public ReportGroupBuilder withFooterFontSize(float size) {
		styleFooter.getFont().setFontSize(size);
		return this;
	}

	public ReportGroupBuilder withFooterFontBold(boolean bold) {
		styleFooter.getFont().setBold(bold);
		return this;
	}

	public ReportGroupBuilder withFooterFontItalic(boolean italic) {
		styleFooter.getFont().setItalic(italic);
		return this;
	}

	public ReportGroupBuilder withFooterFontUnderline(boolean underline) {
		styleFooter.getFont().setUnderline(underline);
		return this;
	}

	public ReportGroupBuilder withFooterFontAlign(HorizontalAlign horizontalAlign) {
		styleFooter.setHorizontalAlign(horizontalAlign);
		return this;
	}

	// ********************************** METODOS DELEGADOS AO GROUPBUILDER **********************************
	@Override
	public int hashCode() {
		// Delegates so hashCode agrees with equals, which compares the inner GroupBuilders.
		return groupBuilder.hashCode();
	}

	/**
	 * createInstance already calls this; callers can also pass a PropertyColumn directly.
	 */
	public ReportGroupBuilder setCriteriaColumn(PropertyColumn column) {
		groupBuilder.setCriteriaColumn(column);
		return this;
	}

	/**
	 * These column-based overloads take columns as given: they neither look columns up by name nor
	 * apply this builder's styles.
	 */
	public ReportGroupBuilder addHeaderVariable(DJGroupVariable variable) {
		groupBuilder.addHeaderVariable(variable);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, DJCalculation operation) {
		groupBuilder.addHeaderVariable(column, operation);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		// Two builders are equal only when their inner GroupBuilders are equal; null or any other
		// type is unequal.
		return obj instanceof ReportGroupBuilder && groupBuilder.equals(((ReportGroupBuilder) obj).groupBuilder);
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, DJCalculation operation, Style style) {
		groupBuilder.addHeaderVariable(column, operation, style);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, DJCalculation operation, Style style,
			DJValueFormatter formatter) {
		groupBuilder.addHeaderVariable(column, operation, style, formatter);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, DJCalculation operation, Style style,
			DJValueFormatter formatter, DJGroupLabel label) {
		groupBuilder.addHeaderVariable(column, operation, style, formatter, label);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, CustomExpression valueExpression) {
		groupBuilder.addHeaderVariable(column, valueExpression);
		return this;
	}

	public ReportGroupBuilder addHeaderVariable(AbstractColumn column, CustomExpression valueExpression, Style style) {
		groupBuilder.addHeaderVariable(column, valueExpression, style);
		return this;
	}

	/**
	 * Footer counterparts of the header overloads above, forwarded the same way.
	 */
	public ReportGroupBuilder addFooterVariable(DJGroupVariable variable) {
		groupBuilder.addFooterVariable(variable);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, DJCalculation operation) {
		groupBuilder.addFooterVariable(column, operation);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, DJCalculation operation, Style style) {
		groupBuilder.addFooterVariable(column, operation, style);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, DJCalculation operation, Style style,
			DJValueFormatter valueFormatter) {
		groupBuilder.addFooterVariable(column, operation, style, valueFormatter);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, DJCalculation operation, Style style,
			DJValueFormatter valueFormatter, DJGroupLabel label) {
		groupBuilder.addFooterVariable(column, operation, style, valueFormatter, label);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, CustomExpression valueExpression) {
		groupBuilder.addFooterVariable(column, valueExpression);
		return this;
	}

	public ReportGroupBuilder addFooterVariable(AbstractColumn column, CustomExpression valueExpression, Style style) {
		groupBuilder.addFooterVariable(column, valueExpression, style);
		return this;
	}

	/**
	 * Forwards name, property and class name exactly as given.
	 */
	public ReportGroupBuilder addVariable(String name, String property, String className, DJCalculation operation) {
		groupBuilder.addVariable(name, property, className, operation);
		return this;
	}

	public ReportGroupBuilder addVariable(String name, ColumnProperty prop, DJCalculation operation) {
		groupBuilder.addVariable(name, prop, operation);
		return this;
	}

	public ReportGroupBuilder addVariable(String name, AbstractColumn column, DJCalculation operation) {
		groupBuilder.addVariable(name, column, operation);
		return this;
	}

	public ReportGroupBuilder setHeaderHeight(int height) {
		groupBuilder.setHeaderHeight(height);
		return this;
	}

	public ReportGroupBuilder setHeaderHeight(int height, boolean fitHeightToContent) {
		groupBuilder.setHeaderHeight(height, fitHeightToContent);
		return this;
	}

	public ReportGroupBuilder setFooterHeight(int height) {
		groupBuilder.setFooterHeight(height);
		return this;
	}

	public ReportGroupBuilder setFooterHeight(int height, boolean fitHeightToConent) {
		groupBuilder.setFooterHeight(height, fitHeightToConent);
		return this;
	}

	public ReportGroupBuilder setHeaderVariablesHeight(int height) {
		groupBuilder.setHeaderVariablesHeight(height);
		return this;
	}

	public ReportGroupBuilder setFooterVariablesHeight(int height) {
		groupBuilder.setFooterVariablesHeight(height);
		return this;
	}

	/**
	 * withFooterLabel calls this with GroupLayout.DEFAULT.
	 */
	public ReportGroupBuilder setGroupLayout(GroupLayout layout) {
		groupBuilder.setGroupLayout(layout);
		return this;
	}

	public ReportGroupBuilder setDefaultFooterVariableStyle(Style defaultFooterVariableStyle) {
		groupBuilder.setDefaultFooterVariableStyle(defaultFooterVariableStyle);
		return this;
	}

	public ReportGroupBuilder setDefaultHeaderVariableStyle(Style defaultHeaderVariableStyle) {
		groupBuilder.setDefaultHeaderVariableStyle(defaultHeaderVariableStyle);
		return this;
	}

	@Override
	public String toString() {
		// Describes the inner GroupBuilder.
		return groupBuilder.toString();
	}

	public ReportGroupBuilder addHeaderSubreport(Subreport subreport) {
		groupBuilder.addHeaderSubreport(subreport);
		return this;
	}

	public ReportGroupBuilder addFooterSubreport(Subreport subreport) {
		groupBuilder.addFooterSubreport(subreport);
		return this;
	}

	public ReportGroupBuilder setStartInNewPage(boolean bool) {
		groupBuilder.setStartInNewPage(bool);
		return this;
	}

	public ReportGroupBuilder setStartInNewColumn(boolean bool) {
		groupBuilder.setStartInNewColumn(bool);
		return this;
	}

	public ReportGroupBuilder addColumnHeaderStyle(AbstractColumn column, Style style) {
		groupBuilder.addColumnHeaderStyle(column, style);
		return this;
	}

	public ReportGroupBuilder setDefaultColumnHeaderStyle(Style style) {
		groupBuilder.setDefaultColumnHeaderStyle(style);
		return this;
	}

	public ReportGroupBuilder setAllowHeaderSplit(boolean headerSplit) {
		groupBuilder.setAllowHeaderSplit(headerSplit);
		return this;
	}

	public ReportGroupBuilder setAllowFooterSplit(boolean footerSplit) {
		groupBuilder.setAllowFooterSplit(footerSplit);
		return this;
	}

	public ReportGroupBuilder setAllowSplitting(boolean headerSplit, boolean footerSplit) {
		groupBuilder.setAllowSplitting(headerSplit, footerSplit);
		return this;
	}

	/**
	 * withFooterLabel goes through this setter with a label built from styleFooter.
	 */
	public ReportGroupBuilder setFooterLabel(DJGroupLabel label) {
		groupBuilder.setFooterLabel(label);
		return this;
	}

	public ReportGroupBuilder setReprintHeaderOnEachPage(boolean bool) {
		groupBuilder.setReprintHeaderOnEachPage(bool);
		return this;
	}

	public ReportGroupBuilder addHeaderCrosstab(DJCrosstab cross) {
		groupBuilder.addHeaderCrosstab(cross);
		return this;
	}

	public ReportGroupBuilder addFooterCrosstab(DJCrosstab cross) {
		groupBuilder.addFooterCrosstab(cross);
		return this;
	}

	/**
	 * Like the rest of this section, forwards its argument and returns this builder so calls chain
	 * before build().
	 */
	public ReportGroupBuilder setResetPageNumber(boolean resetPageNumber) {
		groupBuilder.setResetPageNumber(resetPageNumber);
		return this;
	}

}
