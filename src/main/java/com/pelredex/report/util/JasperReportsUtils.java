/*
 * Fills compiled JasperReports templates, using a list of beans as the data source, and either
 * streams the result into the current JSF response as an inline PDF or an XLS download, or writes
 * a PDF to a temporary file and returns its path. Every method reads the response, request or
 * servlet context from the live FacesContext, so each must run inside a JSF request. The streaming
 * methods log filling and I/O failures rather than rethrowing them.
 */
package com.pelredex.report.util;

import com.pelredex.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.enterprise.inject.Vetoed;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;

/**
 * Vetoed keeps CDI from treating this static helper as a bean.
 */
@Vetoed
public final class JasperReportsUtils {

	/**
	 * The first argument is a template path passed straight to the engine. Headers are set only
	 * after filling succeeds and before any bytes are written.
	 */
	public static void visualizaJasperEmPdf(String nomeArquivoJasper, List<?> listaDados, Map<String, Object> parametros) {
		FacesContext facesContext = FacesContext.getCurrentInstance();

		HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();

		try {

			ServletOutputStream streamDeSaida = response.getOutputStream();

			JRDataSource dados = new JRBeanCollectionDataSource(listaDados);

			JasperPrint impressoraJasper = JasperFillManager.fillReport(nomeArquivoJasper, parametros, dados);

			response.setContentType("application/pdf");

			response.setHeader("Content-disposition", "inline; filename=\"" + "relatorio.pdf" + "\"");

			JasperExportManager.exportReportToPdfStream(impressoraJasper, streamDeSaida);
			
			// Tells JSF to skip rendering the view, which would otherwise write into the response
			// that already holds the PDF.
			facesContext.responseComplete();
		} catch (JRException | IOException e) {
			LogUtils.generate(e);
		}
	}
	
	/**
	 * Unlike the PDF method, headers are set before filling; each report page becomes its own
	 * sheet on a white background.
	 */
	public static void visualizaJasperEmExcel(String nomeArquivoJasper, List<?> listaDados, Map<String, Object> parametros) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();

		try {
			ServletOutputStream streamDeSaida = response.getOutputStream();
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-disposition", "attachments; filename=\"" + "relatorio.xls" + "\"");
			JRDataSource dados = new JRBeanCollectionDataSource(listaDados);
			JasperPrint impressoraJasper = JasperFillManager.fillReport(nomeArquivoJasper, parametros, dados);
			JRXlsExporter exporter = new JRXlsExporter();
			exporter.setExporterInput(new SimpleExporterInput(impressoraJasper));
			SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
			configuration.setWhitePageBackground(true);
			configuration.setOnePagePerSheet(true);
			exporter.setConfiguration(configuration);
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(streamDeSaida));
			exporter.exportReport();
			facesContext.responseComplete();
		} catch (JRException | IOException e) {
			LogUtils.generate(e);
		}
	}
	
	public static String geraArquivoPDF(List<?> lista, String nomeRelatorio, Map<String,Object> parametros) throws IOException, JRException {
		
		// Reads a map stored under "parametrosRelatorio" in the servlet context and copies its
		// entries into the caller's map, overwriting equal keys, so the caller's map must be
		// mutable and is changed.
		Map<String,Object> parametrosGeral = (Map<String,Object>)((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest()).getServletContext().getAttribute("parametrosRelatorio");  
		   
        if(parametrosGeral != null){  
            Set<String> listaChave = parametrosGeral.keySet();  
            for (String chave : listaChave){  
            	parametros.put(chave, parametrosGeral.get(chave));
            }
        }
		
		// getPath ends with a slash, so a name "x" gives "<folder>/relatorios/x.jasper".
		String arquivo = getPath("relatorios") + nomeRelatorio + ".jasper";
		InputStream relatorio;

		// A file on disk wins; getResourceAsStream returns null when the classpath copy is also
		// absent, which the next check turns into a JRException.
		if (new File(arquivo).exists()) {
			relatorio = new FileInputStream(arquivo);
		} else {
			relatorio = JasperReportsUtils.class.getResourceAsStream("/relatorios/" + nomeRelatorio + ".jasper");
		}

		if (relatorio == null)
			throw new JRException("Não foi possivel localizar o relatorio " + nomeRelatorio + ".jasper");

		JasperPrint impressoraJasper;
		// The finally block closes the template stream whether filling succeeds or throws.
		try {
			impressoraJasper = JasperFillManager.fillReport(relatorio, parametros, new JRBeanCollectionDataSource(lista));
		} finally {
			relatorio.close();
		}
		// The file name gets a random part between the prefix and ".pdf"; names shorter than three
		// characters make createTempFile throw. The file is never deleted here.
		File file = File.createTempFile(nomeRelatorio, ".pdf");

		JasperExportManager.exportReportToPdfFile(impressoraJasper, file.getAbsolutePath());
		return file.getAbsolutePath();
	}
	
	private static String getPath(String path) {
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext ctx = (ServletContext) externalContext.getContext();
		// getRealPath returns null when the folder cannot be mapped to disk, and concatenation
		// turns that into "null/", so the container temp dir is used instead, e.g.
		// "<tempdir>/relatorios/".
		String realPath = ctx.getRealPath(path) + "/";
		if ("null/".equals(realPath)) {
			realPath = ctx.getAttribute("javax.servlet.context.tempdir").toString() + "/" + path + "/";
		}

		return realPath;
	}

}
