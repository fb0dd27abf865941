/*
 * Checks how AtsWebUtils reads shift times, splits scheduled segments around overtime, windows
 * punch cards and aborts workflows. The in-memory tests build items, schedules and overtime bills,
 * then render each result map as short HH:mm strings through shift, show, fix and hm, so every
 * expectation reads as times on day D. The punch-card and workflow tests instead run against the
 * host fixture, saving entities and raw rows before each call.
 */
package databus.utils;

import static databus.HostFixture.host;
import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static databus.HostFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.kingdee.bos.Context;
import com.kingdee.bos.workflow.ProcessInstInfo;
import com.kingdee.bos.workflow.metas.ProcInstBizObjInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.hr.ats.AtsOverTimeBillEntryInfo;
import com.kingdee.eas.hr.ats.AtsOverTimeBillInfo;
import com.kingdee.eas.hr.ats.AtsShiftInfo;
import com.kingdee.eas.hr.ats.AtsShiftItemInfo;
import com.kingdee.eas.hr.ats.CardRuleInfo;
import com.kingdee.eas.hr.ats.PunchCardRecordInfo;
import com.kingdee.eas.hr.ats.PunchCardSourceEnum;
import com.kingdee.eas.hr.ats.ScheduleShiftInfo;
import com.kingdee.eas.hr.ats.ScheduleShiftItemInfo;
import com.kingdee.eas.hr.ats.ShiftSegmentEnum;

import host.HostStore;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AtsWebUtilsScheduleTest {
	private static final String D = "2024-03-01";
	/**
	 * Key prefixes for segments one to three; index i matches segment tag i+1.
	 */
	private static final String[] N = { "one", "two", "three" };
	/**
	 * The order in which shift renders the eight result keys.
	 */
	private static final String[] SHIFT = { "firstOnTime", "firstOffTime", "firstRestPreTime", "firstRestNextTime", "secondOnTime",
			"secondOffTime", "thirdOnTime", "thirdOffTime" };

	@Test
	void shiftAndOvertimeTimes() {
		// Items added out of order come back by segment, and 8:30 is rendered as 08:30. The rest
		// times and the third segment keep the defaults shown in the null case below.
		assertEquals("08:30 12:00 12:00 13:00 13:30 18:00 19:00 22:00",
				shift(item(ShiftSegmentEnum.two, "13:30", "18:00"), item(ShiftSegmentEnum.one, "8:30", "12:00")));
		// A bill overlapping the start pushes the on time to the bill's end.
		assertEquals("10:00-18:00", one("09:00 18:00", "08:00", "10:00"));
		assertEquals("09:00-09:00 14:00-18:00", two("08:00", "14:00"));
		assertEquals("09:00-12:00 13:00-17:00=90.0/2 19:00-22:00", three("14:00", "15:30"));
		assertEquals("09:00 10:00 10:00 18:00", fix("08:00", "10:00"));
	}

	@Test
	void shiftTimesOfNoOneAndThreeItems() {
		// A null shift yields only defaults.
		assertEquals("09:00 12:00 12:00 13:00 13:00 17:00 19:00 22:00", shift((AtsShiftItemInfo[]) null));
		AtsShiftItemInfo single = item(ShiftSegmentEnum.two, "07:00", "16:00");
		// A single item supplies the rest times from its own restPreTime and restNextTime;
		// segments two and three stay at their defaults.
		single.put("restPreTime", "11:30");
		single.put("restNextTime", "12:30");
		assertEquals("07:00 16:00 11:30 12:30 13:00 17:00 19:00 22:00", shift(single));
		// With three items the rest stays 12:00-13:00, even though segment one ends at 10:00.
		assertEquals("06:00 10:00 12:00 13:00 11:00 15:00 16:00 20:00", shift(item(ShiftSegmentEnum.three, "16:00", "20:00"),
				item(ShiftSegmentEnum.one, "06:00", "10:00"), item(ShiftSegmentEnum.two, "11:00", "15:00")));
	}

	@Test
	void oneScheduleOvertimeBeforeCoveringInsideOverlappingAndAfter() {
		assertEquals("09:00-18:00", one("09:00 18:00", "07:00", "08:00"));
		// A bill covering the whole segment collapses it to 09:00-09:00.
		assertEquals("09:00-09:00", one("09:00 18:00", "08:00", "19:00"));
		// A bill strictly inside leaves the segment whole and records its minutes and tag:
		// 10:00-11:30 gives 90.0 in segment 1.
		assertEquals("09:00-18:00=90.0/1", one("09:00 18:00", "10:00", "11:30"));
		// A bill overlapping the end pulls the off time back to the bill's start.
		assertEquals("09:00-17:00", one("09:00 18:00", "17:00", "20:00"));
		assertEquals("09:00-18:00", one("09:00 18:00", "18:30", "20:00"));
	}

	@Test
	void twoAndThreeScheduleOvertimeAcrossSegments() {
		assertEquals("09:00-09:00 13:00-13:00", two("08:00", "19:00"));
		// The first segment ends at 10:00 and the second starts at 14:00, where the bill ends.
		assertEquals("09:00-10:00 14:00-18:00", two("10:00", "14:00"));
		assertEquals("09:00-10:00 13:00-13:00", two("10:00", "19:00"));
		// A bill starting in the 12:00-13:00 gap leaves segment one whole and collapses segment
		// two, which ends before the bill does.
		assertEquals("09:00-12:00 13:00-13:00", two("12:30", "19:00"));
		// 14:00-15:00 lies inside segment two: 60 minutes, tag 2.
		assertEquals("09:00-12:00 13:00-18:00=60.0/2", two("14:00", "15:00"));
		assertEquals("09:00-12:00 13:00-17:00", two("17:00", "19:00"));
		assertEquals("09:00-09:00 13:00-13:00 19:00-19:00", three("08:00", "23:00"));
		assertEquals("09:00-12:00=60.0/1 13:00-17:00 19:00-22:00", three("10:00", "11:00"));
		assertEquals("09:00-10:00 13:00-13:00 19:00-22:00", three("10:00", "18:00"));
		assertEquals("09:00-10:00 13:00-13:00 20:00-22:00", three("10:00", "20:00"));
		assertEquals("09:00-12:00 13:00-13:00 19:00-22:00", three("12:30", "18:00"));
		// One bill can clip two segments: segment two ends at 14:00 and segment three starts at
		// 20:00.
		assertEquals("09:00-12:00 13:00-14:00 20:00-22:00", three("14:00", "20:00"));
		assertEquals("09:00-12:00 13:00-17:00 20:00-22:00", three("18:00", "20:00"));
		// 19:30-21:00 inside the third segment: 90 minutes, tag 3.
		assertEquals("09:00-12:00 13:00-17:00 19:00-22:00=90.0/3", three("19:30", "21:00"));
		assertEquals("09:00-12:00 13:00-17:00 19:00-20:00", three("20:00", "23:00"));
	}

	@Test
	void fixedOvertimeBeforeAtStartInsideAtEndAndAfter() {
		// With no entries, or a bill outside the schedule, the computed overtime fields are empty
		// (shown as "-") and the schedule is unchanged.
		assertEquals("- - 09:00 18:00", fix(null, null));
		assertEquals("- - 09:00 18:00", fix("07:00", "08:00"));
		// The computed overtime is clipped to 09:00-18:00, and the schedule collapses to its
		// start.
		assertEquals("09:00 18:00 09:00 09:00", fix("08:00", "19:00"));
		// A bill at the start is counted from 09:00 to 10:00 and moves the schedule's start to
		// 10:00.
		assertEquals("09:00 10:00 10:00 18:00", fix("09:00", "10:00"));
		assertEquals("09:00 18:00 09:00 09:00", fix("09:00", "18:00"));
		assertEquals("09:00 18:00 09:00 09:00", fix("09:00", "19:00"));
		// A bill strictly inside the schedule computes nothing.
		assertEquals("- - 09:00 18:00", fix("10:00", "11:00"));
		assertEquals("17:00 18:00 09:00 17:00", fix("17:00", "18:00"));
		// 17:00-19:00 is clipped to the schedule's 18:00 end.
		assertEquals("17:00 18:00 09:00 17:00", fix("17:00", "19:00"));
		assertEquals("- - 09:00 18:00", fix("18:00", "19:00"));
	}

	@Test
	void punchCardsOfADay() {
		host();
		PersonInfo me = save(new PersonInfo());
		String p = id(me);
		// An attendance-result row keyed by person, the third argument and the day; it yields A
		// only for that exact day.
		sql("insert into T_HR_ATS_AttendanceResult values (?, ?, ?, ?)", "A", p, "O", Date.valueOf(D));
		// The card rule's startNum 2 and endNum 1 come back below as preHour and endHour.
		ScheduleShiftInfo group = save(new ScheduleShiftInfo(), "proposer", me, "attendDate", Date.valueOf(D), "cardRule",
				save(new CardRuleInfo(), "startNum", BigDecimal.valueOf(2), "endNum", BigDecimal.ONE));
		save(new ScheduleShiftItemInfo(), "group", group, "segment", ShiftSegmentEnum.two, "preTime", "13:00", "nextTime", "18:00");
		save(new ScheduleShiftItemInfo(), "group", group, "segment", ShiftSegmentEnum.one, "preTime", "09:00", "nextTime", "12:00");
		// Punches sit on both sides of a 07:00-19:00 window, with two in the same minute.
		punch(me, PunchCardSourceEnum.punch, "06:59:00", "07:00:00", "08:55:10", "08:55:40", "12:01:00", "19:01:00");
		punch(me, PunchCardSourceEnum.fillCard, "18:05:00");
		punch(save(new PersonInfo()), PunchCardSourceEnum.punch, "10:00:00");

		assertEquals("A", AtsWebUtils.getAttAdminOrgByDayAndPersonId(D, p, "O"));
		assertNull(AtsWebUtils.getAttAdminOrgByDayAndPersonId("2024-03-02", p, "O"));
		// TreeMap fixes the key order for toString. listShift follows segment order, not save
		// order, and FirAndLast is the first on and last off time.
		assertEquals("{FirAndLast=[09:00, 18:00], endHour=1, flag=true, listShift=[09:00, 12:00, 13:00, 18:00], preHour=2}",
				new TreeMap<String, Object>(AtsWebUtils.getMyScheduleShiftInfo(p, D, "O")).toString());
		// With O the window runs from 09:00 minus 2 hours to 18:00 plus 1 hour. 06:59 and 19:01
		// drop out, 07:00 stays, and the two 08:55 punches appear once. The fill-card punch gets a
		// suffix, and the other person's punch is excluded.
		assertEquals("[07:00, 08:55, 12:01, 18:05(补)]", AtsWebUtils.getOneDayPunchCardRecord(p, D, "O").toString());
		// X matches no attendance row, so there is no window: every punch that day, sorted by time
		// across both sources.
		assertEquals("[06:59, 07:00, 08:55, 12:01, 18:05(补), 19:01]", AtsWebUtils.getOneDayPunchCardRecord(p, D, "X").toString());

		PersonInfo noRule = save(new PersonInfo());
		sql("insert into T_HR_ATS_AttendanceResult values (?, ?, ?, ?)", "A", id(noRule), "O", Date.valueOf(D));
		// No card rule, so 06:00, three hours before the shift, is kept.
		group = save(new ScheduleShiftInfo(), "proposer", noRule, "attendDate", Date.valueOf(D));
		save(new ScheduleShiftItemInfo(), "group", group, "segment", ShiftSegmentEnum.one, "preTime", "09:00", "nextTime", "18:00");
		punch(noRule, PunchCardSourceEnum.punch, "06:00:00", "09:00:00");
		assertEquals("[06:00, 09:00]", AtsWebUtils.getOneDayPunchCardRecord(id(noRule), D, "O").toString());
	}

	@Test
	void overnightShiftPunchCardsRunIntoTheNextDay() {
		host();
		PersonInfo me = save(new PersonInfo());
		punch(me, PunchCardSourceEnum.punch, "20:59:00", "21:00:00", "2024-03-02 06:59:00", "2024-03-02 07:01:00");
		// For a 22:00-06:00 shift with one hour on each side, the window runs from 21:00 on D to
		// 07:00 the next day. Both bounds are included; 20:59 and 07:01 fall outside.
		assertEquals("[21:00, 06:59]", AtsWebUtils.getShiftPunchCardRecord(Arrays.asList("22:00", "06:00"), D, id(me), "O", 1, 1)
				.toString());
	}

	@Test
	void workflowOfABill() throws Exception {
		Context ctx = host();
		save(new ProcInstBizObjInfo(), "bizObjID", "b1");
		// Takes comma-separated ids and is true if any of them has a biz-object row; an empty
		// string is false.
		assertTrue(AtsWebUtils.isInWorkFlow("b1"));
		assertTrue(AtsWebUtils.isInWorkFlow("x,b1"));
		assertFalse(AtsWebUtils.isInWorkFlow("x,y"));
		assertFalse(AtsWebUtils.isInWorkFlow("b2"));
		assertFalse(AtsWebUtils.isInWorkFlow(""));
		save(new ProcessInstInfo(), "holdedObjectId", "b1", "procInstId", "p1", "state", "open.running");
		save(new ProcessInstInfo(), "holdedObjectId", "b1", "procInstId", "p0", "state", "closed.completed");
		save(new ProcessInstInfo(), "holdedObjectId", "b2", "procInstId", "p2", "state", "open.running");
		// Run twice, so a repeat must not fail. Only b1's running instance is aborted; its
		// completed one and b2's stay as they were.
		AtsWebUtils.abortWorkFlow(ctx, "b1");
		AtsWebUtils.abortWorkFlow(ctx, "b1");
		// The expected states line up with p1, p0 and p2 as they were saved.
		assertEquals("closed.aborted closed.completed open.running",
				HostStore.list(ProcessInstInfo.class).stream().map(ProcessInstInfo::getState).collect(Collectors.joining(" ")));
	}

	private static AtsShiftItemInfo item(ShiftSegmentEnum segment, String pre, String next) {
		AtsShiftItemInfo item = new AtsShiftItemInfo();
		item.put("segment", segment);
		item.put("preTime", pre);
		item.put("nextTime", next);
		return item;
	}

	private static String shift(AtsShiftItemInfo... items) {
		// A null varargs array passes a null shift, which gives the default times.
		AtsShiftInfo shift = items == null ? null : new AtsShiftInfo();
		for (int i = 0; items != null && i < items.length; i++) {
			shift.getItems().add(items[i]);
		}
		Map<String, String> times = AtsWebUtils.getShiftStartTimeAndEndTime(shift);
		// Keeps only HH:mm, which also checks that single-digit hours were zero-padded.
		return Arrays.stream(SHIFT).map(key -> times.get(key).substring(0, 5)).collect(Collectors.joining(" "));
	}

	private static Timestamp t(String time) {
		return Timestamp.valueOf(D + " " + time + ":00");
	}

	private static AtsOverTimeBillEntryInfo entry(String begin, String end) {
		AtsOverTimeBillEntryInfo entry = new AtsOverTimeBillEntryInfo();
		entry.put("startTime", t(begin));
		entry.put("endTime", t(end));
		return entry;
	}

	private static Map<String, String> schedule(String times) {
		Map<String, String> map = new HashMap<String, String>();
		String[] hm = times.split(" ");
		for (int i = 0; i < hm.length; i++) {
			// Even positions are on times and odd positions are off times of segment i/2, e.g.
			// "09:00 12:00" gives oneOnTimeSchedule and oneOffTimeSchedule.
			map.put(N[i / 2] + (i % 2 == 0 ? "On" : "Off") + "TimeSchedule", D + " " + hm[i] + ":00");
		}
		return map;
	}

	private static String one(String times, String begin, String end) {
		// The first argument is always null in these tests.
		return show(AtsWebUtils.getOneScheduleTime(null, schedule(times), ot(begin, end)), 1);
	}

	private static String two(String begin, String end) {
		return show(AtsWebUtils.getTwoScheduleTime(null, schedule("09:00 12:00 13:00 18:00"), ot(begin, end)), 2);
	}

	private static String three(String begin, String end) {
		return show(AtsWebUtils.getThreeScheduleTime(null, schedule("09:00 12:00 13:00 17:00 19:00 22:00"), ot(begin, end)), 3);
	}

	private static List<AtsOverTimeBillInfo> ot(String begin, String end) {
		AtsOverTimeBillInfo bill = new AtsOverTimeBillInfo();
		bill.getEntries().add(entry(begin, end));
		return Collections.singletonList(bill);
	}

	/** Each segment as on-off, with =diff/tag where the overtime lies inside it. */
	private static String show(Map<String, String> res, int segments) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < segments; i++) {
			// "0.0/0" means no overtime lies inside the segment, so nothing is appended.
			String inside = res.get(N[i] + "Diff") + "/" + res.get(N[i] + "shiftTag");
			out.append(i == 0 ? "" : " ").append(hm(res.get(N[i] + "OnTimeSchedule"))).append('-')
					.append(hm(res.get(N[i] + "OffTimeSchedule"))).append("0.0/0".equals(inside) ? "" : "=" + inside);
		}
		return out.toString();
	}

	/** calOTbeginDate calOTendDate oneOnSchedule oneOffSchedule for a 09:00-18:00 schedule. */
	private static String fix(String begin, String end) {
		// A null begin passes a null entry list rather than a bill.
		Map<String, String> res = AtsWebUtils.getFixOTScheduleTimeAndCalOTTime(t("09:00"), t("18:00"),
				begin == null ? null : Collections.singletonList(entry(begin, end)));
		return Arrays.stream(new String[] { "calOTbeginDate", "calOTendDate", "oneOnSchedule", "oneOffSchedule" })
				.map(key -> hm(res.get(key))).collect(Collectors.joining(" "));
	}

	private static String hm(String time) {
		// Empty becomes "-". A full timestamp on D shortens to HH:mm; anything else is shown raw,
		// so an unexpected value appears in the failure message.
		return time.isEmpty() ? "-" : time.startsWith(D + " ") && time.endsWith(":00") ? time.substring(11, 16) : time;
	}

	private static void punch(PersonInfo who, PunchCardSourceEnum source, String... times) {
		for (String time : times) {
			// Times longer than eight characters carry their own date, as for next-day punches;
			// punchCardDate is taken from the date part.
			String at = time.length() > 8 ? time : D + " " + time;
			save(new PunchCardRecordInfo(), "proposer", who, "punchCardTime", Timestamp.valueOf(at), "punchCardDate",
					Date.valueOf(at.substring(0, 10)), "punchCardSource", source);
		}
	}
}
