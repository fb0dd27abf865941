// Stand-in for the host HR platform (not its real API): the business exception.
package com.kingdee.eas.common;

public class EASBizException extends Exception {
}
