package com.pelredex.util;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

/**
 * Messages to the user of the current JSF page, shown by its messages or growl component.
 */
public final class JavaScriptUtils {

	private JavaScriptUtils() {
	}

	/**
	 * A null client id makes this a global message. A current FacesContext is required on this
	 * thread.
	 */
	public static void showMessageHeaderWarning(String mensagem) {
		FacesContext.getCurrentInstance().addMessage(null,
				new FacesMessage(FacesMessage.SEVERITY_WARN, mensagem, null));
	}
}
