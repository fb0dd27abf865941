// Stand-in for the host HR platform (not its real API): the type of an entity, named by its Info class.
package com.kingdee.bos.util;

public class BOSObjectType {
	private final Class<?> infoClass;

	public BOSObjectType(Class<?> infoClass) {
		this.infoClass = infoClass;
	}

	public Class<?> getInfoClass() {
		return infoClass;
	}

	public String toString() {
		return String.format("%08X", infoClass.getName().hashCode());
	}
}
