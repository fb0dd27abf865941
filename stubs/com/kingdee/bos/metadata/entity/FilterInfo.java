// Stand-in for the host HR platform (not its real API): a filter whose items are all and-ed.
package com.kingdee.bos.metadata.entity;

public class FilterInfo {
	private final FilterItemCollection filterItems = new FilterItemCollection();

	public FilterItemCollection getFilterItems() {
		return filterItems;
	}
}
