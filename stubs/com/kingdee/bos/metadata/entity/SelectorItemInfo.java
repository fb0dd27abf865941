// Stand-in for the host HR platform (not its real API): one selected property path; the stand-in's
// queries return every property, so the path is not kept.
package com.kingdee.bos.metadata.entity;

public class SelectorItemInfo {
	public SelectorItemInfo(String propertyPath) {
	}
}
