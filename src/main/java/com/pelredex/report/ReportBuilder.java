/*
 * Wraps a DynamicJasper DynamicReportBuilder in a fluent builder that adds columns, totals, groups
 * and subreports, then fills the report from a bean collection and returns it as a PDF stream. The
 * constructor sets default page, title and odd-row settings. It also builds three shared Style
 * objects (column header, detail, grand total) that the add and with methods reuse and change in
 * place. Callers set up columns and styles, hand over rows with withListData and call exportPdf
 * last, because exportPdf fixes the design with build() before filling. Most of the remaining
 * methods pass their arguments straight to the wrapped builder and return this for chaining.
 */
package com.pelredex.report;

import ar.com.fdvs.dj.core.DJConstants;
import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.JasperDesignDecorator;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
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
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.DJBuilderException;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.builders.StyleBuilder;
import ar.com.fdvs.dj.domain.chart.DJChart;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.ImageScaleMode;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;
import ar.com.fdvs.dj.domain.entities.DJVariable;
import ar.com.fdvs.dj.domain.entities.Subreport;
import ar.com.fdvs.dj.domain.entities.SubreportParameter;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import com.pelredex.util.MessagePropertiesUtils;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

/**
 * Holds one DynamicReportBuilder for its whole life. Every mutator returns this, so a report can
 * be described in a single chain from createInstance() to exportPdf().
 */
public class ReportBuilder {

    /**
     * Created once in the constructor and never replaced. The pass-through methods, hashCode,
     * equals and toString all use it, and exportPdf builds the final DynamicReport from it.
     */
    private DynamicReportBuilder dynamicReportBuilder;
    /**
     * Copy of the title last given to setTitle, because the wrapped builder's title is not read
     * back here. It is null until setTitle runs.
     */
    private String title;
    /**
     * Template path last given to withTemplateJrxml. setTemplateFile changes the wrapped builder
     * without updating this copy.
     */
    private String templateJrxml;
    /**
     * Rows that exportPdf wraps in a JRBeanCollectionDataSource. Each row's properties are read by
     * the attribute names given to addField and addProperty.
     */
    private Collection<?> listData;
    /**
     * Fill parameters passed to generateJasperPrint. addParameter adds String values, and every
     * exportPdf call puts a new REPORT_VIRTUALIZER entry over the previous one.
     */
    private Map<String, Object> parameters;
    /**
     * Bold font from which styleColumnHeader is built in the constructor.
     */
    private Font fontColumnHeader;
    /**
     * Font with size 9 from which styleDetail is built in the constructor.
     */
    private Font fontDetail;
    /**
     * Bold font from which styleGrandTotal is built in the constructor.
     */
    private Font fontGrandTotal;
    /**
     * Header style that addField hands to every column it creates. The withColumnHeader* and
     * setColumnHeader* methods change this one object in place rather than replacing it.
     */
    private Style styleColumnHeader;
    /**
     * Detail cell style, shared the same way by every column from addField and changed in place by
     * the withDetail* and setDetail* methods.
     */
    private Style styleDetail;
    /**
     * Style with a 1-point bottom border, built in the constructor.
     */
    private Style styleSubtitle;
    /**
     * Style for the grand total legend and the footer totals. addGlobalFooterVariable uses it
     * either directly or as the base for ReportUtils.cloneStyleRight.
     */
    private Style styleGrandTotal;

    /**
     * Protected, so outside code gets an instance through createInstance or a subclass. It sets
     * the defaults every report starts with, and any later setter can override them.
     */
    protected ReportBuilder() {
        this.dynamicReportBuilder = new DynamicReportBuilder();
        // The JVM default locale drives number and date formatting until setReportLocale is
        // called.
        dynamicReportBuilder.setReportLocale(Locale.getDefault());
        dynamicReportBuilder.setTitleStyle(defaultStyleTitle());
        dynamicReportBuilder.setSubtitleStyle(defaultStyleSubTitle());
        // These go through this class's own setters. As a result, odd rows get a background,
        // column names are printed, columns stretch to the full page width, and a detail row may
        // split across pages.
        setPrintBackgroundOnOddRows(true);
        setPrintColumnNames(true);
        setUseFullPageWidth(true);
        setAllowDetailSplit(true);

        // Light grey (240,240,240) at alpha 128 of 255, about half opacity. It is the shading for
        // odd detail rows, since printBackgroundOnOddRows was just switched on.
        Style oddRowBackgroundStyle = new StyleBuilder(false, "defaultOddRowStyle")
                .setBackgroundColor(new Color(240, 240, 240, 128))
                .build();
        setOddRowBackgroundStyle(oddRowBackgroundStyle);

        // Created here so that addParameter, getParameter and exportPdf never find the map null.
        parameters = new HashMap<>();
        this.fontColumnHeader = new Font();
        fontColumnHeader.setBold(true);
        // Header cells are bold, left-aligned and framed by a 1-point border. They are opaque so
        // that a background color set later through setColumnHeaderBackgroundColor is actually
        // painted.
        this.styleColumnHeader = new StyleBuilder(false).setFont(fontColumnHeader).build();
        styleColumnHeader.setTransparency(Transparency.OPAQUE);
        styleColumnHeader.setHorizontalAlign(HorizontalAlign.LEFT);
        styleColumnHeader.setBorder(Border.PEN_1_POINT());
        this.fontGrandTotal = new Font();
        fontGrandTotal.setBold(true);
        // Grand total cells are bold, left-aligned and top-aligned, with a thin bottom border, and
        // they may stretch when their text overflows.
        this.styleGrandTotal = new StyleBuilder(false).setFont(fontGrandTotal).build();
        styleGrandTotal.setHorizontalAlign(HorizontalAlign.LEFT);
        styleGrandTotal.setBorderBottom(Border.THIN());
        styleGrandTotal.setVerticalAlign(VerticalAlign.TOP);
        styleGrandTotal.setStretchWithOverflow(true);
        this.styleSubtitle = new StyleBuilder(false).setBorderBottom(Border.PEN_1_POINT()).build();
        // Detail cells get only a 9-point font and left alignment, with no border until
        // setDetailBorder is called.
        this.fontDetail = new Font();
        fontDetail.setFontSize(9);
        this.styleDetail = new StyleBuilder(false).setFont(fontDetail).build();
        styleDetail.setHorizontalAlign(HorizontalAlign.LEFT);
    }

    /**
     * Public factory, since the constructor is protected.
     */
    public static ReportBuilder createInstance() {
        return new ReportBuilder();
    }

    /**
     * Exposes the wrapped builder for settings this class does not forward. exportPdf builds from
     * this same object, so changes made through it are included in the export.
     */
    public DynamicReportBuilder getDynamicReportBuilder() {
        return this.dynamicReportBuilder;
    }

    /**
     * Uses "Report" both as the temp-file prefix and as the download name, giving "Report.pdf".
     */
    public StreamedContent exportPdf() throws JRException, IOException {
        return exportPdf("Report");    
    }
    
    /**
     * File.createTempFile needs a prefix of at least three characters, so a name such as "ab"
     * throws IllegalArgumentException before any filling starts.
     */
    public StreamedContent exportPdf(String name) throws JRException, IOException {
        // build() runs first, so anything configured after this point is not part of this export.
        // A later exportPdf call builds again from the current state.
        DynamicReport dynamicReport = dynamicReportBuilder.build();

        // virtualização em arquivo no diretório temporário
        File arquivoPdfGeracao = File.createTempFile(name, ".pdf");
        // Keeps only the directory part of the temp file's path. For example, "/tmp/Report123.pdf"
        // minus "Report123.pdf" leaves "/tmp/", so the virtualizer's page files are written next
        // to the PDF.
        String path = arquivoPdfGeracao.getPath().substring(0, arquivoPdfGeracao.getPath().indexOf(arquivoPdfGeracao.getName()));
        // Holds at most 5 filled pages in memory and swaps the rest out to files in that
        // directory, which bounds heap use for long reports.
        JRFileVirtualizer virtualizer = new JRFileVirtualizer(5, path);
        // JasperReports reads this fixed parameter key during the fill. Because it goes into the
        // shared map, the entry stays there after this call returns.
        parameters.put("REPORT_VIRTUALIZER", virtualizer);

        try {
            // Rows come from listData, which must be set beforehand with withListData.
            JRDataSource ds = new JRBeanCollectionDataSource(this.listData);
            // ClassicLayoutManager turns the DynamicReport into a Jasper design, which is then
            // compiled and filled with the rows and the parameter map in one step.
            JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(dynamicReport, new ClassicLayoutManager(), ds, parameters);

            // The PDF is written to the temp file rather than to memory, so only the stream opened
            // below holds it for the download.
            JasperExportManager.exportReportToPdfFile(jasperPrint, arquivoPdfGeracao.getAbsolutePath());
        } catch (Exception e) {
            // A failed fill or export can leave an empty or partial temp file. It is removed
            // before the same exception is rethrown to the caller.
            arquivoPdfGeracao.delete();
            throw e;
        } finally {
            // apaga os arquivos de paginação do virtualizador
            virtualizer.cleanup();
        }
        // com DELETE_ON_CLOSE o PDF temporário não sobrevive ao stream do download
        InputStream pdfStream = Files.newInputStream(arquivoPdfGeracao.toPath(), StandardOpenOption.DELETE_ON_CLOSE);

        // The stream is consumed later, when the download is written out. The content type marks
        // it as PDF, and name + ".pdf" is the suggested file name.
        return new DefaultStreamedContent(pdfStream, "application/pdf", name + ".pdf");
    }

    // **********************
    // Métodos de Interface
    // **********************

    public ReportBuilder addFieldNumber(SingularAttribute<?, ? extends Number> singularAttribute, Integer width, boolean printRepeatedValues, boolean addTotal) {
        // The column title comes from the bundle key "label." plus the attribute name; for
        // example, attribute price reads "label.price" from bundle.bundle. The attribute's Java
        // type becomes the column's value class.
        return addFieldNumber(
                MessagePropertiesUtils.messageBundle("bundle.bundle", "label." + singularAttribute.getName()),
                singularAttribute.getName(),
                width,
                singularAttribute.getJavaType(),
                printRepeatedValues,
                addTotal);
    }

    /**
     * Adds a numeric column and, when addTotal is true, a SUM in the global footer underneath it.
     */
    public ReportBuilder addFieldNumber(String title, String attribute, Integer width, Class<? extends Number> type, boolean printRepeatedValues, boolean addTotal) {
        // Must run before the total. It registers the column that ReportUtils.findColumn is later
        // handed by the same attribute name.
        addField(title, attribute, width, type, printRepeatedValues);

        if (addTotal) {
            // SUM goes through the overload that gives sums and counts a style from
            // ReportUtils.cloneStyleRight.
            addGlobalFooterVariable(attribute, DJCalculation.SUM);
        }

        return this;
    }

    /**
     * Title and type are taken from the metamodel attribute, and repeated values are printed in
     * every row.
     */
    public ReportBuilder addField(SingularAttribute<?, ?> singularAttribute, Integer width) {
        addField(
                MessagePropertiesUtils.messageBundle("bundle.bundle", "label." + singularAttribute.getName()),
                singularAttribute.getName(),
                width,
                singularAttribute.getJavaType(), true);

        return this;
    }

    /**
     * Passes true, so repeated values are printed in every row.
     */
    public ReportBuilder addField(String title, String attribute, Integer width, Class<?> type) {
        addField(title, attribute, width, type, true);

        return this;
    }

    /**
     * Passes the caller's printRepeatedValues unchanged; the title and type are resolved from the
     * metamodel attribute just like in the other overloads.
     */
    public ReportBuilder addField(SingularAttribute<?, ?> singularAttribute, Integer width, boolean printRepeatedValues) {
        return addField(
                MessagePropertiesUtils.messageBundle("bundle.bundle", "label." + singularAttribute.getName()),
                singularAttribute.getName(),
                width,
                singularAttribute.getJavaType(),
                printRepeatedValues);
    }

    /**
     * Core column factory that the other titled addField overloads and addFieldNumber all end in.
     */
    public ReportBuilder addField(String title, String attribute, Integer width, Class<?> type, boolean printRepeatedValues) {
        // attribute names the bean property read from each row, and type is its value class. Both
        // must match the objects given to withListData.
        ColumnBuilder columnBuilder = ColumnBuilder.getNew()
                .setTitle(title)
                .setColumnProperty(attribute, type)
                .setWidth(width)
                .setHeaderStyle(styleColumnHeader)
                .setStyle(styleDetail)
                .setPrintRepeatedValues(printRepeatedValues);
        AbstractColumn abstractColumn = columnBuilder.build();
        // Runs after build(), so it receives the finished column together with its value type and
        // the two shared styles.
        ReportUtils.format(type, abstractColumn, styleColumnHeader, styleDetail);
        // Appends the column to the wrapped builder, which places columns in the order they are
        // added.
        addColumn(abstractColumn);

        return this;
    }

    /**
     * Unwraps the ReportGroup to the DJGroup it carries and adds that to the wrapped builder.
     */
    public ReportBuilder addGroup(ReportGroup reportGroup) {
        addGroup(reportGroup.getDjGroup());
        return this;
    }

    /**
     * Only the attribute's name is used, as the field that supplies the subreport's rows.
     */
    public ReportBuilder addSubReport(ReportSubReport reportSubReport, SingularAttribute<?, ?> singularAttribute, Integer numberGroup) {
        return addSubReport(reportSubReport, singularAttribute.getName(), numberGroup);
    }

    public ReportBuilder addSubReport(ReportSubReport reportSubReport, String attribute, Integer numberGroup) {
        // DATA_SOURCE_ORIGIN_FIELD with DATA_SOURCE_TYPE_COLLECTION means the subreport's rows are
        // the collection held in field attribute of the current master row. No subreport
        // parameters are passed (null).
        addSubreportInGroupFooter(numberGroup, reportSubReport, new ClassicLayoutManager(), attribute, DJConstants.DATA_SOURCE_ORIGIN_FIELD, DJConstants.DATA_SOURCE_TYPE_COLLECTION, null);
        return this;
    }

    /**
     * The value class is the fully qualified type name; for example, a BigDecimal attribute gives
     * "java.math.BigDecimal".
     */
    public ReportBuilder addProperty(SingularAttribute<?, ?> singularAttribute) {
        return addProperty(singularAttribute.getName(), singularAttribute.getJavaType().getName());
    }

    public ReportBuilder addProperty(String attribute, String type) {
        // Declares the property as a report field without creating a visible column. It is
        // appended to the list returned by getFields instead of going through
        // addField(ColumnProperty).
        ColumnProperty columnProperty = new ColumnProperty();
        columnProperty.setProperty(attribute);
        columnProperty.setValueClassName(type);
        this.getFields().add(columnProperty);
        return this;
    }

    /**
     * Sets the legend text and gives it styleGrandTotal, so the legend and the left-aligned totals
     * share one style object.
     */
    public ReportBuilder addGrandTotalLegend(String title) {
        setGrandTotalLegend(title);
        setGrandTotalLegendStyle(styleGrandTotal);
        return this;
    }

    /**
     * The label found under "label." plus the attribute name becomes the prefix text of the footer
     * value, through the titled overload below.
     */
    public ReportBuilder addGlobalFooterVariable(SingularAttribute<?, ?> singularAttribute, DJCalculation djCalculation) {
        return addGlobalFooterVariable(
                MessagePropertiesUtils.messageBundle("bundle.bundle", "label." + singularAttribute.getName()),
                singularAttribute.getName(), djCalculation);
    }

    /**
     * SUM and COUNT get a style made by ReportUtils.cloneStyleRight from styleGrandTotal. Any
     * other calculation uses styleGrandTotal itself. For example, addFieldNumber with addTotal
     * true arrives here with SUM, while an AVERAGE total keeps the left-aligned shared style.
     */
    public ReportBuilder addGlobalFooterVariable(String attribute, DJCalculation djCalculation) {
        Style style;

        if (djCalculation == DJCalculation.SUM || djCalculation == DJCalculation.COUNT) {
            style = ReportUtils.cloneStyleRight(styleGrandTotal);
        } else {
            style = styleGrandTotal;
        }

        return addGlobalFooterVariable(attribute, djCalculation, style);
    }

    /**
     * The column must already exist, because ReportUtils.findColumn receives only the wrapped
     * builder and the attribute name.
     */
    public ReportBuilder addGlobalFooterVariable(String attribute, DJCalculation djCalculation, Style style) {
        addGlobalFooterVariable(ReportUtils.findColumn(dynamicReportBuilder, attribute), djCalculation, style);
        return this;
    }

    /**
     * Always uses styleGrandTotal, whatever the calculation. Unlike the two-argument overload, SUM
     * and COUNT get no separate style here.
     */
    public ReportBuilder addGlobalFooterVariable(final String title, String attribute, DJCalculation djCalculation) {
        DJValueFormatter djValueFormatter = new DJValueFormatter() {
            @Override
            public Object evaluate(Object value, Map fields, Map variables, Map parameters) {
                // The title and value are joined with no separator; for example, title "Total: "
                // and a sum of 150 give "Total: 150". When the calculation yields null, only the
                // title is printed.
                if (value != null) {
                    return title + value;
                } else {
                    return title;
                }
            }

            @Override
            public String getClassName() {
                // The formatter returns a String, so the footer value is declared as text whatever
                // numeric type the calculation produces.
                return String.class.getName();
            }
        };
        addGlobalFooterVariable(ReportUtils.findColumn(dynamicReportBuilder, attribute), djCalculation, styleGrandTotal, djValueFormatter);
        return this;
    }

    /**
     * Only reflects titles set through setTitle.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * A4 in portrait. This and withLandscapeOrientation both call setPageSizeAndOrientation, so
     * whichever is called last wins.
     */
    public ReportBuilder withPortraitOrientation() {
        setPageSizeAndOrientation(Page.Page_A4_Portrait());
        return this;
    }

    public ReportBuilder withLandscapeOrientation() {
        setPageSizeAndOrientation(Page.Page_A4_Landscape());
        return this;
    }

    public Collection<?> getListData() {
        return this.listData;
    }

    /**
     * The collection is kept by reference and read only when exportPdf runs, so changes to it
     * before that call are included.
     */
    public ReportBuilder withListData(Collection<?> listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Only String values can be added here. After an export the same map also holds the
     * virtualizer.
     */
    public ReportBuilder addParameter(String key, String value) {
        this.parameters.put(key, value);
        return this;
    }

    /**
     * Returns null for a key never added.
     */
    public Object getParameter(String key) {
        return this.parameters.get(key);
    }

    /**
     * Returns the map's text form, such as "{key=value}", rather than the map itself.
     */
    public String getParameters() {
        return this.parameters.toString();
    }

    /**
     * Stores the path for getTemplateJrxml and also sets it as the template of the wrapped
     * builder.
     */
    public ReportBuilder withTemplateJrxml(String templateJrxml) {
        this.templateJrxml = templateJrxml;
        dynamicReportBuilder.setTemplateFile(templateJrxml);
        return this;
    }

    public String getTemplateJrxml() {
        return this.templateJrxml;
    }

    /**
     * Replaces the header font on the shared style. Later size, bold, italic and underline calls
     * then change this new Font object instead of fontColumnHeader.
     */
    public ReportBuilder withColumnHeaderFont(Font font) {
        this.styleColumnHeader.setFont(font);
        return this;
    }

    /**
     * Changes the Font object held by styleColumnHeader, which starts as fontColumnHeader, for the
     * style object every addField column shares.
     */
    public ReportBuilder withColumnHeaderFontSize(float size) {
        this.styleColumnHeader.getFont().setFontSize(size);
        return this;
    }

    public ReportBuilder withColumnHeaderFontBold(boolean bold) {
        this.styleColumnHeader.getFont().setBold(bold);
        return this;
    }

    public ReportBuilder withColumnHeaderFontItalic(boolean italic) {
        this.styleColumnHeader.getFont().setItalic(italic);
        return this;
    }

    public ReportBuilder withColumnHeaderFontUnderline(boolean underline){
        this.styleColumnHeader.getFont().setUnderline(underline);
        return this;
    }

    /**
     * Replaces the 1-point border set in the constructor.
     */
    public ReportBuilder setColumnHeaderBorder(Border border) {
        this.styleColumnHeader.setBorder(border);
        return this;
    }

    /**
     * The constructor made the header style opaque, which lets this color be painted.
     */
    public ReportBuilder setColumnHeaderBackgroundColor(Color color){
        this.styleColumnHeader.setBackgroundColor(color);
        return this;
    }

    /**
     * Replaces the 9-point detail font. Later withDetailFont* calls then modify the new object.
     */
    public ReportBuilder withDetailFont(Font font) {
        this.styleDetail.setFont(font);
        return this;
    }

    /**
     * The detail style starts at 9 points. This overrides that size on the style shared by all
     * addField columns.
     */
    public ReportBuilder withDetailFontSize(float size) {
        this.styleDetail.getFont().setFontSize(size);
        return this;
    }

    public ReportBuilder withDetailFontBold(boolean bold) {
        this.styleDetail.getFont().setBold(bold);
        return this;
    }

    public ReportBuilder withDetailFontItalic(boolean italic) {
        this.styleDetail.getFont().setItalic(italic);
        return this;
    }

    public ReportBuilder withDetailFontUnderline(boolean underline){
        this.styleDetail.getFont().setUnderline(underline);
        return this;
    }

    public ReportBuilder setDetailBorder(Border border) {
        this.styleDetail.setBorder(border);
        return this;
    }

    public ReportBuilder setDetailBackgroundColor(Color color){
        this.styleDetail.setBackgroundColor(color);
        return this;
    }

    /**
     * Changes styleGrandTotal, which the legend and the footer totals other than SUM and COUNT use
     * directly.
     */
    public ReportBuilder withGrandTotalFont(Font font) {
        this.styleGrandTotal.setFont(font);
        return this;
    }   

    /**
     * Changes the Font inside styleGrandTotal, which starts as the bold fontGrandTotal.
     */
    public ReportBuilder withGrandTotalFontSize(float size) {
        this.styleGrandTotal.getFont().setFontSize(size);
        return this;
    }

    public ReportBuilder withGrandTotalFontBold(boolean bold) {
        this.styleGrandTotal.getFont().setBold(bold);
        return this;
    }

    public ReportBuilder withGrandTotalFontItalic(boolean italic) {
        this.styleGrandTotal.getFont().setItalic(italic);
        return this;
    }

    public ReportBuilder withGrandTotalFontUnderline(boolean underline){
        this.styleGrandTotal.getFont().setUnderline(underline);
        return this;
    }

    /**
     * Replaces the thin bottom border given in the constructor.
     */
    public ReportBuilder setGrandTotalBorder(Border border) {
        this.styleGrandTotal.setBorder(border);
        return this;
    }

    public ReportBuilder setGrandTotalBackgroundColor(Color color){
        this.styleGrandTotal.setBackgroundColor(color);
        return this;
    }

    // ******************************************************
    // Métodos de chamada direta ao dynamicReportBuilder
    // ******************************************************

    public int hashCode() {
        // Hashing uses the wrapped builder only; title, listData, parameters and the shared styles
        // play no part.
        return dynamicReportBuilder.hashCode();
    }

    /**
     * Equal only when the other object is a ReportBuilder whose wrapped builder is equal. A null
     * argument fails instanceof and gives false.
     */
    public boolean equals(Object obj) {
        return obj instanceof ReportBuilder && dynamicReportBuilder.equals(((ReportBuilder) obj).dynamicReportBuilder);
    }

    /**
     * The addAutoText overloads add page texts such as page numbers or fixed messages. The byte
     * codes are AutoText constants passed through unchanged.
     */
    public ReportBuilder addAutoText(AutoText text) {
        dynamicReportBuilder.addAutoText(text);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, byte pattern) {
        dynamicReportBuilder.addAutoText(type, position, alignment, pattern);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, byte pattern, int width, int width2) {
        dynamicReportBuilder.addAutoText(type, position, alignment, pattern, width, width2);
        return this;

    }

    public ReportBuilder addAutoText(String message, byte position, byte alignment) {
        dynamicReportBuilder.addAutoText(message, position, alignment);
        return this;

    }

    public ReportBuilder addAutoText(String message, byte position, byte alignment, int width) {
        dynamicReportBuilder.addAutoText(message, position, alignment, width);
        return this;

    }

    /**
     * Describes the wrapped builder's state, not this wrapper's fields.
     */
    public String toString() {
        return dynamicReportBuilder.toString();
    }

    public ReportBuilder addAutoText(String message, byte position, byte alignment, int width, Style style) {
        dynamicReportBuilder.addAutoText(message, position, alignment, width, style);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, int width, int width2) {
        dynamicReportBuilder.addAutoText(type, position, alignment, width, width2);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, int width, int width2, Style style) {
        dynamicReportBuilder.addAutoText(type, position, alignment, width, width2, style);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, int width, int width2, int pageOffset, Style style) {
        dynamicReportBuilder.addAutoText(type, position, alignment, width, width2, pageOffset, style);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment, int width, int width2, int pageOffset, boolean useI18n, Style style) {
        dynamicReportBuilder.addAutoText(type, position, alignment, width, width2, pageOffset, useI18n, style);
        return this;

    }

    public ReportBuilder addAutoText(byte type, byte position, byte alignment) {
        dynamicReportBuilder.addAutoText(type, position, alignment);
        return this;

    }

    /**
     * Keeps the title locally for getTitle and also sets it on the wrapped builder.
     */
    public ReportBuilder setTitle(String title) {
        this.title = title;
        dynamicReportBuilder.setTitle(title);
        return this;

    }

    /**
     * When true, the title text is evaluated as a Jasper expression instead of being printed as
     * written.
     */
    public ReportBuilder setTitleIsJrExpression(boolean isExpression) {
        dynamicReportBuilder.setTitleIsJrExpression(isExpression);
        return this;

    }

    public ReportBuilder setReportName(String reportName) {
        dynamicReportBuilder.setReportName(reportName);
        return this;

    }

    public ReportBuilder setSubtitle(String subtitle) {
        dynamicReportBuilder.setSubtitle(subtitle);
        return this;

    }

    /**
     * Called by addField after each column is built and formatted, and open to callers with
     * ready-made columns.
     */
    public ReportBuilder addColumn(AbstractColumn column) {
        dynamicReportBuilder.addColumn(column);
        return this;

    }

    /**
     * Raw List, as returned by the wrapped builder.
     */
    public List getColumns() {
        return dynamicReportBuilder.getColumns();
    }

    public ReportBuilder addGroup(DJGroup group) {
        dynamicReportBuilder.addGroup(group);
        return this;

    }

    public ReportBuilder setHeaderHeight(int height) {
        dynamicReportBuilder.setHeaderHeight(height);
        return this;

    }

    public ReportBuilder setFooterVariablesHeight(int height) {
        dynamicReportBuilder.setFooterVariablesHeight(height);
        return this;

    }

    public ReportBuilder setHeaderVariablesHeight(int height) {
        dynamicReportBuilder.setHeaderVariablesHeight(height);
        return this;

    }

    public ReportBuilder setDetailHeight(int height) {
        dynamicReportBuilder.setDetailHeight(height);
        return this;

    }

    public ReportBuilder setLeftMargin(int margin) {
        dynamicReportBuilder.setLeftMargin(margin);
        return this;

    }

    public ReportBuilder setRightMargin(int margin) {
        dynamicReportBuilder.setRightMargin(margin);
        return this;

    }

    public ReportBuilder setTopMargin(int margin) {
        dynamicReportBuilder.setTopMargin(margin);
        return this;

    }

    public ReportBuilder setBottomMargin(int margin) {
        dynamicReportBuilder.setBottomMargin(margin);
        return this;

    }

    public ReportBuilder setColumnsPerPage(int numColumns) {
        dynamicReportBuilder.setColumnsPerPage(numColumns);
        return this;

    }

    public ReportBuilder setColumnsPerPage(int numColumns, int columnSpace) {
        dynamicReportBuilder.setColumnsPerPage(numColumns, columnSpace);
        return this;

    }

    public ReportBuilder setColumnSpace(int columSpace) {
        dynamicReportBuilder.setColumnSpace(columSpace);
        return this;

    }

    /**
     * The constructor calls this with true.
     */
    public ReportBuilder setPrintColumnNames(boolean bool) {
        dynamicReportBuilder.setPrintColumnNames(bool);
        return this;

    }

    public ReportBuilder setIgnorePagination(boolean bool) {
        dynamicReportBuilder.setIgnorePagination(bool);
        return this;

    }

    /**
     * The constructor calls this with true, so columns stretch to fill the page width.
     */
    public ReportBuilder setUseFullPageWidth(boolean useFullwidth) {
        dynamicReportBuilder.setUseFullPageWidth(useFullwidth);
        return this;

    }

    public ReportBuilder setTitleStyle(Style titleStyle) {
        dynamicReportBuilder.setTitleStyle(titleStyle);
        return this;

    }

    public ReportBuilder setSubtitleStyle(Style subtitleStyle) {
        dynamicReportBuilder.setSubtitleStyle(subtitleStyle);
        return this;

    }

    /**
     * The constructor turns this on so that the odd-row style set below is applied.
     */
    public ReportBuilder setPrintBackgroundOnOddRows(boolean printBackgroundOnOddRows) {
        dynamicReportBuilder.setPrintBackgroundOnOddRows(printBackgroundOnOddRows);
        return this;

    }

    /**
     * Replaces the half-transparent grey style built in the constructor.
     */
    public ReportBuilder setOddRowBackgroundStyle(Style oddRowBackgroundStyle) {
        dynamicReportBuilder.setOddRowBackgroundStyle(oddRowBackgroundStyle);
        return this;

    }

    /**
     * addGrandTotalLegend calls this and then applies styleGrandTotal to the legend.
     */
    public ReportBuilder setGrandTotalLegend(String title) {
        dynamicReportBuilder.setGrandTotalLegend(title);
        return this;

    }

    public ReportBuilder setGlobalHeaderVariableHeight(int height) {
        dynamicReportBuilder.setGlobalHeaderVariableHeight(height);
        return this;

    }

    public ReportBuilder setGlobalFooterVariableHeight(int height) {
        dynamicReportBuilder.setGlobalFooterVariableHeight(height);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(AbstractColumn col, DJCalculation op) {
        dynamicReportBuilder.addGlobalHeaderVariable(col, op);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(AbstractColumn col, DJCalculation op, Style style) {
        dynamicReportBuilder.addGlobalHeaderVariable(col, op, style);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(AbstractColumn col, DJCalculation op, Style style, DJValueFormatter valueFormatter) {
        dynamicReportBuilder.addGlobalHeaderVariable(col, op, style, valueFormatter);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(DJGroupVariable variable) {
        dynamicReportBuilder.addGlobalHeaderVariable(variable);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(AbstractColumn column, CustomExpression valueExpression) {
        dynamicReportBuilder.addGlobalHeaderVariable(column, valueExpression);
        return this;

    }

    public ReportBuilder addGlobalHeaderVariable(AbstractColumn column, CustomExpression valueExpression, Style style) {
        dynamicReportBuilder.addGlobalHeaderVariable(column, valueExpression, style);
        return this;

    }

    /**
     * Column-based footer overloads. The String-attribute overloads above resolve the column with
     * ReportUtils.findColumn and end here or in the formatter version.
     */
    public ReportBuilder addGlobalFooterVariable(AbstractColumn col, DJCalculation op) {
        dynamicReportBuilder.addGlobalFooterVariable(col, op);
        return this;

    }

    public ReportBuilder addGlobalFooterVariable(AbstractColumn col, DJCalculation op, Style style) {
        dynamicReportBuilder.addGlobalFooterVariable(col, op, style);
        return this;

    }

    /**
     * The titled addGlobalFooterVariable overload calls this with its prefixing formatter.
     */
    public ReportBuilder addGlobalFooterVariable(AbstractColumn col, DJCalculation op, Style style, DJValueFormatter valueFormatter) {
        dynamicReportBuilder.addGlobalFooterVariable(col, op, style, valueFormatter);
        return this;

    }

    public ReportBuilder addGlobalFooterVariable(DJGroupVariable variable) {
        dynamicReportBuilder.addGlobalFooterVariable(variable);
        return this;

    }

    public ReportBuilder addGlobalFooterVariable(AbstractColumn column, CustomExpression valueExpression) {
        dynamicReportBuilder.addGlobalFooterVariable(column, valueExpression);
        return this;

    }

    public ReportBuilder addGlobalFooterVariable(AbstractColumn column, CustomExpression valueExpression, Style style) {
        dynamicReportBuilder.addGlobalFooterVariable(column, valueExpression, style);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, AbstractColumn col, DJCalculation op) {
        dynamicReportBuilder.addGlobalColumnVariable(position, col, op);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, AbstractColumn col, DJCalculation op, Style style) {
        dynamicReportBuilder.addGlobalColumnVariable(position, col, op, style);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, AbstractColumn col, DJCalculation op, Style style, DJValueFormatter valueFormatter) {
        dynamicReportBuilder.addGlobalColumnVariable(position, col, op, style, valueFormatter);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, DJGroupVariable variable) {
        dynamicReportBuilder.addGlobalColumnVariable(position, variable);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, CustomExpression valueExpression) {
        dynamicReportBuilder.addGlobalColumnVariable(position, column, valueExpression);
        return this;

    }

    public ReportBuilder addGlobalColumnVariable(String position, AbstractColumn column, CustomExpression valueExpression, Style style) {
        dynamicReportBuilder.addGlobalColumnVariable(position, column, valueExpression, style);
        return this;

    }

    public ReportBuilder addGlobalVariable(String name, AbstractColumn col, DJCalculation op) {
        dynamicReportBuilder.addGlobalVariable(name, col, op);
        return this;

    }

    public ReportBuilder addGlobalVariable(String name, ColumnProperty prop, DJCalculation op) {
        dynamicReportBuilder.addGlobalVariable(name, prop, op);
        return this;

    }

    public ReportBuilder addGlobalVariable(String name, String property, String className, DJCalculation op) {
        dynamicReportBuilder.addGlobalVariable(name, property, className, op);
        return this;

    }

    public ReportBuilder setTitleHeight(int height) {
        dynamicReportBuilder.setTitleHeight(height);
        return this;

    }

    public ReportBuilder setSubtitleHeight(int height) {
        dynamicReportBuilder.setSubtitleHeight(height);
        return this;

    }

    /**
     * withPortraitOrientation and withLandscapeOrientation call this with A4 pages.
     */
    public ReportBuilder setPageSizeAndOrientation(Page page) {
        dynamicReportBuilder.setPageSizeAndOrientation(page);
        return this;

    }

    public ReportBuilder addImageBanner(String path, int width, int height, ImageBanner.Alignment alignment) {
        dynamicReportBuilder.addImageBanner(path, width, height, alignment);
        return this;

    }

    public ReportBuilder addImageBanner(String path, int width, int height, ImageBanner.Alignment alignment, ImageScaleMode scaleMode) {
        dynamicReportBuilder.addImageBanner(path, width, height, alignment, scaleMode);
        return this;

    }

    public ReportBuilder addFooterImageBanner(String path, int width, int height, ImageBanner.Alignment alignment, ImageScaleMode scaleMode) {
        dynamicReportBuilder.addFooterImageBanner(path, width, height, alignment, scaleMode);
        return this;

    }

    public ReportBuilder addFirstPageImageBanner(String path, int width, int height, ImageBanner.Alignment align) {
        dynamicReportBuilder.addFirstPageImageBanner(path, width, height, align);
        return this;

    }

    public ReportBuilder addFirstPageFooterImageBanner(String path, int width, int height, ImageBanner.Alignment alignment) {
        dynamicReportBuilder.addFirstPageFooterImageBanner(path, width, height, alignment);
        return this;

    }

    public ReportBuilder addFirstPageImageBanner(String path, int width, int height, ImageBanner.Alignment alignment, ImageScaleMode scaleMode) {
        dynamicReportBuilder.addFirstPageImageBanner(path, width, height, alignment, scaleMode);
        return this;

    }

    public ReportBuilder addField(String name, String className) {
        dynamicReportBuilder.addField(name, className);
        return this;

    }

    public ReportBuilder addField(String name, Class clazz) {
        dynamicReportBuilder.addField(name, clazz);
        return this;

    }

    public ReportBuilder addField(ColumnProperty columnProperty) {
        dynamicReportBuilder.addField(columnProperty);
        return this;

    }

    /**
     * addProperty appends to the list this method returns.
     */
    public List<ColumnProperty> getFields() {
        return dynamicReportBuilder.getFields();
    }

    public ReportBuilder addChart(DJChart djChart) {
        dynamicReportBuilder.addChart(djChart);
        return this;

    }

    /**
     * Unlike withTemplateJrxml, this leaves templateJrxml unchanged, so getTemplateJrxml does not
     * report the path.
     */
    public ReportBuilder setTemplateFile(String path) {
        dynamicReportBuilder.setTemplateFile(path);
        return this;

    }

    public ReportBuilder setTemplateFile(String path, boolean importFields, boolean importVariables, boolean importParameters, boolean importDatasets) {
        dynamicReportBuilder.setTemplateFile(path, importFields, importVariables, importParameters, importDatasets);
        return this;

    }

    /**
     * The argument order is top, bottom, left, right, which differs from the usual top, right,
     * bottom, left order.
     */
    public ReportBuilder setMargins(int top, int bottom, int left, int right) {
        dynamicReportBuilder.setMargins(top, bottom, left, right);
        return this;

    }

    public ReportBuilder setDefaultStyles(Style title, Style subtitle, Style columnHeader, Style columDetail) {
        dynamicReportBuilder.setDefaultStyles(title, subtitle, columnHeader, columDetail);
        return this;

    }

    /**
     * Overrides the JVM default locale set in the constructor.
     */
    public ReportBuilder setReportLocale(Locale locale) {
        dynamicReportBuilder.setReportLocale(locale);
        return this;

    }

    public ReportBuilder addConcatenatedReport(Subreport subreport) {
        dynamicReportBuilder.addConcatenatedReport(subreport);
        return this;

    }

    public ReportBuilder addConcatenatedReport(DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addConcatenatedReport(dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    public ReportBuilder addConcatenatedReport(DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startOnNewPage) throws DJBuilderException {
        dynamicReportBuilder.addConcatenatedReport(dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, startOnNewPage);
        return this;

    }

    public ReportBuilder addConcatenatedReport(JasperReport jasperReport, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addConcatenatedReport(jasperReport, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    public ReportBuilder addConcatenatedReport(JasperReport jasperReport, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startOnNewPage) throws DJBuilderException {
        dynamicReportBuilder.addConcatenatedReport(jasperReport, dataSourcePath, dataSourceOrigin, dataSourceType, startOnNewPage);
        return this;

    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, Subreport subreport) {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, subreport);
        return this;

    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    /**
     * Unwraps the ReportSubReport to its DynamicReport. addSubReport calls this with a
     * ClassicLayoutManager and null params.
     */
    public ReportBuilder addSubreportInGroupFooter(int groupNumber, ReportSubReport reportSubReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, reportSubReport.getDynamicReport(), layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
        return this;
    }

    
    public ReportBuilder addSubreportInGroup(String position, int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroup(position, groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
        return this;
    }
    
    public ReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params);
        return this;
    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage);
        return this;

    }

    public ReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage);
        return this;

    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
        return this;

    }

    public ReportBuilder addSubreportInGroup(String position, int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroup(position, groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
        return this;

    }

    public ReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType, SubreportParameter[] params, boolean startInNewPage, boolean fitParent) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType, params, startInNewPage, fitParent);
        return this;

    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, String pathToSubreport, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, pathToSubreport, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    public ReportBuilder addSubreportInGroupFooter(int groupNumber, String pathToSubreport, String dataSourcePath, int dataSourceOrigin, int dataSourceType, boolean startInNewPage) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupFooter(groupNumber, pathToSubreport, dataSourcePath, dataSourceOrigin, dataSourceType, startInNewPage);
        return this;

    }

    public ReportBuilder addSubreportInGroupHeader(int groupNumber, Subreport subreport) {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, subreport);
        return this;

    }

    public ReportBuilder addSubreportInGroupHeader(int groupNumber, DynamicReport dynamicReport, LayoutManager layoutManager, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, dynamicReport, layoutManager, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    public ReportBuilder addSubreportInGroupHeader(int groupNumber, String pathToSubreport, String dataSourcePath, int dataSourceOrigin, int dataSourceType) throws DJBuilderException {
        dynamicReportBuilder.addSubreportInGroupHeader(groupNumber, pathToSubreport, dataSourcePath, dataSourceOrigin, dataSourceType);
        return this;

    }

    public ReportBuilder addStyle(Style style) throws DJBuilderException {
        dynamicReportBuilder.addStyle(style);
        return this;

    }

    public ReportBuilder setResourceBundle(String resourceBundle) {
        dynamicReportBuilder.setResourceBundle(resourceBundle);
        return this;

    }

    /**
     * addGrandTotalLegend calls this with styleGrandTotal.
     */
    public ReportBuilder setGrandTotalLegendStyle(Style grandTotalStyle) {
        dynamicReportBuilder.setGrandTotalLegendStyle(grandTotalStyle);
        return this;

    }

    public ReportBuilder addHeaderCrosstab(DJCrosstab cross) {
        dynamicReportBuilder.addHeaderCrosstab(cross);
        return this;

    }

    public ReportBuilder addFooterCrosstab(DJCrosstab cross) {
        dynamicReportBuilder.addFooterCrosstab(cross);
        return this;

    }

    public ReportBuilder setQuery(String text, String language) {
        dynamicReportBuilder.setQuery(text, language);
        return this;

    }

    public ReportBuilder addFont(String fontName, java.awt.Font font) {
        dynamicReportBuilder.addFont(fontName, font);
        return this;

    }

    /**
     * The setWhenNoData* methods choose what the filled report shows when listData has no rows.
     */
    public ReportBuilder setWhenNoDataType(byte whenNoDataType) {
        dynamicReportBuilder.setWhenNoDataType(whenNoDataType);
        return this;

    }

    public ReportBuilder setWhenNoDataNoPages() {
        dynamicReportBuilder.setWhenNoDataNoPages();
        return this;

    }

    public ReportBuilder setWhenNoDataBlankPage() {
        dynamicReportBuilder.setWhenNoDataBlankPage();
        return this;

    }

    public ReportBuilder setWhenNoDataAllSectionNoDetail() {
        dynamicReportBuilder.setWhenNoDataAllSectionNoDetail();
        return this;

    }

    public ReportBuilder setWhenNoDataShowNoDataSection() {
        dynamicReportBuilder.setWhenNoDataShowNoDataSection();
        return this;

    }

    /**
     * The setWhenResourceMissing* methods choose what is printed when a resource bundle key cannot
     * be found.
     */
    public ReportBuilder setWhenResourceMissing(byte whenResourceMissing) {
        dynamicReportBuilder.setWhenResourceMissing(whenResourceMissing);
        return this;

    }

    public ReportBuilder setWhenResourceMissingLeaveEmptySpace() {
        dynamicReportBuilder.setWhenResourceMissingLeaveEmptySpace();
        return this;

    }

    public ReportBuilder setWhenResourceMissingThrowException() {
        dynamicReportBuilder.setWhenResourceMissingThrowException();
        return this;

    }

    public ReportBuilder setWhenResourceMissingShowKey() {
        dynamicReportBuilder.setWhenResourceMissingShowKey();
        return this;

    }

    public ReportBuilder setWhenResourceMissingReturnNull() {
        dynamicReportBuilder.setWhenResourceMissingReturnNull();
        return this;

    }

    /**
     * Sets the text, in the given style, printed instead of details when there are no rows.
     */
    public ReportBuilder setWhenNoData(String text, Style style) {
        dynamicReportBuilder.setWhenNoData(text, style);
        return this;

    }

    public ReportBuilder setWhenNoData(String text, Style style, boolean showTitle, boolean showColumnHeader) {
        dynamicReportBuilder.setWhenNoData(text, style, showTitle, showColumnHeader);
        return this;


    }

    /**
     * The constructor calls this with true, so a tall detail row may continue on the next page.
     */
    public ReportBuilder setAllowDetailSplit(boolean split) {
        dynamicReportBuilder.setAllowDetailSplit(split);
        return this;

    }

    public ReportBuilder setProperty(String name, String value) {
        dynamicReportBuilder.setProperty(name, value);
        return this;
    }

    public ReportBuilder setShowDetailBand(boolean bool) {
        dynamicReportBuilder.setShowDetailBand(bool);
        return this;
    }

    /**
     * idx is a position among the columns in the order they were added through addColumn or
     * addField.
     */
    public AbstractColumn getColumn(int idx) {
        return dynamicReportBuilder.getColumn(idx);
    }

    public ReportBuilder addVariable(DJVariable var) {
        dynamicReportBuilder.addVariable(var);
        return this;
    }

    /**
     * colNumber and colQuantity pick the columns grouped under the shared colspanTitle header.
     */
    public ReportBuilder setColspan(int colNumber, int colQuantity, String colspanTitle) {
        dynamicReportBuilder.setColspan(colNumber, colQuantity, colspanTitle);
        return this;
    }

    public ReportBuilder setColspan(int colNumber, int colQuantity, String colspanTitle, Style colspanStyle) {
        dynamicReportBuilder.setColspan(colNumber, colQuantity, colspanTitle, colspanStyle);
        return this;
    }

    public ReportBuilder setLanguage(String language) {
        dynamicReportBuilder.setLanguage(language);
        return this;
    }

    public ReportBuilder addWatermark(String text) {
        dynamicReportBuilder.addWatermark(text);
        return this;
    }

    public ReportBuilder addWatermark(DJWaterMark waterMark) {
        dynamicReportBuilder.addWatermark(waterMark);
        return this;
    }

    public ReportBuilder addWatermark(String text, Font font, Color color, int angle) {
        dynamicReportBuilder.addWatermark(text, font, color, angle);
        return this;
    }

    public ReportBuilder setJasperDesignDecorator(JasperDesignDecorator jasperDesignDecorator) {
        dynamicReportBuilder.setJasperDesignDecorator(jasperDesignDecorator);
        return this;
    }

    public ReportBuilder setDefaultEncoding(String encoding) {
        dynamicReportBuilder.setDefaultEncoding(encoding);
        return this;
    }

    /**
     * Called only by the constructor. It builds a fresh Font so the title's font object is not
     * shared with any other style.
     */
    private Style defaultStyleTitle() {
        Style titleStyle = new Style();
        titleStyle.setHorizontalAlign(HorizontalAlign.CENTER);
        Font font = new Font();
        font.setBold(true);
        font.setFontSize(20);
        titleStyle.setFont(font);
        return titleStyle;
    }

    /**
     * Called only by the constructor. It gives the subtitle its own bold 12-point, left-aligned
     * font, separate from the title's.
     */
    private Style defaultStyleSubTitle() {
        Style titleStyle = new Style();
        titleStyle.setHorizontalAlign(HorizontalAlign.LEFT);
        Font font = new Font();
        font.setBold(true);
        font.setFontSize(12);
        titleStyle.setFont(font);
        return titleStyle;
    }
}
