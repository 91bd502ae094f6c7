/*
 * Collects report settings in one wrapped ReportBuilder and turns them into a ReportSubReport on
 * request. A caller gets an instance from createInstance, chains add, set and with calls, and ends
 * with build. Each of those calls passes its arguments unchanged to the same-named method of the
 * wrapped builder and returns this same wrapper. build asks the wrapped builder for its
 * DynamicJasper DynamicReportBuilder, builds a DynamicReport from it and stores that in a new
 * ReportSubReport. The wrapper keeps no settings of its own, so getters and equals, hashCode and
 * toString all answer from the wrapped builder.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.core.JasperDesignDecorator;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.AutoText;
import ar.com.fdvs.dj.domain.ColumnProperty;
import ar.com.fdvs.dj.domain.CustomExpression;
import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.DJCrosstab;
import ar.com.fdvs.dj.domain.DJValueFormatter;
import ar.com.fdvs.dj.domain.DJWaterMark;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.ImageBanner;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.DJBuilderException;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.chart.DJChart;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.ImageScaleMode;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;
import ar.com.fdvs.dj.domain.entities.DJVariable;
import ar.com.fdvs.dj.domain.entities.Subreport;
import ar.com.fdvs.dj.domain.entities.SubreportParameter;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import java.awt.Color;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.persistence.metamodel.SingularAttribute;

import net.sf.jasperreports.engine.JasperReport;

/**
 * Every mutator returns this wrapper rather than the wrapped builder, so a chain that starts here
 * keeps the ReportSubReportBuilder type through to build().
 */
public class ReportSubReportBuilder {

	/**
	 * The only state this class holds. It is assigned in the constructor and never reassigned
	 * anywhere in this class, so a wrapper works with the same builder for its whole life.
	 */
	private ReportBuilder reportBuilder;

	/**
	 * Private, so code outside this class has to go through createInstance. Each construction
	 * makes a new ReportBuilder, which means two wrappers never share a builder.
	 */
	private ReportSubReportBuilder() {
		reportBuilder = new ReportBuilder();
	}

	/**
	 * Each call returns a separate wrapper with its own newly constructed ReportBuilder. Settings
	 * made for one sub-report therefore cannot reach another one built from a different instance.
	 */
	public static ReportSubReportBuilder createInstance() {
		return new ReportSubReportBuilder();
	}

	/**
	 * @return the dynamicReportBuilder
	 */
	public DynamicReportBuilder getDynamicReportBuilder() {
		// Read from the wrapped builder on every call and never cached here. build() uses this
		// same getter, so changes made directly on the returned object count in the next build
		// only if the wrapped builder keeps returning that same instance.
		return reportBuilder.getDynamicReportBuilder();
	}

	/**
	 * Settings must be made before this call, because the DynamicReport is built at this moment
	 * from whatever the library builder holds. Nothing here clears the wrapped builder afterwards.
	 */
	public ReportSubReport build() {
		ReportSubReport reportSubReport = new ReportSubReport();
		// The library builder's build() runs before the result is handed back. If it throws, the
		// exception propagates and the caller gets no ReportSubReport.
		reportSubReport.setDynamicReport(getDynamicReportBuilder().build());
		return reportSubReport;
	}

	/**
	 * The bound ? extends Number lets the compiler reject non-numeric metamodel attributes, which
	 * is what separates this overload from addField. printRepeatedValues and addTotal are plain
	 * booleans passed on as given, and how a total is produced is left to the wrapped builder.
	 */
	public ReportSubReportBuilder addFieldNumber(SingularAttribute<?, ? extends Number> singularAttribute, Integer columWidth, boolean printRepeatedValues, boolean addTotal) {
		reportBuilder.addFieldNumber(singularAttribute, columWidth, printRepeatedValues, addTotal);
		return this;
	}

	/**
	 * String-based counterpart of the numeric overload, for a column without a metamodel
	 * attribute. Title, property name and width are given separately, and columnType is limited to
	 * Number subclasses, for example Integer.class or BigDecimal.class. columWidth is a boxed
	 * Integer, so null compiles, and what it means is up to the wrapped builder.
	 */
	public ReportSubReportBuilder addFieldNumber(String columTitle, String columnName, Integer columWidth, Class<? extends Number> columnType, boolean printRepeatedValues, boolean addTotal) {
		reportBuilder.addFieldNumber(columTitle, columnName, columWidth, columnType, printRepeatedValues, addTotal);
		return this;
	}

	/**
	 * Any attribute type is accepted here. Unlike the four-argument string overload, no title or
	 * Java type is passed, only the attribute and the width.
	 */
	public ReportSubReportBuilder addField(SingularAttribute<?, ?> singularAttribute, Integer columWidth) {
		reportBuilder.addField(singularAttribute, columWidth);
		return this;
	}

	/**
	 * Everything is spelled out by the caller, for example ("Name", "name", 40, String.class). The
	 * property name is a plain string, so a typo is not caught at compile time.
	 */
	public ReportSubReportBuilder addField(String columTitle, String columnName, Integer columWidth, Class<?> columnType) {
		reportBuilder.addField(columTitle, columnName, columWidth, columnType);
		return this;
	}

	/**
	 * Same as the two-argument attribute overload plus the repeated-values flag. The shorter
	 * overload leaves that choice to the wrapped builder.
	 */
	public ReportSubReportBuilder addField(SingularAttribute<?, ?> singularAttribute, Integer columWidth, boolean printRepeatedValues) {
		reportBuilder.addField(singularAttribute, columWidth, printRepeatedValues);
		return this;
	}

	/**
	 * String-based form with the repeated-values flag, with arguments forwarded in the order they
	 * are declared.
	 */
	public ReportSubReportBuilder addField(String columTitle, String columnName, Integer columWidth, Class<?> columnType, boolean printRepeatedValues) {
		reportBuilder.addField(columTitle, columnName, columWidth, columnType, printRepeatedValues);
		return this;
	}

	/**
	 * Takes the project's ReportGroup type. The addGroup(DJGroup) overload further down takes the
	 * library's group type instead, and both calls go to the same wrapped builder.
	 */
	public ReportSubReportBuilder addGroup(ReportGroup reportGroup) {
		reportBuilder.addGroup(reportGroup);
		return this;
	}

	/**
	 * Nests a sub-report that has already been built, usually the result of another wrapper's
	 * build(). That wrapper has to be fully configured before its build() call, and numberGroup is
	 * passed on without any range check here.
	 */
	public ReportSubReportBuilder addSubReport(ReportSubReport reportSubReport, SingularAttribute<?, ?> singularAttribute, Integer numberGroup) {
		reportBuilder.addSubReport(reportSubReport, singularAttribute, numberGroup);
		return this;
	}

	/**
	 * Same as the metamodel overload, but the attribute is named by a string, so a misspelled name
	 * compiles and only fails, if at all, inside the wrapped builder.
	 */
	public ReportSubReportBuilder addSubReport(ReportSubReport reportSubReport, String attribute, Integer numberGroup) {
		reportBuilder.addSubReport(reportSubReport, attribute, numberGroup);
		return this;
	}

	/**
	 * Registers a property taken from a metamodel attribute. The overload below takes the name and
	 * the type as two strings, which the compiler cannot check.
	 */
	public ReportSubReportBuilder addProperty(SingularAttribute<?, ?> singularAttribute) {
		reportBuilder.addProperty(singularAttribute);
		return this;
	}

	/**
	 * Both strings are forwarded unchanged; this method does not check that they agree with each
	 * other.
	 */
	public ReportSubReportBuilder addProperty(String attribute, String type) {
		reportBuilder.addProperty(attribute, type);
		return this;
	}

	/**
	 * Goes to the wrapped builder's addGrandTotalLegend, a different method from
	 * setGrandTotalLegend further down. This wrapper does nothing to relate the two.
	 */
	public ReportSubReportBuilder addGrandTotalLegend(String grandTotalLegend) {
		reportBuilder.addGrandTotalLegend(grandTotalLegend);
		return this;
	}

	/**
	 * Footer aggregate built from a metamodel attribute and a DJCalculation such as SUM or COUNT.
	 * The string overloads below name the property instead, and one of them also takes a title.
	 */
	public ReportSubReportBuilder addGlobalFooterVariable(SingularAttribute<?, ?> singularAttribute, DJCalculation op) {
		reportBuilder.addGlobalFooterVariable(singularAttribute, op);
		return this;
	}

	/**
	 * The string form of the attribute is not checked here, so it has to match a property name
	 * known to the wrapped builder.
	 */
	public ReportSubReportBuilder addGlobalFooterVariable(String attribute, DJCalculation op) {
		reportBuilder.addGlobalFooterVariable(attribute, op);
		return this;
	}

	/**
	 * The label printed before the total and the column it reads from are passed separately. Both
	 * are forwarded as given.
	 */
	public ReportSubReportBuilder addGlobalFooterVariable(String title, String attribute, DJCalculation op) {
		reportBuilder.addGlobalFooterVariable(title, attribute, op);
		return this;
	}

	/**
	 * Returns the wrapped builder's current value; nothing is stored in this wrapper.
	 */
	public String getTitle() {
		return reportBuilder.getTitle();
	}

	/**
	 * Forwarded at once, like withLandscapeOrientation. If both are called, the wrapped builder
	 * receives them in call order, and setPageSizeAndOrientation is a third route to the same
	 * concern.
	 */
	public ReportSubReportBuilder withPortraitOrientation() {
		reportBuilder.withPortraitOrientation();
		return this;
	}

	public ReportSubReportBuilder withLandscapeOrientation() {
		reportBuilder.withLandscapeOrientation();
		return this;
	}

	/**
	 * Returned exactly as the wrapped builder gives it; this method makes no copy.
	 */
	public Collection<?> getListData() {
		return reportBuilder.getListData();
	}

	/**
	 * The wildcard accepts a collection of any element type. This method passes the same reference
	 * on without copying or inspecting it.
	 */
	public ReportSubReportBuilder withListData(Collection<?> collection) {
		reportBuilder.withListData(collection);
		return this;
	}

	/**
	 * Values go in as Strings, but getParameter below returns Object. The wrapper adds no
	 * conversion, so callers reading a value back have to cast it.
	 */
	public ReportSubReportBuilder addParameter(String key, String parameter) {
		reportBuilder.addParameter(key, parameter);
		return this;
	}

	/**
	 * A key that was never added gives whatever the wrapped builder returns for it; this method
	 * adds no default.
	 */
	public Object getParameter(String key) {
		return reportBuilder.getParameter(key);
	}

	/**
	 * Returns a single String, not a map, and its format is decided entirely by the wrapped
	 * builder.
	 */
	public String getParameters() {
		return reportBuilder.getParameters();
	}

	/**
	 * One of two template routes. setTemplateFile further down goes to a different method of the
	 * wrapped builder, and this wrapper does not coordinate the two.
	 */
	public ReportSubReportBuilder withTemplateJrxml(String fileName) {
		reportBuilder.withTemplateJrxml(fileName);
		return this;
	}

	public String getTemplateJrxml() {
		return reportBuilder.getTemplateJrxml();
	}

	/**
	 * Font here is the DynamicJasper constants Font imported above, not java.awt.Font, which is
	 * why addFont further down has to write java.awt.Font out in full. Each header setter forwards
	 * straight away, so whether a later font call overrides earlier size or bold settings is up to
	 * the wrapped builder.
	 */
	public ReportSubReportBuilder withColumnHeaderFont(Font fonte) {
		reportBuilder.withColumnHeaderFont(fonte);
		return this;
	}

	/**
	 * A float point size such as 9f or 10.5f, forwarded without a range check.
	 */
	public ReportSubReportBuilder withColumnHeaderFontSize(float size) {
		reportBuilder.withColumnHeaderFontSize(size);
		return this;
	}

	public ReportSubReportBuilder withColumnHeaderFontBold(boolean isBold) {
		reportBuilder.withColumnHeaderFontBold(isBold);
		return this;
	}

	public ReportSubReportBuilder withColumnHeaderFontItalic(boolean isItalic) {
		reportBuilder.withColumnHeaderFontItalic(isItalic);
		return this;
	}

	public ReportSubReportBuilder withColumnHeaderFontUnderline(boolean isUnderline) {
		reportBuilder.withColumnHeaderFontUnderline(isUnderline);
		return this;
	}

	/**
	 * Border is the DynamicJasper constant type, passed as given.
	 */
	public ReportSubReportBuilder setColumnHeaderBorder(Border border) {
		reportBuilder.setColumnHeaderBorder(border);
		return this;
	}

	/**
	 * Color is java.awt.Color, for example Color.LIGHT_GRAY or new Color(230, 230, 230).
	 */
	public ReportSubReportBuilder setColumnHeaderBackgroundColor(Color color) {
		reportBuilder.setColumnHeaderBackgroundColor(color);
		return this;
	}

	/**
	 * The detail-row setters mirror the column-header group one for one but go to separate methods
	 * of the wrapped builder, so header styling never changes detail styling through this wrapper.
	 */
	public ReportSubReportBuilder withDetailFont(Font fonte) {
		reportBuilder.withDetailFont(fonte);
		return this;
	}

	public ReportSubReportBuilder withDetailFontSize(float size) {
		reportBuilder.withDetailFontSize(size);
		return this;
	}

	public ReportSubReportBuilder withDetailFontBold(boolean isBold) {
		reportBuilder.withDetailFontBold(isBold);
		return this;
	}

	public ReportSubReportBuilder withDetailFontItalic(boolean isItalic) {
		reportBuilder.withDetailFontItalic(isItalic);
		return this;
	}

	public ReportSubReportBuilder withDetailFontUnderline(boolean isUnderline) {
		reportBuilder.withDetailFontUnderline(isUnderline);
		return this;
	}

	public ReportSubReportBuilder setDetailBorder(Border border) {
		reportBuilder.setDetailBorder(border);
		return this;
	}

	public ReportSubReportBuilder setDetailBackgroundColor(Color color) {
		reportBuilder.setDetailBackgroundColor(color);
		return this;
	}

	/**
	 * The grand-total setters form a third group, separate from header and detail. They follow the
	 * same one-call-one-aspect pattern.
	 */
	public ReportSubReportBuilder withGrandTotalFont(Font fonte) {
		reportBuilder.withGrandTotalFont(fonte);
		return this;
	}

	public ReportSubReportBuilder withGrandTotalFontSize(float size) {
		reportBuilder.withGrandTotalFontSize(size);
		return this;
	}

	public ReportSubReportBuilder withGrandTotalFontBold(boolean isBold) {
		reportBuilder.withGrandTotalFontBold(isBold);
		return this;
	}

	public ReportSubReportBuilder withGrandTotalFontItalic(boolean isItalic) {
		reportBuilder.withGrandTotalFontItalic(isItalic);
		return this;
	}

	public ReportSubReportBuilder withGrandTotalFontUnderline(boolean isUnderline) {
		reportBuilder.withGrandTotalFontUnderline(isUnderline);
		return this;
	}

	public ReportSubReportBuilder setGrandTotalBorder(Border border) {
		reportBuilder.setGrandTotalBorder(border);
		return this;
	}

	public ReportSubReportBuilder setGrandTotalBackgroundColor(Color color) {
		reportBuilder.setGrandTotalBackgroundColor(color);
		return this;
	}

	@Override
	public int hashCode() {
		// Paired with equals: two equal wrappers have equal wrapped builders, so they return the
		// same hash as long as ReportBuilder keeps its own equals/hashCode contract.
		return reportBuilder.hashCode();
	}

	/**
	 * Equal when obj is also a wrapper and the two wrapped builders are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		// null and objects of other types fail instanceof, so the cast runs only after the check
		// succeeds. The field on this side is always set by the constructor, so the equals call
		// here has a receiver.
		return obj instanceof ReportSubReportBuilder && reportBuilder.equals(((ReportSubReportBuilder) obj).reportBuilder);
	}

	public ReportSubReportBuilder addAutoText(AutoText text) {
		reportBuilder.addAutoText(text);
		return this;
	}

	/**
	 * The byte arguments are DynamicJasper AutoText codes passed through unchanged. This wrapper
	 * neither validates nor converts them, so a wrong code shows up only inside the wrapped
	 * builder or later.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, byte pattern) {
		reportBuilder.addAutoText(autoText, position, alignment, pattern);
		return this;
	}

	/**
	 * width and width2 are both int and are forwarded in this order, so swapping them compiles
	 * without any warning.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, byte pattern, int width, int width2) {
		reportBuilder.addAutoText(autoText, position, alignment, pattern, width, width2);
		return this;
	}

	/**
	 * Takes literal text in place of an AutoText code. position and alignment are still byte
	 * codes.
	 */
	public ReportSubReportBuilder addAutoText(String text, byte position, byte alignment) {
		reportBuilder.addAutoText(text, position, alignment);
		return this;
	}

	/**
	 * Adds a width to the literal-text form. The int is not checked here.
	 */
	public ReportSubReportBuilder addAutoText(String text, byte position, byte alignment, int width) {
		reportBuilder.addAutoText(text, position, alignment, width);
		return this;
	}

	@Override
	public String toString() {
		// Answers with the wrapped builder's text, so two wrappers around equal builders print the
		// same way.
		return reportBuilder.toString();
	}

	/**
	 * The Style argument is passed as the same reference the caller holds.
	 */
	public ReportSubReportBuilder addAutoText(String text, byte position, byte alignment, int width, Style style) {
		reportBuilder.addAutoText(text, position, alignment, width, style);
		return this;
	}

	/**
	 * The five-argument code form, without a pattern or a style.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, int width, int width2) {
		reportBuilder.addAutoText(autoText, position, alignment, width, width2);
		return this;
	}

	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, int width, int width2, Style style) {
		reportBuilder.addAutoText(autoText, position, alignment, width, width2, style);
		return this;
	}

	/**
	 * pageOffset is an int forwarded alongside the two widths. With three adjacent int parameters,
	 * argument order matters.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, int width, int width2, int pageOffset, Style style) {
		reportBuilder.addAutoText(autoText, position, alignment, width, width2, pageOffset, style);
		return this;
	}

	/**
	 * Longest AutoText overload. pageOffset and useI18n are passed through untouched.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment, int width, int width2, int pageOffset, boolean useI18n, Style style) {
		reportBuilder.addAutoText(autoText, position, alignment, width, width2, pageOffset, useI18n, style);
		return this;
	}

	/**
	 * The shortest code-based form; all other settings are left to the wrapped builder.
	 */
	public ReportSubReportBuilder addAutoText(byte autoText, byte position, byte alignment) {
		reportBuilder.addAutoText(autoText, position, alignment);
		return this;
	}

	/**
	 * The title can be read back with getTitle above.
	 */
	public ReportSubReportBuilder setTitle(String title) {
		reportBuilder.setTitle(title);
		return this;
	}

	/**
	 * Only a flag is forwarded; the stored title string is not touched here.
	 */
	public ReportSubReportBuilder setTitleIsJrExpression(boolean param) {
		reportBuilder.setTitleIsJrExpression(param);
		return this;
	}

	public ReportSubReportBuilder setReportName(String name) {
		reportBuilder.setReportName(name);
		return this;
	}

	public ReportSubReportBuilder setSubtitle(String subtitle) {
		reportBuilder.setSubtitle(subtitle);
		return this;
	}

	/**
	 * Takes a ready-made library column, bypassing the addField helpers above.
	 */
	public ReportSubReportBuilder addColumn(AbstractColumn column) {
		reportBuilder.addColumn(column);
		return this;
	}

	/**
	 * A raw List, so elements have no compile-time type and callers have to cast. getColumn(int)
	 * further down returns a single entry already typed as AbstractColumn.
	 */
	public List getColumns() {
		return reportBuilder.getColumns();
	}

	/**
	 * Library-level group; see the ReportGroup overload above for the project's own type.
	 */
	public ReportSubReportBuilder addGroup(DJGroup group) {
		reportBuilder.addGroup(group);
		return this;
	}

	/**
	 * Heights and margins are plain ints that this wrapper forwards without range checks, so zero
	 * or negative values reach the wrapped builder unchanged.
	 */
	public ReportSubReportBuilder setHeaderHeight(int value) {
		reportBuilder.setHeaderHeight(value);
		return this;
	}

	public ReportSubReportBuilder setFooterVariablesHeight(int value) {
		reportBuilder.setFooterVariablesHeight(value);
		return this;
	}

	public ReportSubReportBuilder setHeaderVariablesHeight(int value) {
		reportBuilder.setHeaderVariablesHeight(value);
		return this;
	}

	public ReportSubReportBuilder setDetailHeight(int value) {
		reportBuilder.setDetailHeight(value);
		return this;
	}

	/**
	 * The four single-margin setters and setMargins further down all end up in the wrapped
	 * builder, and the call made last is simply the last one it receives.
	 */
	public ReportSubReportBuilder setLeftMargin(int value) {
		reportBuilder.setLeftMargin(value);
		return this;
	}

	public ReportSubReportBuilder setRightMargin(int value) {
		reportBuilder.setRightMargin(value);
		return this;
	}

	public ReportSubReportBuilder setTopMargin(int value) {
		reportBuilder.setTopMargin(value);
		return this;
	}

	public ReportSubReportBuilder setBottomMargin(int value) {
		reportBuilder.setBottomMargin(value);
		return this;
	}

	/**
	 * One-argument form. The two-argument overload also sets the spacing, which setColumnSpace can
	 * set on its own too.
	 */
	public ReportSubReportBuilder setColumnsPerPage(int columnsPerPage) {
		reportBuilder.setColumnsPerPage(columnsPerPage);
		return this;
	}

	public ReportSubReportBuilder setColumnsPerPage(int columnsPerPage, int space) {
		reportBuilder.setColumnsPerPage(columnsPerPage, space);
		return this;
	}

	/**
	 * Spacing only, without changing the number of columns per page.
	 */
	public ReportSubReportBuilder setColumnSpace(int columSpace) {
		reportBuilder.setColumnSpace(columSpace);
		return this;
	}

	/**
	 * The parameter name repeats the method name. It is a plain boolean passed through.
	 */
	public ReportSubReportBuilder setPrintColumnNames(boolean setPrintColumnNames) {
		reportBuilder.setPrintColumnNames(setPrintColumnNames);
		return this;
	}

	/**
	 * Forwarded flag that affects page breaking in the wrapped builder.
	 */
	public ReportSubReportBuilder setIgnorePagination(boolean ignorePagination) {
		reportBuilder.setIgnorePagination(ignorePagination);
		return this;
	}

	public ReportSubReportBuilder setUseFullPageWidth(boolean useFullwidth) {
		reportBuilder.setUseFullPageWidth(useFullwidth);
		return this;
	}

	public ReportSubReportBuilder setTitleStyle(Style style) {
		reportBuilder.setTitleStyle(style);
		return this;
	}

	public ReportSubReportBuilder setSubtitleStyle(Style style) {
		reportBuilder.setSubtitleStyle(style);
		return this;
	}

	/**
	 * Turning odd-row backgrounds on and choosing their style are two separate calls here, and
	 * this wrapper does not link them.
	 */
	public ReportSubReportBuilder setPrintBackgroundOnOddRows(boolean value) {
		reportBuilder.setPrintBackgroundOnOddRows(value);
		return this;
	}

	public ReportSubReportBuilder setOddRowBackgroundStyle(Style style) {
		reportBuilder.setOddRowBackgroundStyle(style);
		return this;
	}

	/**
	 * Label of the grand total column.
	 * 
	 * @param totalLegend
	 * @return
	 */
	public ReportSubReportBuilder setGrandTotalLegend(String totalLegend) {
		// Goes to a different method from addGrandTotalLegend above.
		reportBuilder.setGrandTotalLegend(totalLegend);
		return this;
	}

	/**
	 * Separate height settings for global header and global footer variables.
	 */
	public ReportSubReportBuilder setGlobalHeaderVariableHeight(int value) {
		reportBuilder.setGlobalHeaderVariableHeight(value);
		return this;
	}

	public ReportSubReportBuilder setGlobalFooterVariableHeight(int value) {
		reportBuilder.setGlobalFooterVariableHeight(value);
		return this;
	}

	/**
	 * Global header variables come in six overloads, taking either a DJCalculation or a
	 * CustomExpression with an optional Style and formatter, or a prepared DJGroupVariable. All
	 * six go to the same-named wrapped method.
	 */
	public ReportSubReportBuilder addGlobalHeaderVariable(AbstractColumn column, DJCalculation calc) {
		reportBuilder.addGlobalHeaderVariable(column, calc);
		return this;
	}

	public ReportSubReportBuilder addGlobalHeaderVariable(AbstractColumn column, DJCalculation calc, Style style) {
		reportBuilder.addGlobalHeaderVariable(column, calc, style);
		return this;
	}

	/**
	 * DJValueFormatter is the library's hook for formatting the computed value; it is passed as
	 * given.
	 */
	public ReportSubReportBuilder addGlobalHeaderVariable(AbstractColumn column, DJCalculation calc, Style style, DJValueFormatter valueFormatter) {
		reportBuilder.addGlobalHeaderVariable(column, calc, style, valueFormatter);
		return this;
	}

	/**
	 * Takes a variable that is already assembled, so column, calculation and style are all fixed
	 * by the caller beforehand.
	 */
	public ReportSubReportBuilder addGlobalHeaderVariable(DJGroupVariable var) {
		reportBuilder.addGlobalHeaderVariable(var);
		return this;
	}

	/**
	 * CustomExpression replaces the built-in calculation with caller code for the value.
	 */
	public ReportSubReportBuilder addGlobalHeaderVariable(AbstractColumn column, CustomExpression exp) {
		reportBuilder.addGlobalHeaderVariable(column, exp);
		return this;
	}

	public ReportSubReportBuilder addGlobalHeaderVariable(AbstractColumn column, CustomExpression exp, Style style) {
		reportBuilder.addGlobalHeaderVariable(column, exp, style);
		return this;
	}

	/**
	 * Footer counterparts of the header overloads above, with the same argument shapes.
	 */
	public ReportSubReportBuilder addGlobalFooterVariable(AbstractColumn column, DJCalculation calc) {
		reportBuilder.addGlobalFooterVariable(column, calc);
		return this;
	}

	public ReportSubReportBuilder addGlobalFooterVariable(AbstractColumn column, DJCalculation calc, Style style) {
		reportBuilder.addGlobalFooterVariable(column, calc, style);
		return this;
	}

	public ReportSubReportBuilder addGlobalFooterVariable(AbstractColumn column, DJCalculation calc, Style style, DJValueFormatter valueFormatter) {
		reportBuilder.addGlobalFooterVariable(column, calc, style, valueFormatter);
		return this;
	}

	public ReportSubReportBuilder addGlobalFooterVariable(DJGroupVariable var) {
		reportBuilder.addGlobalFooterVariable(var);
		return this;
	}

	public ReportSubReportBuilder addGlobalFooterVariable(AbstractColumn column, CustomExpression exp) {
		reportBuilder.addGlobalFooterVariable(column, exp);
		return this;
	}

	public ReportSubReportBuilder addGlobalFooterVariable(AbstractColumn column, CustomExpression exp, Style style) {
		reportBuilder.addGlobalFooterVariable(column, exp, style);
		return this;
	}

	/**
	 * position is a free String forwarded without any check, so an unexpected value is not
	 * rejected here.
	 */
	public ReportSubReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, DJCalculation calc) {
		reportBuilder.addGlobalColumnVariable(position, column, calc);
		return this;
	}

	public ReportSubReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, DJCalculation calc, Style style) {
		reportBuilder.addGlobalColumnVariable(position, column, calc, style);
		return this;
	}

	public ReportSubReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, DJCalculation calc, Style style, DJValueFormatter valueFormatter) {
		reportBuilder.addGlobalColumnVariable(position, column, calc, style, valueFormatter);
		return this;
	}

	/**
	 * Prepared-variable form with only the position added.
	 */
	public ReportSubReportBuilder addGlobalColumnVariable(String position, DJGroupVariable var) {
		reportBuilder.addGlobalColumnVariable(position, var);
		return this;
	}

	public ReportSubReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, CustomExpression exp) {
		reportBuilder.addGlobalColumnVariable(position, column, exp);
		return this;
	}

	public ReportSubReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, CustomExpression exp, Style style) {
		reportBuilder.addGlobalColumnVariable(position, column, exp, style);
		return this;
	}

	/**
	 * The three addGlobalVariable overloads differ only in how the source is identified: a column,
	 * a ColumnProperty, or a property name plus class name.
	 */
	public ReportSubReportBuilder addGlobalVariable(String name, AbstractColumn column, DJCalculation calc) {
		// name becomes the variable's name and is not checked for uniqueness here.
		reportBuilder.addGlobalVariable(name, column, calc);
		return this;
	}

	public ReportSubReportBuilder addGlobalVariable(String name, ColumnProperty prop, DJCalculation calc) {
		reportBuilder.addGlobalVariable(name, prop, calc);
		return this;
	}

	/**
	 * Both property and className are plain strings that the compiler cannot verify.
	 */
	public ReportSubReportBuilder addGlobalVariable(String name, String property, String className, DJCalculation calc) {
		reportBuilder.addGlobalVariable(name, property, className, calc);
		return this;
	}

	/**
	 * Title and subtitle heights are independent ints.
	 */
	public ReportSubReportBuilder setTitleHeight(int value) {
		reportBuilder.setTitleHeight(value);
		return this;
	}

	public ReportSubReportBuilder setSubtitleHeight(int value) {
		reportBuilder.setSubtitleHeight(value);
		return this;
	}

	/**
	 * Page is the library constant type. See also the orientation helpers above.
	 */
	public ReportSubReportBuilder setPageSizeAndOrientation(Page value) {
		reportBuilder.setPageSizeAndOrientation(value);
		return this;
	}

	/**
	 * imageFile is a path string that this method does not check for existence.
	 */
	public ReportSubReportBuilder addImageBanner(String imageFile, int width, int height, ImageBanner.Alignment alignment) {
		reportBuilder.addImageBanner(imageFile, width, height, alignment);
		return this;
	}

	/**
	 * Adds an ImageScaleMode to the header banner.
	 */
	public ReportSubReportBuilder addImageBanner(String imageFile, int width, int height, ImageBanner.Alignment alignment, ImageScaleMode imageScaleMode) {
		reportBuilder.addImageBanner(imageFile, width, height, alignment, imageScaleMode);
		return this;
	}

	/**
	 * Footer banner; in this wrapper it exists only with a scale mode.
	 */
	public ReportSubReportBuilder addFooterImageBanner(String imageFile, int width, int height, ImageBanner.Alignment alignment, ImageScaleMode imageScaleMode) {
		reportBuilder.addFooterImageBanner(imageFile, width, height, alignment, imageScaleMode);
		return this;
	}

	/**
	 * First-page variants sit next to the every-page ones, and each goes to its own wrapped
	 * method.
	 */
	public ReportSubReportBuilder addFirstPageImageBanner(String imageFile, int width, int height, ImageBanner.Alignment align) {
		reportBuilder.addFirstPageImageBanner(imageFile, width, height, align);
		return this;
	}

	public ReportSubReportBuilder addFirstPageFooterImageBanner(String imageFile, int width, int height, ImageBanner.Alignment alignment) {
		reportBuilder.addFirstPageFooterImageBanner(imageFile, width, height, alignment);
		return this;
	}

	public ReportSubReportBuilder addFirstPageImageBanner(String imageFile, int width, int height, ImageBanner.Alignment align, ImageScaleMode imageScaleMode) {
		reportBuilder.addFirstPageImageBanner(imageFile, width, height, align, imageScaleMode);
		return this;
	}

	/**
	 * Type given as a class-name string, with no compile-time check.
	 */
	public ReportSubReportBuilder addField(String name, String className) {
		reportBuilder.addField(name, className);
		return this;
	}

	/**
	 * Raw Class, so any class is accepted without a generic type check.
	 */
	public ReportSubReportBuilder addField(String name, Class clazz) {
		reportBuilder.addField(name, clazz);
		return this;
	}

	/**
	 * Pre-built ColumnProperty form.
	 */
	public ReportSubReportBuilder addField(ColumnProperty prop) {
		reportBuilder.addField(prop);
		return this;
	}

	/**
	 * Typed List<ColumnProperty>, unlike the raw list from getColumns.
	 */
	public List<ColumnProperty> getFields() {
		return reportBuilder.getFields();
	}

	/**
	 * The DJChart is passed as the same reference the caller holds.
	 */
	public ReportSubReportBuilder addChart(DJChart value) {
		reportBuilder.addChart(value);
		return this;
	}

	/**
	 * The five-argument overload also says which parts of the template to import. Its four
	 * booleans are forwarded in the order fields, variables, parameters, datasets, so they are
	 * easy to mix up.
	 */
	public ReportSubReportBuilder setTemplateFile(String path) {
		reportBuilder.setTemplateFile(path);
		return this;
	}

	public ReportSubReportBuilder setTemplateFile(String fileName, boolean importFields, boolean importVariables, boolean importParameters, boolean importDatasets) {
		reportBuilder.setTemplateFile(fileName, importFields, importVariables, importParameters, importDatasets);
		return this;
	}

	/**
	 * Argument order is top, bottom, left, right and is kept as is when forwarded. For example,
	 * setMargins(20, 20, 30, 30) gives 20 to top and bottom and 30 to left and right.
	 */
	public ReportSubReportBuilder setMargins(int top, int bottom, int left, int right) {
		reportBuilder.setMargins(top, bottom, left, right);
		return this;
	}

	/**
	 * Four styles in a fixed order; passing null for any of them is not checked here.
	 */
	public ReportSubReportBuilder setDefaultStyles(Style titleStyle, Style subTitleStyle, Style columnHeaderStyle, Style columnDetailStyle) {
		reportBuilder.setDefaultStyles(titleStyle, subTitleStyle, columnHeaderStyle, columnDetailStyle);
		return this;
	}

	/**
	 * The Locale is forwarded as is.
	 */
	public ReportSubReportBuilder setReportLocale(Locale locale) {
		reportBuilder.setReportLocale(locale);
		return this;
	}

	/**
	 * Takes a ready-made library Subreport. The overloads below build one from a report and
	 * data-source details.
	 */
	public ReportSubReportBuilder addConcatenatedReport(Subreport subreport) {
		reportBuilder.addConcatenatedReport(subreport);
		return this;
	}

	/**
	 * DJBuilderException is a checked exception passed straight through. When it is thrown the
	 * chain stops, because nothing is returned.
	 */
	public ReportSubReportBuilder addConcatenatedReport(DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addConcatenatedReport(report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	/**
	 * Adds startOnNewPage to the previous form.
	 */
	public ReportSubReportBuilder addConcatenatedReport(DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startOnNewPage) throws DJBuilderException {
		reportBuilder.addConcatenatedReport(report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, startOnNewPage);
		return this;
	}

	/**
	 * Takes a compiled JasperReport instead of a DynamicReport, so no LayoutManager is needed.
	 */
	public ReportSubReportBuilder addConcatenatedReport(JasperReport jasperReport, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addConcatenatedReport(jasperReport, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	public ReportSubReportBuilder addConcatenatedReport(JasperReport jasperReport, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startOnNewPage) throws DJBuilderException {
		reportBuilder.addConcatenatedReport(jasperReport, dataSourcePath, dataSourceOrigin, dataSourceType, startOnNewPage);
		return this;
	}

	/**
	 * groupNumber is the group index in the wrapped builder. Its range is checked there, not here.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, Subreport subreport) {
		// The Subreport is handed over as prepared by the caller.
		reportBuilder.addSubreportInGroupFooter(groupNumber, subreport);
		return this;
	}

	/**
	 * dataSourceOrigin and dataSourceType are int codes passed through unchanged, next to the path
	 * string that locates the data.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	/**
	 * The only group overload that takes this project's ReportSubReport in place of a
	 * DynamicReport. It is passed as is, together with the params array.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, ReportSubReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
		return this;
	}

	/**
	 * The generic form, where position picks the group band as a String that this wrapper does not
	 * check.
	 */
	public ReportSubReportBuilder addSubreportInGroup(String position, int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
		reportBuilder.addSubreportInGroup(position, groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
		return this;
	}

	/**
	 * Header counterpart of the footer overload with params.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
		reportBuilder.addSubreportInGroupHeader(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
		return this;
	}

	/**
	 * startInNewPage is appended after params and forwarded last.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage);
		return this;
	}

	/**
	 * Header version with startInNewPage.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage) throws DJBuilderException {
		reportBuilder.addSubreportInGroupHeader(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage);
		return this;
	}

	/**
	 * startInNewPage and fitParent are layout flags, forwarded in the order shown.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
		return this;
	}

	/**
	 * The most complete generic form; every argument is passed through in the order it is
	 * declared.
	 */
	public ReportSubReportBuilder addSubreportInGroup(String position, int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
		reportBuilder.addSubreportInGroup(position, groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
		return this;
	}

	/**
	 * Header version with both layout flags.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
		reportBuilder.addSubreportInGroupHeader(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
		return this;
	}

	/**
	 * Path-based form: the sub-report is named by subreportPath, not given as an object.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, String subreportPath, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, subreportPath, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	/**
	 * Path-based footer form with startInNewPage.
	 */
	public ReportSubReportBuilder addSubreportInGroupFooter(int groupNumber, String subreportPath, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startInNewPage) throws DJBuilderException {
		reportBuilder.addSubreportInGroupFooter(groupNumber, subreportPath, dataSourcePath, dataSourceOrigin, dataSourceType, startInNewPage);
		return this;
	}

	/**
	 * Prepared Subreport form for the group header.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, Subreport subreport) {
		reportBuilder.addSubreportInGroupHeader(groupNumber, subreport);
		return this;
	}

	/**
	 * Header form built from a DynamicReport and a LayoutManager.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport report, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addSubreportInGroupHeader(groupNumber, report, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	/**
	 * Path-based header form.
	 */
	public ReportSubReportBuilder addSubreportInGroupHeader(int groupNumber, String subreportPath, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
		reportBuilder.addSubreportInGroupHeader(groupNumber, subreportPath, dataSourcePath, dataSourceOrigin, dataSourceType);
		return this;
	}

	/**
	 * Declares the checked DJBuilderException, so callers have to handle it even inside a chain.
	 */
	public ReportSubReportBuilder addStyle(Style style) throws DJBuilderException {
		reportBuilder.addStyle(style);
		return this;
	}

	/**
	 * The bundle name is a string forwarded without a check.
	 */
	public ReportSubReportBuilder setResourceBundle(String bundle) {
		reportBuilder.setResourceBundle(bundle);
		return this;
	}

	/**
	 * The style for the legend text, separate from the grand-total font setters above.
	 */
	public ReportSubReportBuilder setGrandTotalLegendStyle(Style style) {
		reportBuilder.setGrandTotalLegendStyle(style);
		return this;
	}

	/**
	 * Crosstabs can be placed in the header or the footer through two separate calls.
	 */
	public ReportSubReportBuilder addHeaderCrosstab(DJCrosstab crosstabHeader) {
		reportBuilder.addHeaderCrosstab(crosstabHeader);
		return this;
	}

	public ReportSubReportBuilder addFooterCrosstab(DJCrosstab crosstabFooter) {
		reportBuilder.addFooterCrosstab(crosstabFooter);
		return this;
	}

	/**
	 * The query text and its language are both free strings passed on unchanged.
	 */
	public ReportSubReportBuilder setQuery(String text, String language) {
		reportBuilder.setQuery(text, language);
		return this;
	}

	/**
	 * java.awt.Font is written out in full because the DynamicJasper Font is already imported
	 * under the simple name. name is the key the font is registered under.
	 */
	public ReportSubReportBuilder addFont(String name, java.awt.Font awtFont) {
		reportBuilder.addFont(name, awtFont);
		return this;
	}

	/**
	 * Takes a raw byte code. The four named helpers below go to their own wrapped methods, so the
	 * caller does not have to know the codes.
	 */
	public ReportSubReportBuilder setWhenNoDataType(byte whenNoDataType) {
		reportBuilder.setWhenNoDataType(whenNoDataType);
		return this;
	}

	public ReportSubReportBuilder setWhenNoDataNoPages() {
		reportBuilder.setWhenNoDataNoPages();
		return this;
	}

	public ReportSubReportBuilder setWhenNoDataBlankPage() {
		reportBuilder.setWhenNoDataBlankPage();
		return this;
	}

	public ReportSubReportBuilder setWhenNoDataAllSectionNoDetail() {
		reportBuilder.setWhenNoDataAllSectionNoDetail();
		return this;
	}

	public ReportSubReportBuilder setWhenNoDataShowNoDataSection() {
		reportBuilder.setWhenNoDataShowNoDataSection();
		return this;
	}

	/**
	 * Raw byte form; the four named helpers below cover the usual choices.
	 */
	public ReportSubReportBuilder setWhenResourceMissing(byte whenResourceMissing) {
		reportBuilder.setWhenResourceMissing(whenResourceMissing);
		return this;
	}

	public ReportSubReportBuilder setWhenResourceMissingLeaveEmptySpace() {
		reportBuilder.setWhenResourceMissingLeaveEmptySpace();
		return this;
	}

	public ReportSubReportBuilder setWhenResourceMissingThrowException() {
		reportBuilder.setWhenResourceMissingThrowException();
		return this;
	}

	public ReportSubReportBuilder setWhenResourceMissingShowKey() {
		reportBuilder.setWhenResourceMissingShowKey();
		return this;
	}

	public ReportSubReportBuilder setWhenResourceMissingReturnNull() {
		reportBuilder.setWhenResourceMissingReturnNull();
		return this;
	}

	/**
	 * The two-argument form leaves showing the title and column headers to the wrapped builder.
	 * The four-argument form sets both flags.
	 */
	public ReportSubReportBuilder setWhenNoData(String text, Style style) {
		reportBuilder.setWhenNoData(text, style);
		return this;
	}

	public ReportSubReportBuilder setWhenNoData(String text, Style style, boolean showTitleIfNoData, boolean showColumnHeaderIfNoData) {
		reportBuilder.setWhenNoData(text, style, showTitleIfNoData, showColumnHeaderIfNoData);
		return this;
	}

	/**
	 * A plain flag passed through.
	 */
	public ReportSubReportBuilder setAllowDetailSplit(boolean allowDetailSplit) {
		reportBuilder.setAllowDetailSplit(allowDetailSplit);
		return this;
	}

	/**
	 * A free name/value pair forwarded with no check.
	 */
	public ReportSubReportBuilder setProperty(String name, String value) {
		reportBuilder.setProperty(name, value);
		return this;
	}

	/**
	 * Forwarded flag for showing the detail band.
	 */
	public ReportSubReportBuilder setShowDetailBand(boolean showDetailBand) {
		reportBuilder.setShowDetailBand(showDetailBand);
		return this;
	}

	public AbstractColumn getColumn(int column) {
		// Index-based lookup done by the wrapped builder. This method does not check the bounds.
		return reportBuilder.getColumn(column);
	}

	public ReportSubReportBuilder addVariable(DJVariable variable) {
		reportBuilder.addVariable(variable);
		return this;
	}

	/**
	 * column and totalColumns are two adjacent ints forwarded in this order. The Style overload
	 * adds styling to the merged header.
	 */
	public ReportSubReportBuilder setColspan(int column, int totalColumns, String text) {
		reportBuilder.setColspan(column, totalColumns, text);
		return this;
	}

	public ReportSubReportBuilder setColspan(int column, int totalColumns, String text, Style style) {
		reportBuilder.setColspan(column, totalColumns, text, style);
		return this;
	}

	/**
	 * The language string is forwarded as given.
	 */
	public ReportSubReportBuilder setLanguage(String language) {
		reportBuilder.setLanguage(language);
		return this;
	}

	/**
	 * Text-only watermark. The four-argument overload also takes a DynamicJasper Font, a
	 * java.awt.Color and an int angle.
	 */
	public ReportSubReportBuilder addWatermark(String text) {
		reportBuilder.addWatermark(text);
		return this;
	}

	/**
	 * Prepared DJWaterMark form.
	 */
	public ReportSubReportBuilder addWatermark(DJWaterMark watermark) {
		reportBuilder.addWatermark(watermark);
		return this;
	}

	public ReportSubReportBuilder addWatermark(String text, Font baseFont, Color color, int angle) {
		reportBuilder.addWatermark(text, baseFont, color, angle);
		return this;
	}

	/**
	 * The decorator object is passed on as the same reference.
	 */
	public ReportSubReportBuilder setJasperDesignDecorator(JasperDesignDecorator jasperDesignDecorator) {
		reportBuilder.setJasperDesignDecorator(jasperDesignDecorator);
		return this;
	}

	/**
	 * The encoding string goes through as given, without validation here.
	 */
	public ReportSubReportBuilder setDefaultEncoding(String encoding) {
		reportBuilder.setDefaultEncoding(encoding);
		return this;
	}

}
