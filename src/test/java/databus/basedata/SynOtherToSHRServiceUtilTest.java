/*
 * Tests the static helpers of SynOtherToSHRServiceUtil: lookups of stored base data by exact
 * number, and fillObjectInfoByParam, which copies prefixed request values onto an object and
 * converts each text to the property's type. A date that does not parse and an unknown enum class
 * both surface as BOSException.
 */
package databus.basedata;

import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.org.PositionMemberInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.hr.ats.AtsLeaveBillEntryInfo;
import com.kingdee.eas.hr.ats.HolidayTypeUnitEnum;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineInfo;

import databus.HostFixture;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SynOtherToSHRServiceUtilTest {
	private final Context ctx = HostFixture.host();

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put((String) pairs[i], pairs[i + 1]);
		}
		return params;
	}

	@Test
	void findsBaseDataByNumber() throws Exception {
		AdminOrgUnitInfo org = save(new AdminOrgUnitInfo(), "number", "D'1");
		PositionInfo position = save(new PositionInfo(), "number", "O'Neil", "adminOrgUnit", org);
		EmployeeTypeInfo type = save(new EmployeeTypeInfo(), "number", "01");
		PersonInfo person = save(new PersonInfo(), "number", "E1", "employeeType", type);
		HRBizDefineInfo biz = save(new HRBizDefineInfo(), "number", "SHR20");
		AffairActionReasonInfo reason = save(new AffairActionReasonInfo(), "number", "R1");
		assertEquals(id(org), id(SynOtherToSHRServiceUtil.getAdminOrgUnitInfo(ctx, "D'1")));
		PositionInfo found = SynOtherToSHRServiceUtil.getPositionInfo(ctx, "O'Neil");
		assertEquals(id(position), id(found));
		// The found position comes back with its admin unit, and the person with its employee type
		// and that type's number.
		assertEquals(id(org), id(found.getAdminOrgUnit()));
		assertEquals("01", SynOtherToSHRServiceUtil.getPersonInfo(ctx, "E1").getEmployeeType().getNumber());
		assertEquals(id(person), id(SynOtherToSHRServiceUtil.getPersonInfo(ctx, "E1")));
		assertEquals(id(biz), id(SynOtherToSHRServiceUtil.getHRBizDefineInfo(ctx, "SHR20")));
		assertEquals(id(reason), id(SynOtherToSHRServiceUtil.getAffairActionReasonInfo(ctx, "R1")));
		assertEquals(id(type), id(SynOtherToSHRServiceUtil.getEmployeeTypeInfo(ctx, "01")));
		// Lookups match the whole text as a literal: D1 and the prefix O' find nothing, and
		// neither does a number that carries its own quoted condition.
		assertNull(SynOtherToSHRServiceUtil.getAdminOrgUnitInfo(ctx, "D1"));
		assertNull(SynOtherToSHRServiceUtil.getPositionInfo(ctx, "O'"));
		assertNull(SynOtherToSHRServiceUtil.getPersonInfo(ctx, "' or number='E1"));
		// A null number yields null rather than an exception.
		assertNull(SynOtherToSHRServiceUtil.getEmployeeTypeInfo(ctx, null));
	}

	@Test
	void fillsEachPropertyByItsMetadataType() throws Exception {
		EmployeeTypeInfo type = save(new EmployeeTypeInfo(), "number", "02");
		PersonInfo person = new PersonInfo();
		// Only prefixed keys are copied, so the bare number X is ignored. A name fills name_l1 and
		// name_l3 alike, the date text becomes EFFDT, the type number resolves to the stored type,
		// and a null value raises no error.
		SynOtherToSHRServiceUtil.fillObjectInfoByParam(ctx, map("person_name", "李四", "person_number", "E2", "person_EFFDT", "2026-04-01",
				"person_employeeType", "02", "person_missing_value", null, "number", "X"), person, "person_");
		assertEquals("李四", person.get("name_l1"));
		assertEquals("李四", person.get("name_l3"));
		assertEquals("E2", person.get("number"));
		assertEquals(Date.valueOf("2026-04-01"), new Date(person.getEFFDT().getTime()));
		assertEquals(id(type), id(person.getEmployeeType()));

		AtsLeaveBillEntryInfo entry = new AtsLeaveBillEntryInfo();
		// Enum properties take the constant name, decimals become BigDecimal 1.25, and booleans
		// accept TRUE in capitals.
		SynOtherToSHRServiceUtil.fillObjectInfoByParam(ctx, map("e_realUnit", "hour", "e_leaveLength", "1.25"), entry, "e_");
		assertEquals(HolidayTypeUnitEnum.hour, entry.get("realUnit"));
		assertEquals(new BigDecimal("1.25"), entry.get("leaveLength"));
		PositionMemberInfo member = new PositionMemberInfo();
		SynOtherToSHRServiceUtil.fillObjectInfoByParam(ctx, map("m_isPrimary", "TRUE"), member, "m_");
		assertEquals(Boolean.TRUE, member.get("isPrimary"));
		// An unknown constant name sets the property to null, replacing the hour set before rather
		// than keeping it.
		SynOtherToSHRServiceUtil.fillObjectInfoByParam(ctx, map("e_realUnit", "week"), entry, "e_");
		assertNull(entry.get("realUnit"));
	}

	@Test
	void reportsBadValuesAsBOSException() {
		assertThrows(BOSException.class, () -> SynOtherToSHRServiceUtil.fillObjectInfoByParam(ctx, map("person_EFFDT", "April"),
				new PersonInfo(), "person_"));
		assertThrows(BOSException.class, () -> SynOtherToSHRServiceUtil.getEnumPropVal("no.such.Enum", "day"));
	}
}
