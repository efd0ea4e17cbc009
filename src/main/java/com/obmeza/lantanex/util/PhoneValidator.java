/*
 * Accepts only 11 digits starting with 1; null or any other character fails.
 */
package com.obmeza.lantanex.util;

/**
 * 手机号校验
 */
public class PhoneValidator {
	/** @return true for an 11-digit mobile number starting with 1 */
	public static boolean isValid(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
