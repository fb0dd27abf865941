/*
 * Exercises AtsWebUtils against a host fixture where orgs, users, ranges and policies exist both
 * as saved entities and as raw SQL rows. Before each test, setUp builds a five-org tree and makes
 * one person's user the current user of the context. That user gets a type 10 range on the root
 * and type 20 ranges on the other four orgs. Results are compared either as id sets, through ids
 * and run, or as quoted strings through quoted; only the quoted form also checks order.
 */
package databus.utils;

import static databus.HostFixture.host;
import static databus.HostFixture.id;
import static databus.HostFixture.save;
import static databus.HostFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.kingdee.bos.Context;
import com.kingdee.bos.metadata.entity.FilterItemInfo;
import com.kingdee.bos.metadata.query.util.CompareType;
import com.kingdee.eas.base.job.JobInstInfo;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.ats.AtsShiftInfo;
import com.kingdee.eas.hr.ats.AtsTakeWorkingInfo;
import com.kingdee.eas.hr.ats.AttencePolicyInfo;
import com.kingdee.eas.hr.ats.HolidayPolicySetInfo;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.eas.util.app.ContextUtil;
import com.kingdee.jdbc.rowset.IRowSet;

import host.HostDatabase;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** AtsWebUtils: defaults by org, the current person's admin range, job instances, numbers. */
class AtsWebUtilsOrgTest {
	private Context ctx;
	private PersonInfo person;
	/**
	 * Rebuilt before every test; a is the only org whose sealed-up column is 1.
	 */
	private AdminOrgUnitInfo r, a, d1, t, d10;

	/** Orgs R, R!A (sealed up), R!D1, R!D1!T, R!D10; the person works in R!D1!T and ranges over all but R. */
	@BeforeEach
	void setUp() {
		ctx = host();
		r = org("R", 0);
		a = org("R!A", 1);
		d1 = org("R!D1", 0);
		t = org("R!D1!T", 0);
		d10 = org("R!D10", 0);
		// P is the person whose department, ranges and defaults the tests resolve.
		person = save(new PersonInfo(), "number", "P");
		UserInfo user = save(new UserInfo(), "person", person);
		ContextUtil.setCurrentUserInfo(ctx, user);
		// Links user and person in raw SQL as well, beside the saved UserInfo.
		sql("insert into T_PM_USER values (?, ?)", id(user), id(person));
		// Only the root gets type 10. The range test shows that listView includes type 10 orgs and
		// formView leaves them out.
		sql("insert into T_PM_OrgRange values (?, ?, 10)", id(r), id(user));
		for (AdminOrgUnitInfo org : new AdminOrgUnitInfo[] { a, d1, t, d10 }) {
			sql("insert into T_PM_OrgRange values (?, ?, 20)", id(org), id(user));
		}
		// Puts the person in R!D1!T, the department from which the default lookups start.
		save(new PersonPositionInfo(), "person", person, "personDep", t);
	}

	@Test
	void defaultsOfTheNearestOrgUpThePersonsDepartment() throws Exception {
		String p = id(person);
		// d1 has the default shift and t, below it, has a non-default one, so the lookup must pass
		// t and stop at d1.
		AtsShiftInfo shift = save(new AtsShiftInfo(), "relateOrgUnit", d1, "isDefault", true);
		save(new AtsShiftInfo(), "relateOrgUnit", t, "isDefault", false);
		AttencePolicyInfo policy = save(new AttencePolicyInfo(), "relateOrgUnit", r, "isDefault", true);
		save(new HolidayPolicySetInfo(), "relateOrgUnit", r, "isDefault", true);
		// r and t both hold a default holiday set; t is nearer the department, so its set wins.
		HolidayPolicySetInfo set = save(new HolidayPolicySetInfo(), "relateOrgUnit", t, "isDefault", true);
		AtsTakeWorkingInfo working = save(new AtsTakeWorkingInfo(), "relateOrgUnit", d1, "isDefault", true);
		assertEquals(shift.getId(), AtsWebUtils.getDefaultShift(p).getId());
		assertEquals(policy.getId(), AtsWebUtils.getDefaultAttendancePolicy(p).getId());
		assertEquals(set.getId(), AtsWebUtils.getDefaultHolidayPolicy(p).getId());
		assertEquals(working.getId(), AtsWebUtils.getTakeWorking(p).getId());
		// An unknown person id gives null, not an exception.
		assertNull(AtsWebUtils.getTakeWorking("x"));

		// In these raw rows the last value marks the default. S3 on t is 0, so R!D1!T resolves to
		// S2 on d1 rather than to S1 on r.
		sql("insert into T_HR_ATS_HolidayPolicySet values ('S1', 'r', ?, 1), ('S2', 'd1', ?, 1), ('S3', 't', ?, 0)", id(r), id(d1), id(t));
		sql("insert into T_HR_ATS_AttencePolicy values ('P1', 'r', 'C', 'W', ?, 1)", id(r));
		Map<String, Object> res = Map.of("longNumber", "R!D1!T");
		HolidayPolicySetInfo root = AtsWebUtils.getRootAdminOrgDefaultHoliday(res);
		assertEquals("S2 d1", root.getId() + " " + root.get("name"));
		AttencePolicyInfo attend = AtsWebUtils.getRootAdminOrgDefaultAttendPolicy(res);
		// The cycle and calendar come back as objects carrying only ids C and W.
		assertEquals("P1 r C W", attend.getId() + " " + attend.get("name") + " " + ((CoreBaseInfo) attend.get("attenceCycle")).getId() + " "
				+ ((CoreBaseInfo) attend.get("workCalendar")).getId());
		// Self first, then each ancestor up to the root, quoted and comma-joined.
		assertEquals("'R!D1!T','R!D1','R'", AtsWebUtils.getRootAdminlongNumber("R!D1!T"));
	}

	@Test
	void adminRangeOfTheCurrentPerson() throws Exception {
		// These range methods take the person id already wrapped in single quotes.
		String p = "'" + id(person) + "'";
		// formView drops r, whose range is type 10, and a, which is sealed up; listView adds r
		// back but still drops a.
		assertEquals(ids(d1, t, d10), AtsWebUtils.getRsponseOrgs(ctx, p, "formView"));
		assertEquals(ids(r, d1, t, d10), AtsWebUtils.getRsponseOrgs(ctx, p, "listView"));
		sql("insert into T_HR_ATS_HolidayPolicySet (fid, FRelateOrgUnitID) values ('B1', ?), ('B2', ?)", id(r), id(t));
		// B1 belongs to r, which is reachable only through listView, so it is view-only. B2 on t
		// is editable.
		assertTrue(AtsWebUtils.isOnlyView("B1", "T_HR_ATS_HolidayPolicySet"));
		assertFalse(AtsWebUtils.isOnlyView("B2", "T_HR_ATS_HolidayPolicySet"));
		assertEquals(d1.getId(), AtsWebUtils.getDefaultAdminRangeRoot().getId());
		// The root's fields come from its t_org_admin row: number RD1 and name nR!D1, as written
		// by org.
		assertEquals(Map.of("orgID", id(d1), "orgName", "nR!D1", "longNumber", "R!D1", "number", "RD1"), AtsWebUtils.getDefaultOrgAction());
		// With a null argument the filter still holds one INCLUDE item over the listView ids.
		FilterItemInfo item = AtsWebUtils.getDefaultOrgFilter(null).getFilterItems().get(0);
		assertEquals("relateOrgUnit.id", item.getPropertyName());
		assertSame(CompareType.INCLUDE, item.getCompareType());
		assertEquals(ids(r, d1, t, d10), item.getCompareValue());

		// Without a person, R itself and sealed a are left out. getSubOrg keeps a.
		assertEquals(quoted(d1, t, d10), AtsWebUtils.getSubOrgByLongNumber("R"));
		assertEquals(quoted(a, d1, t, d10), AtsWebUtils.getSubOrg("R"));
		assertEquals(quoted(d1, t, d10), AtsWebUtils.getSubOrgIdsByLongNumber("R", "", ctx));
		// The ctx variant includes R!D1 itself and excludes R!D10, so matching is by whole
		// segments and not by string prefix.
		assertEquals(ids(d1, t), run(AtsWebUtils.getSubOrgByLongNumberSql("R!D1", ctx), "fid"));
		assertEquals(ids(a, d1, t, d10), run(AtsWebUtils.getSubOrgByLongNumberSql("R"), "fid"));
		// '@' separates long numbers; the result is the union of both subtrees, including sealed a
		// and each named org.
		assertEquals(ids(a, d1, t), run(AtsWebUtils.getSubOrgSql("R!A@R!D1"), "fid"));
		// Range rows of type 20, sealed a included, r not.
		assertEquals(ids(a, d1, t, d10), run(AtsWebUtils.getAdminRangeSql(p), "forgid"));
		// X1 on t has 1 in its last column and X2 on d10 has 0; only X1's org comes back.
		sql("insert into t_org_position values ('X1', ?, 1), ('X2', ?, 0)", id(t), id(d10));
		sql("insert into T_ORG_PositionMember values (?, 'X1'), (?, 'X2')", id(person), id(person));
		assertEquals(ids(t), run(AtsWebUtils.getPersonPositionResponseAdminSql(p), "forgid"));
		// The returned text is pasted into an "in (...)" list and must select exactly the two
		// given ids.
		String in = AtsWebUtils.getAllFromSetToFilterSql(ids(d1, t)).toString();
		assertEquals(ids(d1, t), run("select fid from t_org_admin where fid in (" + in + ")", "fid"));

		// The current user no longer has range rows, so these results depend on the explicit
		// person id. With that id, getSubOrgIdsByLongNumber also returns sealed a, unlike the
		// empty-id call above.
		ContextUtil.setCurrentUserInfo(ctx, new UserInfo());
		assertEquals(quoted(d1, t), AtsWebUtils.getSubOrgByLongNumber("R!D1", id(person), ctx));
		assertEquals(quoted(a, d1, t, d10), AtsWebUtils.getSubOrgIdsByLongNumber("R", id(person), ctx));
	}

	@Test
	void jobInstanceByDefinitionId() {
		sql("insert into t_job_inst (fjobinstid, fjobdefid) values ('I1', 'D'), ('I2', 'E')");
		// I2 belongs to definition E, so only I1 matches D.
		JobInstInfo inst = AtsWebUtils.getJobinstInfoByDefId(ctx, "D");
		assertEquals("I1 D", inst.get("jobInstId") + " " + inst.get("jobDefId"));
		assertNull(AtsWebUtils.getJobinstInfoByDefId(ctx, "X"));
	}

	@Test
	void numbers() {
		AtsWebUtils utils = new AtsWebUtils();
		// Zero prints as an empty string and whole values drop the fraction; 2.05f prints as 2.05.
		assertEquals("", utils.handleFloatData(0f));
		assertEquals("2", utils.handleFloatData(2f));
		assertEquals("2.05", utils.handleFloatData(2.05f));
		// 1.005 becomes 1.01 and -1.0049 becomes -1.00. BigDecimal.equals also compares scale, so
		// both results must carry exactly two decimals.
		assertEquals(new BigDecimal("1.01"), AtsWebUtils.setBigDecimalScale(new BigDecimal("1.005")));
		assertEquals(new BigDecimal("-1.00"), AtsWebUtils.setBigDecimalScale(new BigDecimal("-1.0049")));
	}

	@Test
	void parentExistWantsAWholeAncestor() {
		HashSet<String> parents = new HashSet<String>(Arrays.asList("R!D1"));
		assertTrue(AtsWebUtils.parentExist(parents, "R!D1!T!X"));
		// R!D10 starts with the text R!D1 but is not below it, and an org is not its own parent.
		assertFalse(AtsWebUtils.parentExist(parents, "R!D10"));
		assertFalse(AtsWebUtils.parentExist(parents, "R!D1"));
	}

	@Test
	void nearestOrgIsAWholeAncestorWithADefault() throws Exception {
		Map<String, Object> defaults = Map.of("R", "r", "R!D1", "d1");
		// R!D10 falls back to r because R!D1 is not a whole ancestor of it. X has no ancestor with
		// a default and gives null.
		assertEquals("r", AtsWebUtils.getDefaultDate("R!D10", defaults));
		assertEquals("d1", AtsWebUtils.getDefaultDate("R!D1!T!X", defaults));
		assertNull(AtsWebUtils.getDefaultDate("X", defaults));
		sql("insert into T_HR_ATS_HolidayPolicySet values ('S1', 'r', ?, 0), ('S2', 'd1', ?, 1)", id(r), id(d1));
		sql("insert into T_HR_ATS_AttencePolicy values ('P1', 'r', 'C', 'W', ?, 0), ('P2', 'd1', 'C', 'W', ?, 1)", id(r), id(d1));
		Map<String, Object> res = Map.of("longNumber", "R!D10");
		// Only d1 has a default row, and d1 is not above R!D10. The holiday lookup then returns an
		// object with a null id, while the attendance lookup returns null itself.
		assertNull(AtsWebUtils.getRootAdminOrgDefaultHoliday(res).getId());
		assertNull(AtsWebUtils.getRootAdminOrgDefaultAttendPolicy(res));
	}

	@Test
	void noRangeGivesNoRoot() throws Exception {
		// A user whose new person has no range rows.
		ContextUtil.setCurrentUserInfo(ctx, save(new UserInfo(), "person", save(new PersonInfo())));
		assertTrue(AtsWebUtils.getDefaultOrgAction().isEmpty());
	}

	private static AdminOrgUnitInfo org(String longNumber, int sealedUp) {
		// The number drops every '!', e.g. R!D1!T becomes RD1T; the last column counts segments, 3
		// here.
		String number = longNumber.replace("!", "");
		AdminOrgUnitInfo org = save(new AdminOrgUnitInfo(), "number", number, "name", "n" + longNumber, "longNumber", longNumber);
		sql("insert into t_org_admin values (?, ?, ?, ?, ?, ?)", id(org), "n" + longNumber, number, longNumber, sealedUp,
				longNumber.split("!").length);
		return org;
	}

	private static Set<String> ids(AdminOrgUnitInfo... orgs) {
		Set<String> ids = new HashSet<String>();
		for (AdminOrgUnitInfo org : orgs) {
			ids.add(id(org));
		}
		return ids;
	}

	/**
	 * Keeps argument order, so assertions against it also check order: a,b gives 'a','b'.
	 */
	private static String quoted(AdminOrgUnitInfo... orgs) {
		StringBuilder text = new StringBuilder();
		for (AdminOrgUnitInfo org : orgs) {
			text.append(text.length() > 0 ? ",'" : "'").append(id(org)).append("'");
		}
		return text.toString();
	}

	private static Set<String> run(String sql, String column) throws Exception {
		Set<String> values = new HashSet<String>();
		// Runs without parameters and collects one column into a set, so order and duplicates are
		// ignored.
		IRowSet rows = HostDatabase.query(sql, new Object[0]);
		while (rows.next()) {
			values.add(rows.getString(column));
		}
		return values;
	}
}
