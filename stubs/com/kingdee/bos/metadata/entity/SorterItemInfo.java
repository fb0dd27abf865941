// Stand-in for the host HR platform (not its real API): one sort key; ascending is the only order.
package com.kingdee.bos.metadata.entity;

import com.kingdee.bos.metadata.data.SortType;

public class SorterItemInfo {
	private final String propertyName;

	public SorterItemInfo(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setSortType(SortType sortType) {
	}
}
