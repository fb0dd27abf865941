// Stand-in for the host HR platform (not its real API): the data type of an own property, by name (String, Date, Enum, ...).
package com.kingdee.bos.metadata.entity;

public class DataType {
	private final String name;

	public DataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
