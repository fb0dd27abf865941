/*
 * Tests the holiday lookups of AtsWebUtils against one prepared host. p has an active attendance
 * file whose policy set holds annual and personal leave policies and three limits; the other
 * persons have a file that is off, a file with no set, or an empty set. The tests cover which
 * limits a time window selects and how policies, files, legal holidays and calendar templates are
 * read. They also check which message or null each lookup gives when part of that setup is
 * missing.
 */
package databus.utils;

import static databus.HostFixture.host;
import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static databus.utils.AtsWebUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import com.kingdee.bos.Context;
import com.kingdee.bos.dao.AbstractObjectCollection;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.bos.webframework.exception.WafBizException;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.ats.*;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AtsWebUtilsHolidayTest {
	/**
	 * The three messages that person-based lookups raise as WafBizException for a file that is off
	 * or absent, for a file without a policy set, and for no covering limit.
	 */
	private static final String NO_FILE = "该人员还没有建立假期档案/考勤档案!", NO_SET = "该人员还没有建立对应的假期制度!",
			NO_LIMIT = "该人员没有有效的假期额度信息!";
	/**
	 * The default window lies only in the 2026 limits, since the 2025 limit ends with its delay
	 * date 2025-12-31.
	 */
	private static final Timestamp S = ts("2026-03-02 09:00:00"), E = ts("2026-03-03 18:00:00");
	private Context ctx;
	private AttendanceCenterInfo center;
	/**
	 * Each person() call overwrites this, and p is made last, so after setUp it holds p's file.
	 */
	private AttendanceFileInfo file;
	private HolidayPolicyInfo pa, pt;
	private HolidayLimitInfo l25, l26, lt;
	private PersonInfo o, n, m, p;
	private String pid, a, t;

	interface Call {
		Object run(String personId) throws Exception;
	}

	/** p: a file, a policy set with annual (pa) and personal leave (pt) policies, limits. o's file is off, n's has no set, m's set is empty. */
	@BeforeEach
	void setUp() {
		ctx = host();
		center = save(new AttendanceCenterInfo());
		HolidayPolicySetInfo set = save(new HolidayPolicySetInfo());
		HolidayTypeInfo annual = save(new HolidayTypeInfo(), "id", BOSUuid.read(ATS_HOLIDAYTYPE_YEAR_ID), "name", "年假");
		HolidayTypeInfo personal = save(new HolidayTypeInfo(), "name", "事假");
		// A disabled personal leave policy outside any set, saved before pt, which lookups by type
		// and center must pass over.
		policy(null, personal, false);
		pa = policy(set, annual, true);
		pt = policy(set, personal, true);
		o = person("E2", "0", set);
		n = person("E3", "1", null);
		m = person("E4", "1", save(new HolidayPolicySetInfo()));
		p = person("E1", "1", set);
		// o has a 2025 annual limit, yet its file in state 0 still makes the lookups report
		// NO_FILE.
		limit(o, pa, 2025, "2025-01-01", "2025-12-31", "2025-12-31");
		lt = limit(p, pt, 2026, "2026-01-01", "2026-12-31", "2026-12-31");
		l25 = limit(p, pa, 2025, "2025-01-01", "2025-12-31", "2025-12-31");
		l26 = limit(p, pa, 2026, "2026-01-01", "2026-12-31", "2027-03-31");
		pid = id(p);
		a = id(annual);
		t = id(personal);
	}

	private PersonInfo person(String number, String state, HolidayPolicySetInfo set) {
		PersonInfo person = save(new PersonInfo(), "number", number);
		file = save(new AttendanceFileInfo(), "proposer", person, "attendFileState", state, "holidayPolicySet", set, "attendCenter", center);
		return person;
	}

	private HolidayPolicyInfo policy(HolidayPolicySetInfo set, HolidayTypeInfo type, boolean enable) {
		return save(new HolidayPolicyInfo(), "holidayPolicySet", set, "holidayType", type, "attendanceCenter", center, "enable", enable);
	}

	private HolidayLimitInfo limit(PersonInfo person, HolidayPolicyInfo policy, int year, String begin, String end, String delay) {
		return save(new HolidayLimitInfo(), "proposer", person, "holidayPolicy", policy, "attendCenter", center, "year", year,
				"cycleBeginDate", d(begin), "cycleEndDate", d(end), "effectDate", d(begin), "delayDate", d(delay));
	}

	private static Timestamp ts(String time) {
		return Timestamp.valueOf(time);
	}

	private static Date d(String day) {
		return Date.valueOf(day);
	}

	/**
	 * Compares count and then ids position by position, so the right limits in another order fail.
	 */
	private static void same(AbstractObjectCollection<?> items, CoreBaseInfo... expected) {
		assertEquals(expected.length, items.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(id(expected[i]), id(items.get(i)));
		}
	}

	@Test
	void findsTheLimitsOfAPerson() throws Exception {
		Timestamp s27 = ts("2027-01-05 09:00:00"), e27 = ts("2027-01-06 18:00:00");
		assertEquals(id(l25), id(getHolidayLimitInfoByPersonId(pid)));
		assertEquals(id(l25), id(getHolidayLimitInfoByPersonId(ctx, pid)));
		same(getHolidayLimitCollectionByPersonId(ctx, pid), lt, l25, l26);
		same(getHolidayLimitCollectionByPersonIdAndType(ctx, id(pt), pid), lt);
		same(getHolidayLimitCollectionByPersonIdAndHolidayType(ctx, pid, a), l25, l26);
		same(getHolidayLimitCollectionByPersonIdAndHolidayTypeId(ctx, pid, t), lt);
		// Only l26, whose delay runs to 2027-03-31, covers January 2027.
		assertEquals(id(l26), id(getMinHolidayLimitInfoByPersonIdAndStartEndTime(ctx, pid, s27, e27)));
		assertEquals(1, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, a, s27, e27));
		same(getHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, a, S, E), l26);
		same(getAllHolidayTypeHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, s27, e27), l26);
		// The start, 2025-12-31, lies in l25 and the end, 2026-01-02, in l26; this variant returns
		// every limit that covers either end.
		same(getHolidayLimitCollectionByPersonIdAndStartOrEndTime(ctx, pid, a,
				ts("2025-12-31 09:00:00"), ts("2026-01-02 18:00:00")), l25, l26);
		// The All variant returns only limits holding both ends, which is l26 for the default
		// window.
		same(getHolidayLimitCollectionByPersonIdAndStartOrEndTimeAll(ctx, pid, a, S, E), l26);
		assertEquals(id(l25), id(getHolidayLimitInfoByPersonIdAndYear(ctx, pid, 2025)));
		same(getHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, a,
				d("2026-01-01"), d("2026-12-31")), l26);
	}

	@Test
	void findsPoliciesAndAttendanceFiles() throws Exception {
		same(getAttendanceFileByPersonId(pid), file);
		same(getAttendanceFileByNumber("E1"), file);
		assertEquals(id(center), id(getAttendanceCenterByPersonId(pid)));
		// Of the two personal leave policies at the center, the lookup gives the enabled pt, not
		// the disabled one saved first.
		assertEquals(id(pt), id(getHolidayPolicyByHolidayTypeId(t, id(center))));
		assertEquals(id(pt), id(getHolidayPolicyInfoById(id(pt))));
		assertEquals(id(pt), id(getHolidayPolicyInfoById(ctx, id(pt))));
		assertEquals(id(pa), id(getHolidayPolicyInfoByPersonId(ctx, pid)));
		assertEquals(id(pt), id(getHolidayPolicyInfoByPersonIdAndHolidayType(ctx, pid, t)));
		assertTrue(isPersonExistHolidayType(ctx, pid, t));
		Map<String, Object> map = getHolidayPolicyInfoMapByPersonIdAndHolidayType(ctx, pid, t);
		// On success the map holds an empty error string next to the policy and the attendance
		// file.
		assertEquals("", map.get("errorString"));
		assertEquals(id(pt), id((CoreBaseInfo) map.get("holidayPolicyInfo")));
		assertEquals(id(file), id((CoreBaseInfo) map.get("attendanceFileInfo")));
		assertFalse(checkAttendanceFileIsNull(ctx, pid));
		assertFalse(checkHolidayPolicyIsNull(ctx, pid));
		assertEquals(pid, getPersonIdByPersonNumber(ctx, "E1"));
		// The name lookup returns the id as text, the other returns the type object, and an
		// unknown name gives null.
		assertEquals(t, getHolidayTypeByHolidayTypeName(ctx, "事假"));
		assertEquals(t, id(getHolidayTypeByHoliday(ctx, "事假")));
		assertNull(getHolidayTypeByHolidayTypeName(ctx, "婚假"));
	}

	@Test
	void readsLegalHolidaysAndCalendarTemplates() throws Exception {
		LegalHolidayItemCollection days = new LegalHolidayItemCollection();
		days.add(save(new LegalHolidayItemInfo(), "startDate", d("2026-01-01"), "endDate", d("2026-01-01"), "holidayName", "元旦"));
		days.add(save(new LegalHolidayItemInfo(), "startDate", d("2026-02-16"), "endDate", d("2026-02-18"), "holidayName", "春节"));
		LegalHolidayInfo holidays = save(new LegalHolidayInfo(), "items", days);
		// Each item's range is expanded day by day, so 2026-02-16 to 2026-02-18 adds three dates,
		// joined by commas in item order; a date in no range gives not Found.
		assertEquals("2026-01-01,2026-02-16,2026-02-17,2026-02-18", getLegalHolidayDates(holidays));
		assertEquals("春节", getHolidayName(d("2026-02-18"), holidays.getId()));
		assertEquals("not Found", getHolidayName(d("2026-02-19"), holidays.getId()));
		// two weeks from Monday, stored last first: Saturday (7) is a rest day in week 1, a holiday in week 2
		WeekEnum[] week = { WeekEnum.monday, WeekEnum.tuesday, WeekEnum.wednesday, WeekEnum.thursday, WeekEnum.friday, WeekEnum.saturday,
				WeekEnum.sunday };
		CalendarTemplItemCollection items = new CalendarTemplItemCollection();
		for (int sortNo = 14; sortNo > 0; sortNo--) {
			DayTypeEnum type = sortNo == 6 ? DayTypeEnum.restDay : sortNo == 13 ? DayTypeEnum.legalHoliday : DayTypeEnum.workDay;
			// sortNo n takes week[(n - 1) % 7], so 6 gives index 5 and 13 gives 12 % 7 = 5, both
			// Saturday; every other day is a work day.
			items.add(save(new CalendarTemplItemInfo(), "sortNo", sortNo, "week", week[(sortNo - 1) % 7], "dayType", type));
		}
		assertEquals(1, getCalendarTemplDayType(save(new CalendarTemplInfo(), "items", items), 7));
		int[] visited = new int[8];
		// One visited array steps through the Saturdays in sortNo order, though the items are
		// stored last first: week 1's rest day gives 1, week 2's legal holiday gives 2, and the
		// third call wraps to week 1.
		assertEquals(1, getCalendarTemplDayType(items, 7, visited));
		assertEquals(2, getCalendarTemplDayType(items, 7, visited));
		assertEquals(1, getCalendarTemplDayType(items, 7, visited));
	}

	@Test
	void reportsAMissingFilePolicySetPolicyOrLimit() throws Exception {
		Call[] calls = { id -> getHolidayLimitCollectionByPersonIdAndHolidayTypeId(ctx, id, t),
				id -> getMinHolidayLimitInfoByPersonIdAndStartEndTime(ctx, id, S, E),
				id -> existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, id, t, S, E),
				id -> getHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, id, t, S, E),
				id -> getAllHolidayTypeHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, id, S, E),
				id -> getHolidayLimitCollectionByPersonIdAndStartOrEndTime(ctx, id, t, S, E), id -> getHolidayPolicyInfoByPersonId(ctx, id),
				id -> getHolidayPolicyInfoByPersonIdAndHolidayType(ctx, id, t), id -> getHolidayLimitCollectionByPersonId(ctx, id),
				id -> getHolidayLimitCollectionByPersonIdAndType(ctx, id(pt), id), id -> getHolidayLimitCollectionByPersonIdAndHolidayType(ctx, id, t) };
		for (Call call : calls) {
			// Each lookup reports the missing file for o, whose state is 0, and the missing set
			// for n.
			assertEquals(NO_FILE, assertThrows(WafBizException.class, () -> call.run(id(o))).getMessage());
			assertEquals(NO_SET, assertThrows(WafBizException.class, () -> call.run(id(n))).getMessage());
		}
		// The file lookups skip a file in state 0 and give empty collections, and no center is
		// found for o.
		same(getAttendanceFileByPersonId(id(o)));
		same(getAttendanceFileByNumber("E2"));
		assertNull(getAttendanceCenterByPersonId(id(o)));
		assertEquals("该人员还没有建立假期档案/考勤档案或者考勤档案是禁用的!",
				assertThrows(WafBizException.class, () -> getHolidayLimitInfoByPersonId(id(o))).getMessage());
		assertTrue(checkAttendanceFileIsNull(ctx, id(o)));
		// For o, n and m's empty set, the map lookup puts the reason in errorString instead of
		// throwing, the two checks answer false and true, and the All variant gives null.
		String[][] cases = { { id(o), NO_FILE }, { id(n), NO_SET }, { id(m), "该人员没有对应的假期类型!" } };
		for (String[] c : cases) {
			assertEquals(c[1], getHolidayPolicyInfoMapByPersonIdAndHolidayType(ctx, c[0], t).get("errorString"));
			assertFalse(isPersonExistHolidayType(ctx, c[0], t));
			assertTrue(checkHolidayPolicyIsNull(ctx, c[0]));
			assertNull(getHolidayLimitCollectionByPersonIdAndStartOrEndTimeAll(ctx, c[0], t, S, E));
		}
		// For m the single-policy lookup throws its own message, while the per-type policy and
		// start-or-end lookups return null.
		assertEquals("该人员没有对应的假期制度!", assertThrows(WafBizException.class, () -> getHolidayPolicyInfoByPersonId(ctx, id(m))).getMessage());
		assertNull(getHolidayPolicyInfoByPersonIdAndHolidayType(ctx, id(m), t));
		assertNull(getHolidayLimitCollectionByPersonIdAndStartOrEndTime(ctx, id(m), t, S, E));
		assertEquals(NO_LIMIT, assertThrows(WafBizException.class, () -> getHolidayLimitInfoByPersonId(id(m))).getMessage());
		// A window ending on 2027-04-01, the day after l26's delay date, lies in no limit, so the
		// minimum lookup throws NO_LIMIT.
		assertEquals(NO_LIMIT, assertThrows(WafBizException.class,
				() -> getMinHolidayLimitInfoByPersonIdAndStartEndTime(ctx, pid, S, ts("2027-04-01 09:00:00"))).getMessage());
	}

	@Test
	void picksTheCoveringLimitWhoseCycleBeginsEarliest() throws Exception {
		// lt, l25 and l26 all cover February 2026 once l25's delay reaches 2026-03-31
		save(l25, "delayDate", d("2026-03-31"));
		// l25's cycle begins 2025-01-01, before the 2026-01-01 of lt and l26, so it is chosen
		// whatever the holiday type.
		assertEquals(id(l25),
				id(getMinHolidayLimitInfoByPersonIdAndStartEndTime(ctx, pid, ts("2026-02-10 09:00:00"), ts("2026-02-11 18:00:00"))));
	}

	@Test
	void countsOnlyTheLimitsOfTheAskedHolidayType() throws Exception {
		String sick = id(save(new HolidayTypeInfo(), "name", "病假"));
		assertEquals(0, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, sick, S, E));
		// only the annual l26 covers January 2027, not the personal leave limit lt
		assertEquals(0, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, t, ts("2027-01-05 09:00:00"),
				ts("2027-01-06 18:00:00")));
	}

	@Test
	void coversALeaveFromTheEffectDateToTheEndOfTheDelayDate() throws Exception {
		// l26: effect 2026-01-01, delay 2027-03-31
		Timestamp first = ts("2026-01-01 00:00:00"), last = ts("2027-03-31 18:00:00"), after = ts("2027-04-01 09:00:00");
		Timestamp before = ts("2025-12-31 23:00:00");
		// Both bounds count inclusively: midnight on the effect date and 18:00 on the delay date
		// are covered, but an end on 2027-04-01 is not.
		assertEquals(1, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, a, first, last));
		assertEquals(0, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, a, first, after));
		// The start lies in l25 and the end in l26, but no single limit holds both, so the count
		// is 0.
		assertEquals(0, existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(ctx, pid, a, before, last));
		assertEquals(id(l26), id(getMinHolidayLimitInfoByPersonIdAndStartEndTime(ctx, pid, first, last)));
		same(getHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, a, first, last), l26);
		// When no limit covers the window these collection lookups return null, not an empty
		// collection.
		assertNull(getHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, a, first, after));
		assertNull(getHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, a, before, last));
		same(getAllHolidayTypeHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, first, last), l26);
		assertNull(getAllHolidayTypeHolidayLimitCollectionByPersonIdAndStartEndTime(ctx, pid, first, after));
		// The start-or-end variant needs only one end covered, so last in l26 with after beyond it
		// still gives l26, while both ends after it give null.
		same(getHolidayLimitCollectionByPersonIdAndStartOrEndTime(ctx, pid, a, last, after), l26);
		assertNull(getHolidayLimitCollectionByPersonIdAndStartOrEndTime(ctx, pid, a, after, after));
		same(getHolidayLimitCollectionByPersonIdAndStartOrEndTimeAll(ctx, pid, a, first, ts("2026-12-31 00:00:00")), l26);
		assertNull(getHolidayLimitCollectionByPersonIdAndStartOrEndTimeAll(ctx, pid, a, before, last));
	}
}
