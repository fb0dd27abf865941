// Stand-in for the host HR platform (not its real API): one filter condition; without a compare type it is an equality.
package com.kingdee.bos.metadata.entity;

import com.kingdee.bos.metadata.query.util.CompareType;

public class FilterItemInfo {
	private final String propertyName;
	private final Object compareValue;
	private final CompareType compareType;

	public FilterItemInfo(String propertyName, Object compareValue, CompareType compareType) {
		this.propertyName = propertyName;
		this.compareValue = compareValue;
		this.compareType = compareType;
	}

	public FilterItemInfo(String propertyName, Object compareValue) {
		this(propertyName, compareValue, CompareType.EQUALS);
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getCompareValue() {
		return compareValue;
	}

	public CompareType getCompareType() {
		return compareType;
	}
}
