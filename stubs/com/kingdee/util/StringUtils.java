// Stand-in for the host HR platform (not its real API): string helpers.
package com.kingdee.util;

public class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
