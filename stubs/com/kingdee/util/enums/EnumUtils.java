// Stand-in for the host HR platform (not its real API): maps an enum-like class's constants by name.
package com.kingdee.util.enums;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class EnumUtils {
	public static Map getEnumMap(Class enumClass) {
		Map<String, Object> constants = new LinkedHashMap<String, Object>();
		for (Field field : enumClass.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == enumClass) {
				try {
					Object constant = field.get(null);
					constants.put(constant.toString(), constant);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return constants;
	}
}
