// Stand-in for the host HR platform (not its real API): a query by filter, selector and sorter.
package com.kingdee.bos.metadata.entity;

public class EntityViewInfo {
	private FilterInfo filter;
	private SelectorItemCollection selector = new SelectorItemCollection();
	private SorterItemCollection sorter;

	public FilterInfo getFilter() {
		return filter;
	}

	public void setFilter(FilterInfo filter) {
		this.filter = filter;
	}

	public SelectorItemCollection getSelector() {
		return selector;
	}

	public void setSelector(SelectorItemCollection selector) {
		this.selector = selector;
	}

	public SorterItemCollection getSorter() {
		return sorter;
	}

	public void setSorter(SorterItemCollection sorter) {
		this.sorter = sorter;
	}
}
