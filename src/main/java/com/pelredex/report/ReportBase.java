/*
 * Fills a compiled Jasper report from the bean collection returned by getData, using the
 * parameters stored through addParam. processReport runs the beforeProcess hook, fills, then
 * writes a PDF or XLS temp file according to typeReport, and hands it to PrimeFaces as a stream.
 * generatePdf fills the same way and returns the PDF file itself. When getData returns an empty
 * collection, neither path produces output.
 */
package com.pelredex.report;

import com.pelredex.bundle.BundleUtils;
import com.pelredex.type.FileType;
import com.pelredex.util.JavaScriptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

public abstract class ReportBase implements IReportBase {
	/**
	 * The add, get, remove and clear methods all work on this map, and fillReport receives it as
	 * the report parameters; put replaces the value under a duplicate key.
	 */
	private Map<String, Object> parametros = new HashMap<>();

	@Override
	public void addParam(String chave, Object conteudo) {
		parametros.put(chave, conteudo);
	}

	@Override
	public Object getParam(String chave) {
		return parametros.get(chave);
	}

	@Override
	public void removeParam(String chave) {
		parametros.remove(chave);
	}

	@Override
	public void clearParam() {
		parametros.clear();
	}

	@Override
	public StreamedContent processReport() throws Exception {
		// Runs before the fill, so whatever it prepares is in place when processaDadosJasper calls
		// getData.
		beforeProcess();

		JasperPrint jasperPrint = processaDadosJasper();
		// Null means getData returned an empty collection, so the user gets a warning and no
		// download.
		if (jasperPrint == null) {
			JavaScriptUtils.showMessageHeaderWarning(BundleUtils.messageBundle("message.naoExisteDadosImpressao"));
			return null;
		}
		if (typeReport() == FileType.PDF) {
			// fileName() becomes the temp-file prefix, and File.createTempFile rejects a prefix
			// shorter than three characters.
			File arquivoPdfGeracao = File.createTempFile(fileName(), ".pdf");
			JasperExportManager.exportReportToPdfFile(jasperPrint, arquivoPdfGeracao.getAbsolutePath());
			// With DELETE_ON_CLOSE the temp file does not outlive the download's stream.
			InputStream pdfStream = Files.newInputStream(arquivoPdfGeracao.toPath(), StandardOpenOption.DELETE_ON_CLOSE);
			return new DefaultStreamedContent(pdfStream, "application/pdf", fileName() + ".pdf");
		} else if (typeReport() == FileType.EXCEL) {
			File arquivoExcelGeracao = File.createTempFile(fileName(), ".xls");
			// The try block closes the output stream before the file is reopened for reading
			// below, so the XLS is complete when the download starts.
			try (OutputStream outputStream = new FileOutputStream(arquivoExcelGeracao.getAbsolutePath())) {
				JRXlsExporter exporter = new JRXlsExporter();
				exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
				exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outputStream));

				SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
				// Each report page becomes its own sheet, and cell types are detected so numbers
				// are written as numeric cells rather than text.
				configuration.setOnePagePerSheet(true);
				configuration.setDetectCellType(true);
				configuration.setCollapseRowSpan(false);
				exporter.setConfiguration(configuration);

				exporter.exportReport();
			}
			InputStream excelStream = Files.newInputStream(arquivoExcelGeracao.toPath(), StandardOpenOption.DELETE_ON_CLOSE);
			return new DefaultStreamedContent(excelStream, FileType.EXCEL.getContentType(), fileName() + ".xls");
		}
		return null;
	}

	@Override
	public File generatePdf() {
		File arquivoPdfGeracao = null;
		try {
			JasperPrint impressoraJasper = processaDadosJasper();
			// Nothing to print: no file is made.
			if (impressoraJasper == null) {
				return null;
			}
			// This file is not opened with DELETE_ON_CLOSE and is not deleted here, and this path
			// makes no beforeProcess call.
			arquivoPdfGeracao = File.createTempFile(fileName(), ".pdf");
			JasperExportManager.exportReportToPdfFile(impressoraJasper, arquivoPdfGeracao.getAbsolutePath());
			return arquivoPdfGeracao;
		} catch (Exception e) {
			if (arquivoPdfGeracao != null) {
				arquivoPdfGeracao.delete();
			}
			e.printStackTrace();
			return null;
		}
	}

	private JasperPrint processaDadosJasper() throws Exception {
		Collection<?> listaDados = getData();
		// getData must not return null; an empty collection gives null, which both callers treat
		// as no data.
		if (listaDados.isEmpty()) {
			return null;
		}
		JRDataSource dados = new JRBeanCollectionDataSource(listaDados);
		return JasperFillManager.fillReport(fileNameJasper(), parametros, dados);
	}
}
