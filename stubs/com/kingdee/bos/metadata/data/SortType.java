// Stand-in for the host HR platform (not its real API): a sort order.
package com.kingdee.bos.metadata.data;

public enum SortType {
	ASCEND
}
