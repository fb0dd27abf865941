// Stand-in for the host HR platform (not its real API): an entity's metadata, derived from the typed setters of its Info class so
// that the two can't disagree. A String property called name is multilingual; a setter taking
// an Info class makes a link property; an enum-like class makes an Enum property.
package com.kingdee.bos.metadata.entity;

import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.util.enums.EnumBase;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public class EntityObjectInfo {
	private final Class<?> infoClass;

	public EntityObjectInfo(Class<?> infoClass) {
		this.infoClass = infoClass;
	}

	public String getFullName() {
		return infoClass.getName();
	}

	public PropertyInfo getPropertyByName(String name) {
		for (Method setter : infoClass.getMethods()) {
			if (setter.getName().equalsIgnoreCase("set" + name) && setter.getParameterCount() == 1) {
				return property(name, setter.getParameterTypes()[0]);
			}
		}
		return null;
	}

	private PropertyInfo property(String name, Class<?> type) {
		if (CoreBaseInfo.class.isAssignableFrom(type)) {
			return new LinkPropertyInfo(new RelationshipInfo(new EntityObjectInfo(type), this));
		}
		if (EnumBase.class.isAssignableFrom(type)) {
			return new OwnPropertyInfo("Enum", false, type.getName());
		}
		String dataType = type == boolean.class || type == Boolean.class ? "Boolean"
				: type == int.class || type == Integer.class ? "Integer"
				: type == float.class || type == Float.class ? "Float"
				: type == double.class || type == Double.class ? "Double"
				: type == BigDecimal.class ? "BigDecimal"
				: type == Timestamp.class ? "TimeStamp"
				: Date.class.isAssignableFrom(type) ? "Date" : type.getSimpleName();
		return new OwnPropertyInfo(dataType, "name".equalsIgnoreCase(name) && type == String.class, null);
	}
}
