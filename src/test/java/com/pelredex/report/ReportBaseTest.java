/*
 * Tests ReportBase through a subclass whose rows appear only once beforeProcess has run. The
 * subclass fills a report compiled once from relatorio.jrxml. The tests cover processReport's PDF
 * and Excel output, removing and clearing parameters, the file from generatePdf, and the warning
 * shown when there is nothing to print. Temp-file listings taken before and after each export
 * reveal any file left behind.
 */
package com.pelredex.report;

import static com.pelredex.report.TestData.pdfText;
import static com.pelredex.report.TestData.pedidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.verify;

import com.lowagie.text.pdf.PdfReader;
import com.pelredex.type.FileType;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.ArgumentCaptor;
import org.primefaces.model.StreamedContent;

class ReportBaseTest {

	@TempDir
	static File pasta;
	static String jasper;

	@BeforeAll
	static void compile() throws Exception {
		jasper = TestData.compile(pasta, "relatorio");
	}

	/** A caller's report: its data is loaded in beforeProcess. */
	static class Relatorio extends ReportBase {
		FileType tipo = FileType.PDF;
		/**
		 * carregar is what beforeProcess will load, while dados starts empty; the processReport
		 * tests get rows without calling beforeProcess themselves.
		 */
		Collection<?> carregar = pedidos();
		Collection<?> dados = Collections.emptyList();

		@Override
		public void beforeProcess() {
			dados = carregar;
		}

		@Override
		public Collection<?> getData() {
			return dados;
		}

		@Override
		public FileType typeReport() {
			return tipo;
		}

		@Override
		public String fileName() {
			return "pedidos";
		}

		@Override
		public String fileNameJasper() {
			return jasper;
		}

		@Override
		public String group() {
			return null;
		}

		@Override
		public String title() {
			return null;
		}

		@Override
		public String subTitle() {
			return null;
		}

		@Override
		public String filter() {
			return null;
		}

		@Override
		public String order() {
			return null;
		}
	}

	@Test
	void processReportGivesPdfOrExcelFilledWithDataAndParameters() throws Exception {
		Relatorio relatorio = new Relatorio();
		relatorio.addParam("EMPRESA", "Loja Azul");
		// Snapshot of the temp files and open handles named pedidos*, compared with a new listing
		// after both exports.
		Set<String> temporarios = TestData.temporarios("pedidos");

		StreamedContent pdf = relatorio.processReport();
		assertEquals("pedidos.pdf", pdf.getName());
		assertEquals("application/pdf", pdf.getContentType());
		String texto;
		try (InputStream stream = pdf.getStream()) {
			texto = pdfText(new PdfReader(stream));
		}
		assertTrue(texto.contains("Empresa: Loja Azul") && texto.contains("Ana 101") && texto.contains("Beto 103"), texto);

		relatorio.tipo = FileType.EXCEL;
		StreamedContent excel = relatorio.processReport();
		assertEquals("pedidos.xls", excel.getName());
		assertEquals("application/vnd.ms-excel", excel.getContentType());
		assertEquals(FileType.EXCEL.getContentType(), excel.getContentType());
		try (InputStream stream = excel.getStream(); HSSFWorkbook planilha = new HSSFWorkbook(stream)) {
			StringBuilder celulas = new StringBuilder();
			for (Row linha : planilha.getSheetAt(0)) {
				linha.forEach(celula -> celulas.append(celula).append('|'));
			}
			// Empty cells add extra separators, so runs of them are collapsed first: "a||b|"
			// becomes "a|b|", and the expected sequence matches whatever the spacing.
			assertTrue(celulas.toString().replaceAll("\\|+", "|").contains("|Empresa: Loja Azul|Ana 101|Ana 102|Beto 103|"), celulas.toString());
		}
		// No temp file stays, open or on disk, once the downloads' streams are closed.
		assertTrue(temporarios.containsAll(TestData.temporarios("pedidos")));

		// With no export type, processReport gives null rather than a file.
		relatorio.tipo = null;
		assertNull(relatorio.processReport());
	}

	@Test
	void removedAndClearedParametersDoNotReachTheFill() throws Exception {
		Relatorio relatorio = new Relatorio();
		relatorio.addParam("EMPRESA", "Loja Azul");
		relatorio.removeParam("EMPRESA");
		// "Empresa: null" shows that the removed parameter never reached the fill; the same check
		// is repeated after clearParam.
		assertTrue(pdfText(new PdfReader(relatorio.processReport().getStream())).contains("Empresa: null"));

		relatorio.addParam("EMPRESA", "Loja Azul");
		relatorio.clearParam();
		assertTrue(pdfText(new PdfReader(relatorio.processReport().getStream())).contains("Empresa: null"));
	}

	@Test
	void generatePdfGivesAPdfFile() throws Exception {
		Relatorio relatorio = new Relatorio();
		// Called here because generatePdf, unlike processReport in these tests, is given no rows
		// otherwise, and with empty data it gives null.
		relatorio.beforeProcess();

		File arquivo = relatorio.generatePdf();

		assertTrue(pdfText(new PdfReader(arquivo.getPath())).contains("Beto 103"));
	}

	@Test
	void nothingToPrintWarnsTheUserAndGivesNull() throws Exception {
		// The warning goes through FacesContext, so a mocked one is made current for this thread.
		FacesContext facesContext = TestData.faces();
		Relatorio relatorio = new Relatorio();
		// beforeProcess will load an empty list, so both exports have nothing to print.
		relatorio.carregar = Collections.emptyList();
		Set<String> temporarios = TestData.temporarios("pedidos");

		assertNull(relatorio.processReport());
		assertNull(relatorio.generatePdf());
		assertTrue(temporarios.containsAll(TestData.temporarios("pedidos")));

		ArgumentCaptor<FacesMessage> mensagem = ArgumentCaptor.forClass(FacesMessage.class);
		// verify with no count demands exactly one addMessage across both calls, with a null
		// client id, which makes it a page-wide message.
		verify(facesContext).addMessage(isNull(), mensagem.capture());
		assertEquals(FacesMessage.SEVERITY_WARN, mensagem.getValue().getSeverity());
		assertEquals("Não existem dados para impressão.", mensagem.getValue().getSummary());
	}
}
