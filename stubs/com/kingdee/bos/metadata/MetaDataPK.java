// Stand-in for the host HR platform (not its real API): names an entity by its full name.
package com.kingdee.bos.metadata;

public class MetaDataPK {
	private final String fullName;

	private MetaDataPK(String fullName) {
		this.fullName = fullName;
	}

	public static MetaDataPK create(String fullName) {
		return new MetaDataPK(fullName);
	}

	public String toString() {
		return fullName;
	}
}
