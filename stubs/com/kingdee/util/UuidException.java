// Stand-in for the host HR platform (not its real API): thrown by BOSUuid.read for text that is no id.
package com.kingdee.util;

public class UuidException extends RuntimeException {
	public UuidException(String message) {
		super(message);
	}
}
