package com.tormerel.util;

import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * degree notation as <code>-10°30'45.5"</code>: group 1 the leading '-', group 3 the degrees, group 5 the minutes,
	 * group 7 the seconds; minutes and seconds may use ',' or '.' and may be preceded by a '-' outside their group
	 */
	public static final Pattern DEGREE_PATTERN = Pattern.compile(
			"(-)?((\\d+(?:\\.\\d+)?)°)?(-?(\\d+(?:[.,]\\d+)?)')?(-?(\\d+(?:[.,]\\d+)?)\")?");

	private StringUtil() {
	} /* private */

	public static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
