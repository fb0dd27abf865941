/*
 * Tests synPersonToSHRService, which creates or updates a person from person_ keys and a position
 * number. An unknown number is hired: the person, a position record, a primary position membership
 * and a hire record are written. For a known person the service compares the requested position
 * and employee type with the ones held. It writes one change record, SHR32 for a new position or
 * SHR33 for a new type on the same position, and otherwise just updates the fields.
 */
package databus.basedata;

import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.org.PositionMemberInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmpPosOrgRelationInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineInfo;
import com.kingdee.eas.hr.emp.PersonChangeInfo;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.util.DateTimeUtils;

import databus.HostFixture;
import host.HostStore;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class synPersonToSHRServiceTest {
	/**
	 * Field initializers run in declaration order, so host() clears the store before the base data
	 * below is saved; placing them above ctx would lose them.
	 */
	private final Context ctx = HostFixture.host();
	private final AdminOrgUnitInfo dep1 = save(new AdminOrgUnitInfo(), "number", "D1");
	private final AdminOrgUnitInfo dep2 = save(new AdminOrgUnitInfo(), "number", "D2");
	private final PositionInfo pos1 = save(new PositionInfo(), "number", "P1", "adminOrgUnit", dep1);
	private final PositionInfo pos2 = save(new PositionInfo(), "number", "P2", "adminOrgUnit", dep2);
	private final EmployeeTypeInfo regular = save(new EmployeeTypeInfo(), "number", "01");
	private final EmployeeTypeInfo trainee = save(new EmployeeTypeInfo(), "number", "02");
	private final AffairActionReasonInfo reason = save(new AffairActionReasonInfo(), "number", "R1");
	private final HRBizDefineInfo shr20 = save(new HRBizDefineInfo(), "number", "SHR20");
	private final HRBizDefineInfo shr32 = save(new HRBizDefineInfo(), "number", "SHR32");
	private final HRBizDefineInfo shr33 = save(new HRBizDefineInfo(), "number", "SHR33");

	private Object sync(String... pairs) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return ((Map) new synPersonToSHRService().process(ctx, params)).get("code");
	}

	private static String link(CoreBaseInfo info, String property) {
		return id((CoreBaseInfo) info.get(property));
	}

	private PersonInfo employee() {
		PersonInfo person = save(new PersonInfo(), "number", "E1", "name", "张三", "employeeType", regular);
		save(new PersonPositionInfo(), "person", person, "personDep", dep1, "primaryPosition", pos1);
		return person;
	}

	/**
	 * Fails unless exactly one object of the type is stored, which also shows that a sync wrote no
	 * duplicates.
	 */
	private static <T extends CoreBaseInfo> T only(Class<T> type) {
		List<T> rows = HostStore.list(type);
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	@Test
	void hiresAnUnknownPerson() throws Exception {
		// The lower-case key person_effdt still sets EFFDT, and the name lands in name_l2.
		assertEquals("0000", sync("person_number", "E2", "person_name", "李四", "person_effdt", "2026-04-01", "posNumber", "P2",
				"person_employeeType", "02", "bizDefineNumber", "SHR20", "actionReasonNumber", "R1"));
		PersonInfo person = only(PersonInfo.class);
		assertEquals("E2", person.get("number"));
		assertEquals("李四", person.get("name_l2"));
		assertEquals(Date.valueOf("2026-04-01"), person.getEFFDT());
		assertEquals(id(trainee), id(person.getEmployeeType()));
		PersonPositionInfo relation = only(PersonPositionInfo.class);
		assertEquals(id(pos2), id(relation.getPrimaryPosition()));
		// The department is not in the request; it comes from the admin unit of position P2.
		assertEquals(id(dep2), id(relation.getPersonDep()));
		PositionMemberInfo member = only(PositionMemberInfo.class);
		assertEquals(id(person), link(member, "person"));
		assertEquals(Boolean.TRUE, member.get("isPrimary"));
		EmpPosOrgRelationInfo hire = only(EmpPosOrgRelationInfo.class);
		assertEquals(id(person), link(hire, "person"));
		assertEquals(id(trainee), link(hire, "employeeType"));
		assertEquals(id(reason), link(hire, "actionType"));
		assertEquals(id(shr20), link(hire, "action"));
	}

	@Test
	void changesTheHeldPositionOfAKnownPerson() throws Exception {
		PersonInfo person = employee();
		// The request names SHR20, yet the change record uses SHR32 because P2 differs from the
		// held P1.
		assertEquals("0000", sync("person_number", "E1", "person_name", "张三丰", "posNumber", "P2", "person_employeeType", "01",
				"bizDefineNumber", "SHR20", "actionReasonNumber", "R1"));
		PersonChangeInfo change = only(PersonChangeInfo.class);
		assertEquals(id(shr32), link(change, "actionDef"));
		assertEquals(id(reason), link(change, "actionType"));
		assertEquals(id(person), link(change, "person"));
		assertEquals(id(pos1), link(change, "oldPosition"));
		assertEquals(id(dep1), link(change, "oldAdmin"));
		assertEquals(id(pos2), link(change, "newPosition"));
		assertEquals(id(dep2), link(change, "newAdmin"));
		assertEquals(id(regular), link(change, "newLaborRelState"));
		// Without person_effdt the change takes effect today, with the time of day cut off.
		assertEquals(DateTimeUtils.truncateDate(new java.util.Date()), change.get("EFFDT"));
		assertEquals("张三丰", only(PersonInfo.class).get("name"));
	}

	@Test
	void changesTheEmployeeTypeOrOnlyTheFields() throws Exception {
		employee();
		assertEquals("0000", sync("person_number", "E1", "person_effdt", "2026-05-01", "posNumber", "P1", "person_employeeType", "02",
				"bizDefineNumber", "SHR20", "actionReasonNumber", "R1"));
		PersonChangeInfo change = only(PersonChangeInfo.class);
		assertEquals(id(shr33), link(change, "actionDef"));
		// The position is unchanged and the type moves from 01 to 02, so the record is SHR33 and
		// its date is the requested person_effdt.
		assertEquals(id(regular), link(change, "oldLaborRelState"));
		assertEquals(id(trainee), link(change, "newLaborRelState"));
		assertEquals(Date.valueOf("2026-05-01"), change.get("EFFDT"));
		assertEquals(id(trainee), id(only(PersonInfo.class).getEmployeeType()));

		// The same position and type as now held only update the name, and the single change
		// record stays.
		assertEquals("0000", sync("person_number", "E1", "person_name", "李四", "posNumber", "P1", "person_employeeType", "02"));
		assertEquals("李四", only(PersonInfo.class).get("name"));
		assertEquals(1, HostStore.list(PersonChangeInfo.class).size());
	}

	@Test
	void refusesAChangeWithoutItsNumbersAndKeepsWhatTheRequestLeavesOut() throws Exception {
		employee();
		// A type change without bizDefineNumber and actionReasonNumber throws BOSException, and so
		// does a position change without bizDefineNumber; the name stays as it was, so a refused
		// request updates nothing.
		assertThrows(BOSException.class, () -> sync("person_number", "E1", "person_name", "不变", "posNumber", "P1", "person_employeeType", "02"));
		assertThrows(BOSException.class, () -> sync("person_number", "E1", "person_name", "不变", "posNumber", "P2", "person_employeeType", "01",
				"actionReasonNumber", "R1"));
		assertEquals("张三", only(PersonInfo.class).get("name"));
		assertTrue(HostStore.list(PersonChangeInfo.class).isEmpty());

		// Without posNumber the held position counts as unchanged, so an unchanged type only
		// updates the name.
		assertEquals("0000", sync("person_number", "E1", "person_name", "王五", "person_employeeType", "01"));
		assertEquals("王五", only(PersonInfo.class).get("name"));
		assertTrue(HostStore.list(PersonChangeInfo.class).isEmpty());
		// A type change without posNumber records the held P1 and D1 as the new position and unit.
		assertEquals("0000", sync("person_number", "E1", "person_employeeType", "02", "bizDefineNumber", "SHR20", "actionReasonNumber", "R1"));
		PersonChangeInfo change = only(PersonChangeInfo.class);
		assertEquals(id(pos1), link(change, "newPosition"));
		assertEquals(id(dep1), link(change, "newAdmin"));
	}
}
