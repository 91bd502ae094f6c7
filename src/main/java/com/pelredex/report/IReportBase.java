/*
 * Declares what a report supplies: file and Jasper template names, labels, its data collection and
 * a parameter map. It also declares a hook run before processing and two outputs, a downloadable
 * stream and a PDF file.
 */
package com.pelredex.report;

import com.pelredex.type.FileType;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;

import org.primefaces.model.StreamedContent;

public interface IReportBase extends Serializable {

	public String fileName();

	public String fileNameJasper();

	public String group();

	public String title();

	public String subTitle();

	public String filter();

	public String order();
	
	public StreamedContent processReport() throws Exception;

	public Collection<?> getData();

	public void addParam(String chave, Object conteudo);

	public void removeParam(String chave);

	public Object getParam(String chave);

	public void clearParam();

	/**
	 * Reports produce PDF unless an implementation overrides this.
	 */
	default FileType typeReport() {
		return FileType.PDF;
	}

	public void beforeProcess() throws Exception;

	public File generatePdf();
}
