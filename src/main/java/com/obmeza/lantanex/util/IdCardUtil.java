/*
 * Rejects an id number unless its shape, its birth date and, for 18-character numbers, its
 * weighted check character all pass. The checks run in that order, and the first failure returns
 * true.
 */
package com.obmeza.lantanex.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验
 */
public class IdCardUtil {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @return true when the text is not a valid PRC id number: 15 digits, or 17 digits and a
	 *         check character, with a real birth date not in the future
	 */
	public static boolean isInvalid(String idCard) throws ParseException {
		String birth;
		if (idCard.matches("\\d{15}")) {
			// A 15-digit number holds a two-digit year, so 19 is prefixed to make eight date
			// digits.
			birth = "19" + idCard.substring(6, 12);
		} else if (idCard.matches("\\d{17}[\\dXx]")) {
			birth = idCard.substring(6, 14);
		} else {
			return true;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing returns null for impossible dates. For example, 110105199013071239 has
		// birth digits 19901307, where month 13 makes it invalid.
		format.setLenient(false);
		Date date = format.parse(birth, new ParsePosition(0));
		if (date == null || date.after(new Date())) {
			return true;
		}
		if (idCard.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
			}
			// The first 17 digits are multiplied by their weights and summed; that sum mod 11
			// picks the expected character from CHECK_CODES, and a lowercase x matches X.
			return CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17));
		}
		return false;
	}
}
