/*
 * Logs any exception at SEVERE, with its message and stack trace, through one class-named logger.
 */
package com.pelredex.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogUtils {

	private static final Logger LOGGER = Logger.getLogger(LogUtils.class.getName());

	private LogUtils() {
	}

	public static void generate(Exception e) {
		LOGGER.log(Level.SEVERE, e.getMessage(), e);
	}
}
