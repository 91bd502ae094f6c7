package com.pelredex.util;

import java.util.ResourceBundle;

/**
 * Reads a text from a resource bundle of the application, such as bundle.bundle for the labels.
 */
public final class MessagePropertiesUtils {

	private MessagePropertiesUtils() {
	}

	/**
	 * bundle is a base name such as bundle.bundle. A missing key throws MissingResourceException.
	 */
	public static String messageBundle(String bundle, String chave) {
		return ResourceBundle.getBundle(bundle).getString(chave);
	}
}
