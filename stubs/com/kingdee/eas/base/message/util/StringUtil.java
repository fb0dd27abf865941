// Stand-in for the host HR platform (not its real API): string helpers.
package com.kingdee.eas.base.message.util;

public class StringUtil {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
