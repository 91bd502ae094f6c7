/*
 * Tests ReportBuilder exports and the ReportUtils helpers under Locale.US, so numbers print with
 * comma grouping and a dot decimal, as in 1,250.50. The cases cover a landscape PDF's title,
 * columns, rows and grand total, and the overloads that take mocked JPA attributes with titles
 * from a bundle. They also cover a sub-report inside each group, the pattern and alignment chosen
 * for each value type, column lookup by property, and how global footer variables are aligned and
 * labelled.
 */
package com.pelredex.report;

import static com.pelredex.report.TestData.attribute;
import static com.pelredex.report.TestData.pdfText;
import static com.pelredex.report.TestData.pedidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.DJValueFormatter;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.constants.HorizontalTextAlign;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import com.lowagie.text.pdf.PdfReader;

import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.metamodel.SingularAttribute;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.primefaces.model.StreamedContent;

class ReportBuilderTest {

	@BeforeAll
	static void locale() {
		// setDefault is JVM-wide and is never reset, so later tests in the same JVM also run under
		// Locale.US.
		Locale.setDefault(Locale.US);
	}

	@Test
	void exportPdfShowsTitleColumnsRowsAndGrandTotal() throws Exception {
		ReportBuilder builder = ReportBuilder.createInstance()
				.setTitle("Pedidos")
				.setSubtitle("Janeiro")
				.addField("Cliente", "cliente", 100, String.class)
				.addField("Número", "numero", 60, Integer.class)
				.addField("Data", "data", 80, Date.class)
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, true)
				.addGrandTotalLegend("Total geral")
				.withLandscapeOrientation()
				.withListData(pedidos());
		Set<String> temporarios = TestData.temporarios("pedidos");

		StreamedContent pdf = builder.exportPdf("pedidos");

		assertEquals("pedidos.pdf", pdf.getName());
		assertEquals("application/pdf", pdf.getContentType());
		assertEquals("Pedidos", builder.getTitle());
		PdfReader reader;
		// PdfReader reads the whole stream while it is built, so the stream can be closed before
		// the temp-file check and the reader still works.
		try (InputStream stream = pdf.getStream()) {
			reader = new PdfReader(stream);
		}
		// Closing the download's stream removes the temp PDF.
		assertTrue(temporarios.containsAll(TestData.temporarios("pedidos")));
		// Page 1 is wider than it is tall (rotation included), which is how
		// withLandscapeOrientation is checked.
		assertTrue(reader.getPageSizeWithRotation(1).getWidth() > reader.getPageSizeWithRotation(1).getHeight());
		String texto = pdfText(reader);
		// The expected grand total is 1250.50 + 320.00 + 89.90 = 1660.40, printed as "1,660.40".
		for (String esperado : new String[] { "Pedidos", "Janeiro", "Cliente", "Número", "Data", "Valor", "Ana", "Beto",
				"101", "103", "05/01/2026", "07/01/2026", "1,250.50", "320.00", "89.90", "Total geral", "1,660.40" }) {
			assertTrue(texto.contains(esperado), esperado + " in " + texto);
		}
		// numero is an Integer column, so 101 must not get the two-decimal pattern used for
		// BigDecimal.
		assertFalse(texto.contains("101.00"));
	}

	@Test
	void attributeOverloadsTakeNameTypeAndBundleTitle() throws Exception {
		// These mocks give only a name and a Java type; the expected titles such as "Cliente do
		// pedido" do not appear in the test, so the builder must take them from a bundle.
		SingularAttribute<Object, String> cliente = attribute("cliente", String.class);
		SingularAttribute<Object, BigDecimal> valor = attribute("valor", BigDecimal.class);
		ReportBuilder builder = ReportBuilder.createInstance()
				.addField(cliente, 100)
				.addField(attribute("numero", Integer.class), 60, true)
				.addFieldNumber(valor, 100, true, false)
				.addGlobalFooterVariable(valor, DJCalculation.SUM)
				.addProperty(attribute("contatos", List.class))
				.withListData(pedidos());
		builder.addGroup(ReportGroupBuilder.createInstance(builder, cliente)
				.addHeaderVariable(valor, DJCalculation.SUM)
				.build());

		String texto = pdfText(new PdfReader(builder.exportPdf("atributos").getStream()));

		for (String esperado : new String[] { "Cliente do pedido", "Número do pedido", "Valor do pedido", "1,250.50",
				"Valor do pedido1660.40" }) {
			assertTrue(texto.contains(esperado), esperado + " in " + texto);
		}
		// addProperty adds a field with no column, so its presence is checked in getFields and not
		// in the PDF text.
		assertTrue(builder.getFields().stream().anyMatch(field -> field.getProperty().equals("contatos")
				&& field.getValueClassName().equals(List.class.getName())));
	}

	@Test
	void subReportListsEachGroupRowsCollection() throws Exception {
		ReportSubReport contatos = ReportSubReportBuilder.createInstance()
				.addField("Contato", "nome", 100, String.class)
				.build();
		ReportBuilder builder = ReportBuilder.createInstance()
				.addField("Cliente", "cliente", 100, String.class)
				.addField("Número", "numero", 60, Integer.class)
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, true)
				.withListData(pedidos());
		builder.addGroup(ReportGroupBuilder.createInstance(builder, "cliente").build());
		// The report has global totals, so DynamicJasper's own group is 1 and cliente is 2.
		builder.addProperty("contatos", List.class.getName()).addSubReport(contatos, "contatos", 2);

		String texto = pdfText(new PdfReader(builder.exportPdf("contatos").getStream()));

		// Each expected text must first appear after the previous one: the first customer's two
		// contacts after order 102, and the second customer's contact after 103.
		int anterior = -1;
		for (String esperado : new String[] { "102", "Ana Lima", "Rui Lima", "103", "Beto Reis" }) {
			int posicao = texto.indexOf(esperado);
			assertTrue(posicao > anterior, esperado + " in order in " + texto);
			anterior = posicao;
		}
	}

	@Test
	void formatSetsPatternAndAlignmentByType() {
		Style header = new Style();
		Style detail = new Style();
		// Each case holds a value type, the expected pattern and the expected alignment; a null
		// alignment means format must leave the detail style object as it is.
		Object[][] casos = { { Long.class, "0", HorizontalTextAlign.RIGHT }, { Double.class, "#,##0.00", HorizontalTextAlign.RIGHT },
				{ Date.class, "dd/MM/yyyy", HorizontalTextAlign.CENTER }, { LocalDateTime.class, "dd/MM/yyyy HH:mm", null },
				{ YearMonth.class, "MM/yyyy", null }, { String.class, null, null } };
		for (Object[] caso : casos) {
			// A new builder for each case gives a fresh column, so one case's pattern cannot carry
			// into the next.
			AbstractColumn column = ReportBuilder.createInstance().addField("T", "a", 10, (Class<?>) caso[0]).getColumn(0);
			column.setHeaderStyle(header);
			column.setStyle(detail);
			ReportUtils.format((Class<?>) caso[0], column, header, detail);
			assertEquals(caso[1], column.getPattern(), caso[0].toString());
			if (caso[2] == null) {
				assertSame(detail, column.getStyle());
			} else {
				assertEquals(caso[2], column.getStyle().getHorizontalTextAlign());
				assertEquals(caso[2], column.getHeaderStyle().getHorizontalTextAlign());
			}
		}
	}

	@Test
	void findColumnGivesNullForAnAttributeNoColumnHas() {
		ReportBuilder builder = ReportBuilder.createInstance().addField("Cliente", "cliente", 100, String.class);

		// findColumn matches by property and returns the very column object, or null when no
		// column has that property.
		assertSame(builder.getColumn(0), ReportUtils.findColumn(builder.getDynamicReportBuilder(), "cliente"));
		assertNull(ReportUtils.findColumn(builder.getDynamicReportBuilder(), "inexistente"));
	}

	@Test
	void globalFooterVariablesAlignSumAndCountRight() {
		ReportBuilder builder = ReportBuilder.createInstance()
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, false)
				.addGlobalFooterVariable("valor", DJCalculation.SUM)
				.addGlobalFooterVariable("valor", DJCalculation.COUNT)
				.addGlobalFooterVariable("valor", DJCalculation.AVERAGE);

		// Global footer variables are read from columns group 0, the group built for global
		// totals.
		List<DJGroupVariable> variaveis = builder.getDynamicReportBuilder().build().getColumnsGroups().get(0).getFooterVariables();

		assertEquals(HorizontalTextAlign.RIGHT, variaveis.get(0).getStyle().getHorizontalTextAlign());
		assertEquals(HorizontalTextAlign.RIGHT, variaveis.get(1).getStyle().getHorizontalTextAlign());
		// SUM and COUNT are aligned right, while AVERAGE keeps left alignment.
		assertEquals(HorizontalTextAlign.LEFT, variaveis.get(2).getStyle().getHorizontalTextAlign());
	}

	@Test
	void labelledGlobalFooterVariablePrefixesTheTitle() {
		ReportBuilder builder = ReportBuilder.createInstance()
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, false)
				.addGlobalFooterVariable("Total: ", "valor", DJCalculation.SUM);

		DJValueFormatter formatter = builder.getDynamicReportBuilder().build().getColumnsGroups().get(0)
				.getFooterVariables().get(0).getValueFormatter();

		// The label is prefixed to the value, so 12 gives "Total: 12" and a null value gives the
		// label alone, not "Total: null".
		assertEquals("Total: 12", formatter.evaluate(12, null, null, null));
		assertEquals("Total: ", formatter.evaluate(null, null, null, null));
	}
}
