// Stand-in for the host HR platform (not its real API): a property that holds a value of its own.
package com.kingdee.bos.metadata.entity;

import java.util.Collections;

public class OwnPropertyInfo extends PropertyInfo {
	private final DataType dataType;
	private final boolean multilingual;
	private final String enumClass;

	public OwnPropertyInfo(String dataType, boolean multilingual, String enumClass) {
		this.dataType = new DataType(dataType);
		this.multilingual = multilingual;
		this.enumClass = enumClass;
	}

	public boolean isMultilingual() {
		return multilingual;
	}

	public DataType getDataType() {
		return dataType;
	}

	public PropertyStateManager getStateManager() {
		return new PropertyStateManager(Collections.<String, Object> singletonMap("metadataRef", enumClass));
	}
}
