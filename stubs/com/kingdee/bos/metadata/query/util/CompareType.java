// Stand-in for the host HR platform (not its real API): how a filter item compares.
package com.kingdee.bos.metadata.query.util;

public enum CompareType {
	EQUALS, INCLUDE, GREATER_EQUALS, LESS_EQUALS
}
