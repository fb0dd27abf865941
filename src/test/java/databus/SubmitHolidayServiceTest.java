/*
 * Tests that SubmitHolidayService turns a six-field leave request into one audited leave bill with
 * a single entry. When a field, the holiday type, the person or the person's leave setup is
 * missing, or a date cannot be read, it answers a code instead. Each test fills the host store
 * itself, calls process directly, reads the code from the returned map and then checks the stored
 * bills; a failed request leaves none.
 */
package databus;

import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.kingdee.bos.Context;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.ats.AtsLeaveBillEntryCollection;
import com.kingdee.eas.hr.ats.AtsLeaveBillInfo;
import com.kingdee.eas.hr.ats.AttendanceFileInfo;
import com.kingdee.eas.hr.ats.HolidayPolicyInfo;
import com.kingdee.eas.hr.ats.HolidayPolicySetInfo;
import com.kingdee.eas.hr.ats.HolidayTypeInfo;
import com.kingdee.eas.hr.ats.HolidayTypeUnitEnum;
import com.kingdee.eas.hr.base.HRBillStateEnum;
import com.kingdee.eas.hr.emp.PersonPositionInfo;

import host.HostStore;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SubmitHolidayServiceTest {
	/**
	 * The order counts twice: request fills fields by position, and a missing field at index i is
	 * answered with 000 followed by i + 1, so a missing applyDate gives 0003.
	 */
	private static final String[] FIELDS = { "personNumber", "holidayTypeName", "applyDate", "leaveLength", "beginTime", "endTime" };
	/**
	 * JUnit creates a new instance for each test, so this initializer gives every test an empty
	 * store and database.
	 */
	private final Context ctx = HostFixture.host();

	private Map<String, Object> request(String... values) {
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < values.length; i++) {
			params.put(FIELDS[i], values[i]);
		}
		return params;
	}

	private String code(Map<String, Object> params) throws Exception {
		return (String) ((Map) new SubmitHolidayService().process(ctx, params)).get("code");
	}

	private static String link(CoreBaseInfo info, String property) {
		return id((CoreBaseInfo) info.get(property));
	}

	@Test
	void submitsAnEffectedLeaveBill() throws Exception {
		PersonInfo person = save(new PersonInfo(), "number", "E1", "name", "张三");
		UserInfo user = save(new UserInfo(), "number", "E1", "person", person);
		AdminOrgUnitInfo dep = save(new AdminOrgUnitInfo(), "number", "D1", "longNumber", "R!D1");
		PositionInfo position = save(new PositionInfo(), "number", "P1", "adminOrgUnit", dep);
		save(new PersonPositionInfo(), "person", person, "personDep", dep, "primaryPosition", position);
		HolidayPolicySetInfo set = save(new HolidayPolicySetInfo());
		save(new AttendanceFileInfo(), "proposer", person, "attendFileState", "1", "holidayPolicySet", set);
		HolidayTypeInfo sick = save(new HolidayTypeInfo(), "name", "病假");
		HolidayTypeInfo annual = save(new HolidayTypeInfo(), "name", "年假");
		// The sick leave policy is in the same set and saved first, so the entry must pick its
		// policy by holiday type, here the day-unit annual policy.
		save(new HolidayPolicyInfo(), "holidayPolicySet", set, "holidayType", sick, "unit", HolidayTypeUnitEnum.hour);
		HolidayPolicyInfo policy = save(new HolidayPolicyInfo(), "holidayPolicySet", set, "holidayType", annual, "unit", HolidayTypeUnitEnum.day);

		// Date-only begin and end times become midnight timestamps, and the length 1.5 is kept as
		// a BigDecimal.
		assertEquals("0000", code(request("E1", "年假", "2026-03-01", "1.5", "2026-03-02", "2026-03-03")));
		List<AtsLeaveBillInfo> bills = HostStore.list(AtsLeaveBillInfo.class);
		assertEquals(1, bills.size());
		AtsLeaveBillInfo bill = bills.get(0);
		assertTrue(((String) bill.get("number")).startsWith("QJ-"));
		assertEquals(HRBillStateEnum.AUDITED, bill.get("billState"));
		assertEquals(id(person), link(bill, "proposer"));
		// The bill's department is the personDep of the position record, and its creator is the
		// user whose person is the proposer.
		assertEquals(id(dep), link(bill, "adminOrg"));
		assertEquals(id(user), link(bill, "creator"));
		assertEquals(java.sql.Date.valueOf("2026-03-01"), bill.get("applyDate"));
		AtsLeaveBillEntryCollection entries = bill.getEntries();
		assertEquals(1, entries.size());
		CoreBaseInfo entry = entries.get(0);
		assertEquals(id(person), link(entry, "person"));
		assertEquals(id(position), link(entry, "position"));
		assertEquals(id(policy), link(entry, "policy"));
		assertEquals(Timestamp.valueOf("2026-03-02 00:00:00"), entry.get("beginTime"));
		assertEquals(Timestamp.valueOf("2026-03-03 00:00:00"), entry.get("realEndTime"));
		assertEquals(new BigDecimal("1.5"), entry.get("leaveLength"));
		// The entry's unit comes from the chosen policy, day here.
		assertEquals(HolidayTypeUnitEnum.day, entry.get("realUnit"));
	}

	@Test
	void answersACodeForEachMissingFieldAndUnknownTypeOrPerson() throws Exception {
		String[] values = { "E1", "年假", "2026-03-01", "1", "2026-03-02", "2026-03-03" };
		for (int missing = 0; missing < FIELDS.length; missing++) {
			Map<String, Object> params = request(values);
			params.remove(FIELDS[missing]);
			assertEquals("000" + (missing + 1), code(params));
		}
		// With every field present but nothing stored, the unknown holiday type answers 0007; once
		// the type exists, the unknown person answers 0008, so the type is checked first.
		assertEquals("0007", code(request(values)));
		save(new HolidayTypeInfo(), "name", "年假");
		assertEquals("0008", code(request(values)));
		assertTrue(HostStore.list(AtsLeaveBillInfo.class).isEmpty());
	}

	@Test
	void answersAnErrorCodeUntilThePersonCanTakeTheLeaveThenKeepsTheTimeOfDay() throws Exception {
		PersonInfo person = save(new PersonInfo(), "number", "E1");
		HolidayTypeInfo annual = save(new HolidayTypeInfo(), "name", "年假");
		String[] values = { "E1", "年假", "2026-03-01", "1", "2026-03-02 09:00", "2026-03-02 18:30" };
		// Code 0009 answers a person without an attendance file, and next a file whose set has no
		// policy for the type and no position record.
		assertEquals("0009", code(request(values)));
		HolidayPolicySetInfo set = save(new HolidayPolicySetInfo());
		save(new AttendanceFileInfo(), "proposer", person, "attendFileState", "1", "holidayPolicySet", set);
		assertEquals("0009", code(request(values)));
		save(new HolidayPolicyInfo(), "holidayPolicySet", set, "holidayType", annual, "unit", HolidayTypeUnitEnum.day);
		save(new PersonPositionInfo(), "person", person, "personDep", save(new AdminOrgUnitInfo()));
		// With policy and position record in place, an applyDate not in yyyy-MM-dd form and a time
		// with non-numeric minutes still answer 0009.
		assertEquals("0009", code(request("E1", "年假", "3月1日", "1", "2026-03-02 09:00", "2026-03-02 18:30")));
		assertEquals("0009", code(request("E1", "年假", "2026-03-01", "1", "2026-03-02 09:xx", "2026-03-02 18:30")));
		assertTrue(HostStore.list(AtsLeaveBillInfo.class).isEmpty());

		assertEquals("0000", code(request(values)));
		CoreBaseInfo entry = HostStore.list(AtsLeaveBillInfo.class).get(0).getEntries().get(0);
		// Times given with hours and minutes keep them, unlike the date-only times of the first
		// test.
		assertEquals(Timestamp.valueOf("2026-03-02 09:00:00"), entry.get("beginTime"));
		assertEquals(Timestamp.valueOf("2026-03-02 18:30:00"), entry.get("endTime"));
	}
}
