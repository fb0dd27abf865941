// Stand-in for the host HR platform (not its real API): one selected property path.
package com.kingdee.bos.metadata.entity;

public class SelectorItemInfo {
	private final String propertyPath;

	public SelectorItemInfo(String propertyPath) {
		this.propertyPath = propertyPath;
	}

	public String getPropertyPath() {
		return propertyPath;
	}
}
