// Stand-in for the host HR platform (not its real API): the state values of a property; "metadataRef" names an enum's class.
package com.kingdee.bos.metadata.entity;

import java.util.Map;

public class PropertyStateManager {
	private final Map<String, Object> values;

	public PropertyStateManager(Map<String, Object> values) {
		this.values = values;
	}

	public Object getStateValue(String key) {
		return values.get(key);
	}
}
