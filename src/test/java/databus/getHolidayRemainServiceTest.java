/*
 * Tests getHolidayRemainService, which finds the person by number in the store and lists that
 * person's holiday limits from the SQL tables, one map per limit named after its policy.
 */
package databus;

import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static databus.HostFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.kingdee.bos.Context;
import com.kingdee.eas.basedata.person.PersonInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class getHolidayRemainServiceTest {
	private final Context ctx = HostFixture.host();

	private Object call(Object personNumber) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("person_number", personNumber);
		return new getHolidayRemainService().process(ctx, params);
	}

	@Test
	void listsEachHolidayLimitOfThePerson() throws Exception {
		PersonInfo person = save(new PersonInfo(), "number", "E1");
		sql("insert into T_HR_ATS_HolidayPolicy values ('HP1', '年假'), ('HP2', '事假')");
		// After the dates come the unit value, 1 read back as 天 and 2 as 小时, then the standard,
		// adjustment, real, used, frozen and remaining amounts; L3 belongs to another person and
		// is left out.
		sql("insert into T_HR_ATS_HolidayLimit values ('L1', ?, 'HP1', '2026-01-01', '2026-12-31', '2026-01-01', '2027-03-31', 1,"
				+ " 5, 1, 6, 2, 0.5, 3.5), ('L2', ?, 'HP2', null, null, null, null, 2, null, null, null, null, null, null),"
				+ " ('L3', 'other', 'HP1', null, null, null, null, 1, 9, 9, 9, 9, 9, 9)", id(person), id(person));
		List<Map<String, Object>> rows = (List<Map<String, Object>>) call("E1");
		assertEquals(2, rows.size());
		Map<String, Object> annual = rows.get(0);
		assertEquals("年假", annual.get("holidayType"));
		assertEquals("2026-01-01", annual.get("cycleBeginDate"));
		assertEquals("2026-12-31", annual.get("cycleEndDate"));
		assertEquals("2027-03-31", annual.get("delayDate"));
		assertEquals("天", annual.get("holidayUnit"));
		// Amounts come back as Double and dates as yyyy-MM-dd text, except usedLimit, which is
		// text holding a number.
		assertEquals(5.0, annual.get("standardLimit"));
		assertEquals(1.0, annual.get("addOrSubLimit"));
		assertEquals(6.0, annual.get("realLimit"));
		assertEquals(0.5, annual.get("freezeLimit"));
		assertEquals(3.5, annual.get("remainLimit"));
		assertEquals(2.0, Double.parseDouble((String) annual.get("usedLimit")));
		Map<String, Object> empty = rows.get(1);
		assertEquals("小时", empty.get("holidayUnit"));
		// A limit whose amounts are all null still reports remaining 0.0, but used as null.
		assertEquals(0.0, empty.get("remainLimit"));
		assertEquals(null, empty.get("usedLimit"));
	}

	@Test
	void answersCodesForAMissingOrUnknownPerson() throws Exception {
		// A null person number answers 0001 and an unknown one 0002.
		assertEquals("0001", ((Map) call(null)).get("code"));
		assertEquals("0002", ((Map) call("nobody")).get("code"));
	}
}
