/*
 * Holds a shared default-values array, which is empty.
 */
package com.obmeza.lantanex.util;

public class Constants {
	public static final String[] DEFAULT_VALUES = {};
}
