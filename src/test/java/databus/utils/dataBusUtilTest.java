/*
 * Checks that dataBusUtil.getSelectFieldSql writes each mapped field as "source alias" after a
 * dialect-marked select, joined by commas.
 */
package databus.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import databus.MappingFieldInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class dataBusUtilTest {
	@Test
	void selectsEachMappedFieldUnderItsDataBusName() {
		List<MappingFieldInfo> fields = new ArrayList<MappingFieldInfo>();
		// An empty list still yields the prefix with its trailing space.
		assertEquals("/*dialect*/select ", dataBusUtil.getSelectFieldSql(fields).toString());
		for (String name : new String[] { "a", "b" }) {
			MappingFieldInfo field = new MappingFieldInfo();
			field.setShrFieldInfo("t.F" + name);
			field.setDataBusFieldInfo(name);
			fields.add(field);
		}
		assertEquals("/*dialect*/select t.Fa a,t.Fb b", dataBusUtil.getSelectFieldSql(fields).toString());
	}
}
