// Stand-in for the host HR platform (not its real API): the base of every XxxInfo, a bag of properties whose names match
// case-insensitively. A link read from the store is loaded when it is first read.
package com.kingdee.eas.framework;

import com.kingdee.bos.dao.AbstractObjectCollection;
import com.kingdee.bos.util.BOSObjectType;
import com.kingdee.bos.util.BOSUuid;

import host.Link;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class CoreBaseInfo {
	private final Map<String, Object> properties = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

	public Object get(String key) {
		Object value = properties.get(key);
		if (value instanceof Link) {
			value = ((Link) value).load();
			properties.put(key, value);
		}
		return value;
	}

	public void put(String key, Object value) {
		properties.put(key, value);
	}

	/** The raw properties, links not loaded: for the stand-in's store. */
	public Map<String, Object> properties() {
		return properties;
	}

	public BOSUuid getId() {
		return (BOSUuid) get("id");
	}

	public void setId(BOSUuid id) {
		put("id", id);
	}

	public BOSObjectType getBOSType() {
		return new BOSObjectType(getClass());
	}

	@SuppressWarnings("unchecked")
	protected <C extends AbstractObjectCollection<?>> C collection(String key, Supplier<C> create) {
		C items = (C) get(key);
		if (items == null) {
			items = create.get();
			put(key, items);
		}
		return items;
	}
}
