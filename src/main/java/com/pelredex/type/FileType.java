package com.pelredex.type;

/**
 * The file types that ReportBase.processReport can export, with the content type sent for each.
 */
public enum FileType {

	PDF("application/pdf"),
	// JRXlsExporter writes the binary .xls format.
	EXCEL("application/vnd.ms-excel");

	/**
	 * Sent as the download's content type. The tests compare it to these exact strings.
	 */
	private final String contentType;

	private FileType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}
}
