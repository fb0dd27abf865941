// Stand-in for the host HR platform (not its real API): the platform's checked exception.
package com.kingdee.bos;

public class BOSException extends Exception {
	public BOSException(String message) {
		super(message);
	}

	public BOSException(Throwable cause) {
		super(cause);
	}
}
