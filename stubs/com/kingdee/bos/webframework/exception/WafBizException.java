// Stand-in for the host HR platform (not its real API): the web framework's business exception.
package com.kingdee.bos.webframework.exception;

public class WafBizException extends WafException {
	public WafBizException(String message) {
		super(message);
	}
}
