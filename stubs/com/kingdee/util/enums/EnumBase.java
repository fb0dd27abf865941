// Stand-in for the host HR platform (not its real API): the base of the enum-like constant classes: a value, a name and an alias;
// toString() gives the name.
package com.kingdee.util.enums;

public abstract class EnumBase<V> {
	private final String name;
	private final V value;
	private final String alias;

	protected EnumBase(String name, V value, String alias) {
		this.name = name;
		this.value = value;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public V getValue() {
		return value;
	}

	public String getAlias() {
		return alias;
	}

	public String toString() {
		return name;
	}
}
