package com.pelredex.bundle;

import java.util.ResourceBundle;

/**
 * Reads the library's own messages (com/pelredex/bundle/messages.properties), kept apart from the
 * application's bundle.bundle.
 */
public final class BundleUtils {

	private static final String BUNDLE = "com.pelredex.bundle.messages";

	private BundleUtils() {
	}

	/**
	 * ResourceBundle caches the bundle. A missing bundle or key throws MissingResourceException.
	 */
	public static String messageBundle(String chave) {
		return ResourceBundle.getBundle(BUNDLE).getString(chave);
	}
}
