/*
 * Tests JasperReportsUtils against a mocked JSF and servlet container rebuilt before each test.
 * The response's output stream writes into an in-memory buffer, so a test can read back the PDF or
 * .xls that was produced. Other cases check that a failed fill is logged through LogUtils's logger
 * without completing the response. They also check that geraArquivoPDF merges the application's
 * report parameters and where it looks for a .jasper file.
 */
package com.pelredex.report.util;

import static com.pelredex.report.TestData.pdfText;
import static com.pelredex.report.TestData.pedidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.lowagie.text.pdf.PdfReader;
import com.pelredex.report.TestData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JasperReportsUtilsTest {

	@TempDir
	File pasta;
	FacesContext facesContext;
	ExternalContext externalContext;
	/**
	 * JUnit creates a new test instance per method, so these mocks and the buffer start fresh for
	 * each test.
	 */
	ServletContext servletContext = mock(ServletContext.class);
	HttpServletResponse response = mock(HttpServletResponse.class);
	ByteArrayOutputStream saida = new ByteArrayOutputStream();

	@BeforeEach
	void request() throws Exception {
		facesContext = TestData.faces();
		externalContext = facesContext.getExternalContext();
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(externalContext.getRequest()).thenReturn(request);
		when(externalContext.getResponse()).thenReturn(response);
		when(externalContext.getContext()).thenReturn(servletContext);
		// The context and the request both return the same ServletContext mock, so the stubs hold
		// whichever route the code uses to reach it.
		when(request.getServletContext()).thenReturn(servletContext);
		when(response.getOutputStream()).thenReturn(TestData.servletStream(saida));
	}

	@Test
	void visualizaJasperWritesPdfOrExcelToTheResponse() throws Exception {
		String jasper = TestData.compile(pasta, "relatorio");
		Map<String, Object> parametros = new HashMap<>();
		parametros.put("EMPRESA", "Loja Azul");

		JasperReportsUtils.visualizaJasperEmPdf(jasper, pedidos(), parametros);

		verify(response).setContentType("application/pdf");
		// The file name comes from the .jasper's base name; PDF is sent inline, while Excel below
		// is sent as "attachments".
		verify(response).setHeader("Content-disposition", "inline; filename=\"relatorio.pdf\"");
		verify(facesContext).responseComplete();
		assertTrue(pdfText(new PdfReader(saida.toByteArray())).contains("Empresa: Loja Azul"));

		// The buffer is emptied so the .xls bytes are not read after the PDF bytes; the
		// verifications on response count across both calls, but each checks a different argument.
		saida.reset();
		JasperReportsUtils.visualizaJasperEmExcel(jasper, pedidos(), parametros);

		verify(response).setContentType("application/vnd.ms-excel");
		verify(response).setHeader("Content-disposition", "attachments; filename=\"relatorio.xls\"");
		try (HSSFWorkbook planilha = new HSSFWorkbook(new ByteArrayInputStream(saida.toByteArray()))) {
			assertEquals(1, planilha.getNumberOfSheets());
		}
	}

	@Test
	void fillErrorIsLoggedNotThrown() {
		List<LogRecord> registros = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				registros.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// The handler goes on the logger named after LogUtils, the same logger LogUtils.generate
		// writes to.
		Logger.getLogger("com.pelredex.util.LogUtils").addHandler(handler);

		JasperReportsUtils.visualizaJasperEmPdf(new File(pasta, "inexistente.jasper").getPath(), pedidos(), new HashMap<>());

		Logger.getLogger("com.pelredex.util.LogUtils").removeHandler(handler);
		verify(facesContext, never()).responseComplete();
		// Exactly one SEVERE record carrying a JRException: the missing .jasper ends up in the log
		// rather than being thrown to the caller.
		assertEquals(1, registros.size());
		assertEquals(Level.SEVERE, registros.get(0).getLevel());
		assertTrue(registros.get(0).getThrown() instanceof JRException);
	}

	@Test
	void geraArquivoPdfMergesApplicationParameters() throws Exception {
		File webRoot = new File(pasta, "web/relatorios");
		TestData.compile(webRoot, "pedidos");
		when(servletContext.getRealPath("relatorios")).thenReturn(webRoot.getPath());
		// The application attribute supplies EMPRESA, and the assertion below shows it is copied
		// into the caller's own map.
		when(servletContext.getAttribute("parametrosRelatorio")).thenReturn(Collections.singletonMap("EMPRESA", "Loja Central"));
		Map<String, Object> parametros = new HashMap<>();

		String arquivo = JasperReportsUtils.geraArquivoPDF(pedidos(), "pedidos", parametros);

		assertEquals("Loja Central", parametros.get("EMPRESA"));
		String texto = pdfText(new PdfReader(arquivo));
		assertTrue(texto.contains("Empresa: Loja Central") && texto.contains("Beto 103"), texto);
	}

	@Test
	void geraArquivoPdfLooksInWebRootThenTempDirThenClasspath() throws Exception {
		// A relatorios folder under the test-classes root becomes reachable on the classpath as
		// /relatorios.
		File classpath = new File(new File(JasperReportsUtilsTest.class.getResource("/").toURI()), "relatorios");
		classpath.mkdirs();
		// A damaged copy on the classpath: the web root's copy must be taken first.
		Files.write(new File(classpath, "ordem.jasper").toPath(), new byte[] { 1, 2, 3 });
		File webRoot = new File(pasta, "web/relatorios");
		TestData.compile(webRoot, "ordem");
		when(servletContext.getRealPath("relatorios")).thenReturn(webRoot.getPath());
		// The classpath copy is three junk bytes, so a successful fill proves the web-root copy
		// was used.
		assertTrue(new File(JasperReportsUtils.geraArquivoPDF(pedidos(), "ordem", new HashMap<>())).exists());

		TestData.compile(classpath, "classpath");
		// classpath.jasper exists only on the classpath, so this call must fall back to it.
		assertTrue(new File(JasperReportsUtils.geraArquivoPDF(pedidos(), "classpath", new HashMap<>())).exists());

		// Not exploded: getRealPath gives null and the container's temp dir is used.
		TestData.compile(new File(pasta, "relatorios"), "temporario");
		when(servletContext.getRealPath("relatorios")).thenReturn(null);
		// With no real path, the container's temp dir attribute points at pasta, and the file is
		// found at pasta/relatorios/temporario.jasper.
		when(servletContext.getAttribute("javax.servlet.context.tempdir")).thenReturn(pasta);
		assertTrue(new File(JasperReportsUtils.geraArquivoPDF(pedidos(), "temporario", new HashMap<>())).exists());

		// When no location has the file, the JRException message names the file that was looked
		// for.
		JRException erro = assertThrows(JRException.class, () -> JasperReportsUtils.geraArquivoPDF(pedidos(), "nenhum", new HashMap<>()));
		assertTrue(erro.getMessage().contains("nenhum.jasper"));

		// A report that fails to fill is not left open.
		Files.write(new File(pasta, "relatorios/danificado.jasper").toPath(), new byte[] { 1, 2, 3 });
		assertThrows(JRException.class, () -> JasperReportsUtils.geraArquivoPDF(pedidos(), "danificado", new HashMap<>()));
		// After a failed fill, neither a file nor an open handle named danificado* remains.
		assertTrue(TestData.temporarios("danificado").isEmpty());
	}
}
