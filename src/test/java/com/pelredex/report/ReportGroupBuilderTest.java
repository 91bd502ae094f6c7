/*
 * Tests ReportGroupBuilder on a small report with a customer column and a valor column over the
 * shared orders, under Locale.US. It checks that the PDF shows each group with its label and
 * subtotal. It also checks that a font change alters only the style it targets, leaving other
 * styles and DynamicJasper's defaults alone. A last case checks the alignment of footer variables
 * for each calculation.
 */
package com.pelredex.report;

import static com.pelredex.report.TestData.pdfText;
import static com.pelredex.report.TestData.pedidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ar.com.fdvs.dj.domain.DJCalculation;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalTextAlign;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.DJGroupVariable;

import com.lowagie.text.pdf.PdfReader;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReportGroupBuilderTest {

	@BeforeAll
	static void locale() {
		Locale.setDefault(Locale.US);
	}

	/**
	 * A new builder for each test keeps groups added in one test out of the others.
	 */
	private static ReportBuilder report() {
		return ReportBuilder.createInstance()
				.addField("Cliente", "cliente", 100, String.class)
				.addFieldNumber("Valor", "valor", 100, BigDecimal.class, true, false)
				.withListData(pedidos());
	}

	@Test
	void groupedReportShowsEachGroupWithLabelAndSubTotal() throws Exception {
		ReportBuilder builder = report();
		builder.addGroup(ReportGroupBuilder.createInstance(builder, "cliente")
				.withFooterLabel("Subtotal")
				.addFooterVariable("valor", DJCalculation.SUM)
				.build());

		String texto = pdfText(new PdfReader(builder.exportPdf("grupos").getStream()));

		int anterior = -1;
		// indexOf starts past the last match, so the second "Subtotal" must come after the first;
		// the first customer's subtotal is 1250.50 + 320.00 = 1570.50.
		for (String esperado : new String[] { "Ana", "1,250.50", "320.00", "Subtotal", "1,570.50", "Beto", "89.90", "Subtotal" }) {
			int posicao = texto.indexOf(esperado, anterior + 1);
			assertTrue(posicao > anterior, esperado + " in order in " + texto);
			anterior = posicao;
		}
	}

	@Test
	void fontChangeOnOneGroupStyleChangesThatStyleAlone() {
		ReportBuilder builder = report();
		DJGroup grupo = ReportGroupBuilder.createInstance(builder, "cliente")
				.withHeaderFontSize(20)
				.withFooterFontItalic(true)
				.withFooterLabel("Subtotal")
				.addHeaderVariable("Maior", "valor", DJCalculation.HIGHEST)
				.build().getDjGroup();

		Font cabecalho = grupo.getHeaderVariables().get(0).getLabel().getStyle().getFont();
		Font rodape = grupo.getFooterLabel().getStyle().getFont();
		Font coluna = grupo.getHeaderVariables().get(0).getStyle().getFont();
		// Only the header label got size 20 and only the footer label got italics; the variable's
		// own style keeps size 10 and is bold.
		assertEquals(20, cabecalho.getFontSize());
		assertFalse(cabecalho.isItalic());
		assertEquals(10, rodape.getFontSize());
		assertTrue(rodape.isItalic());
		assertEquals(10, coluna.getFontSize());
		assertFalse(coluna.isItalic());
		assertTrue(coluna.isBold());
		// Styles made afterwards, in this or any later report, keep DynamicJasper's default font.
		Font padrao = new Style().getFont();
		// A Style created afterwards still has size 10, not bold and not italic, showing that no
		// shared default font was changed.
		assertEquals(10, padrao.getFontSize());
		assertFalse(padrao.isBold());
		assertFalse(padrao.isItalic());
	}

	@Test
	void footerVariablesAlignSumCountAndAverageRight() {
		ReportBuilder builder = report();
		ReportGroupBuilder grupo = ReportGroupBuilder.createInstance(builder, "cliente");
		DJCalculation[] calculos = { DJCalculation.SUM, DJCalculation.COUNT, DJCalculation.AVERAGE, DJCalculation.HIGHEST };
		for (DJCalculation calculo : calculos) {
			grupo.addFooterVariable("valor", calculo);
		}

		List<DJGroupVariable> variaveis = grupo.build().getDjGroup().getFooterVariables();

		// The first three calculations, SUM, COUNT and AVERAGE, must be right-aligned; HIGHEST,
		// checked next, is centered.
		for (int i = 0; i < 3; i++) {
			assertEquals(HorizontalTextAlign.RIGHT, variaveis.get(i).getStyle().getHorizontalTextAlign(), calculos[i].toString());
		}
		assertEquals(HorizontalTextAlign.CENTER, variaveis.get(3).getStyle().getHorizontalTextAlign());
	}
}
