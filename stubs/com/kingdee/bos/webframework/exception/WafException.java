// Stand-in for the host HR platform (not its real API): the web framework's checked exception.
package com.kingdee.bos.webframework.exception;

public class WafException extends Exception {
	public WafException(String message) {
		super(message);
	}
}
