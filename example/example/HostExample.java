/*
 * Runs services the way the host does, against its in-memory store and database. main binds one
 * Context to the web context and fills store and tables with a small sample: three admin units,
 * one employee with a user, an attendance file, two holiday policies and their 2026 limits. It
 * then reads standard input a line at a time, creates the named IHRMsfService by reflection and
 * calls process with that same Context. The sample must be in place before the first line is read,
 * because every call sees the same Context and stored objects.
 */
package example;

import com.kingdee.bos.Context;
import com.kingdee.bos.bsf.service.app.IHRMsfService;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.bos.webframework.context.WafContext;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.HROrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.ats.AttendanceCenterInfo;
import com.kingdee.eas.hr.ats.AttendanceFileInfo;
import com.kingdee.eas.hr.ats.HolidayLimitInfo;
import com.kingdee.eas.hr.ats.HolidayPolicyInfo;
import com.kingdee.eas.hr.ats.HolidayPolicySetInfo;
import com.kingdee.eas.hr.ats.HolidayTypeInfo;
import com.kingdee.eas.hr.ats.HolidayTypeUnitEnum;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineInfo;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.eas.util.app.ContextUtil;

import host.HostDatabase;
import host.HostStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part, on the stand-in in stubs/: fills the host with a small sample, then reads one call a
 * line from standard input, "<service class> key=value ...", creates the service as the host does, calls
 * process(Context, Map) and prints what it returns.
 */
public class HostExample {
	public static void main(String[] args) throws Exception {
		Context ctx = new Context();
		WafContext.getInstance().setContext(ctx);
		sample(ctx);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			for (int i = 1; i < words.length; i++) {
				// Each word after the class name must hold '='; the key is the text before the
				// first '=' and the value, always a String, is the rest, so b=c=d gives key b and
				// value c=d.
				params.put(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
			}
			try {
				// The class needs an accessible no-argument constructor and must implement
				// IHRMsfService; a missing class, a failing constructor or a failed cast is caught
				// below and printed, and the loop goes on to the next line.
				IHRMsfService service = (IHRMsfService) Class.forName(words[0]).getDeclaredConstructor().newInstance();
				System.out.println(service.process(ctx, params));
			} catch (Exception e) {
				System.out.println("failed: " + e);
			}
		}
	}

	/**
	 * Arguments alternate property name and value, so they must come in pairs with a String at
	 * each even position; the stored object comes back with its own declared type.
	 */
	private static <T extends CoreBaseInfo> T save(T info, Object... properties) {
		for (int i = 0; i < properties.length; i += 2) {
			info.put((String) properties[i], properties[i + 1]);
		}
		return HostStore.save(info);
	}

	private static void sample(Context ctx) throws Exception {
		save(new UserInfo(), "id", BOSUuid.read("00000000-0000-0000-0000-00000000000013B7DE7F"), "number", "administrator");
		ContextUtil.setCurrentHRUnit(ctx, save(new HROrgUnitInfo(), "number", "HR01", "name", "总公司人力资源"));
		AdminOrgUnitInfo root = save(new AdminOrgUnitInfo(), "number", "R", "name", "总公司", "longNumber", "R");
		AdminOrgUnitInfo develop = save(new AdminOrgUnitInfo(), "number", "D1", "name", "研发部", "longNumber", "R!D1");
		AdminOrgUnitInfo sales = save(new AdminOrgUnitInfo(), "number", "D2", "name", "销售部", "longNumber", "R!D2");
		// The three units are also written as t_org_admin rows with the same id, name, number and
		// long number, so SQL queries find what the store holds.
		for (AdminOrgUnitInfo org : new AdminOrgUnitInfo[] { root, develop, sales }) {
			HostDatabase.update("insert into t_org_admin (fid, fname_l2, fnumber, flongnumber) values (?, ?, ?, ?)", org.getId().toString(),
					org.getName(), org.getNumber(), org.getLongNumber());
		}
		PositionInfo developer = save(new PositionInfo(), "number", "P001", "name", "开发工程师", "adminOrgUnit", develop);
		save(new PositionInfo(), "number", "P002", "name", "销售代表", "adminOrgUnit", sales);
		EmployeeTypeInfo regular = save(new EmployeeTypeInfo(), "number", "01", "name", "正式员工");
		save(new EmployeeTypeInfo(), "number", "02", "name", "试用员工");
		// SHR20, SHR32 and SHR33 are the business definitions the person sync tests use for a
		// hire, a position change and an employee type change.
		for (String number : new String[] { "SHR20", "SHR32", "SHR33" }) {
			save(new HRBizDefineInfo(), "number", number);
		}
		save(new AffairActionReasonInfo(), "number", "R01", "name", "新员工入职");
		save(new AffairActionReasonInfo(), "number", "R02", "name", "岗位调动");

		PersonInfo person = save(new PersonInfo(), "number", "E0001", "name", "张三", "employeeType", regular, "EFFDT", Date.valueOf("2026-01-05"));
		UserInfo user = save(new UserInfo(), "number", "E0001", "person", person);
		HostDatabase.update("insert into T_PM_USER (FId, fpersonid) values (?, ?)", user.getId().toString(), person.getId().toString());
		HostDatabase.update("insert into T_PM_OrgRange (FOrgID, FUserId, FType) values (?, ?, 20)", root.getId().toString(), user.getId().toString());
		// The position record puts the employee in D1 with P001 as primary position, which is
		// where a leave bill takes its department and position from.
		save(new PersonPositionInfo(), "person", person, "personDep", develop, "primaryPosition", developer);

		AttendanceCenterInfo center = save(new AttendanceCenterInfo(), "name", "总部考勤中心");
		HolidayPolicySetInfo policySet = save(new HolidayPolicySetInfo(), "name", "默认假期制度", "relateOrgUnit", root, "isDefault", true);
		// State "1" keeps the file in use, since the holiday lookups treat a file in state "0" as
		// absent; the file ties the person to the default policy set and attendance center.
		save(new AttendanceFileInfo(), "proposer", person, "attendFileState", "1", "holidayPolicySet", policySet, "attendCenter", center);
		Object[][] types = { { "年假", HolidayTypeUnitEnum.day }, { "事假", HolidayTypeUnitEnum.hour } };
		for (Object[] type : types) {
			HolidayTypeInfo holidayType = save(new HolidayTypeInfo(), "name", type[0]);
			HolidayPolicyInfo policy = save(new HolidayPolicyInfo(), "name", type[0], "holidayPolicySet", policySet, "holidayType", holidayType,
					"unit", type[1], "attendanceCenter", center, "enable", true);
			HolidayLimitInfo limit = save(new HolidayLimitInfo(), "proposer", person, "holidayPolicy", policy, "attendCenter", center, "year", 2026,
					"cycleBeginDate", Date.valueOf("2026-01-01"), "cycleEndDate", Date.valueOf("2026-12-31"), "effectDate",
					Date.valueOf("2026-01-01"), "delayDate", Date.valueOf("2027-03-31"));
			HostDatabase.update("insert into T_HR_ATS_HolidayPolicy (FID, fname_l2) values (?, ?)", policy.getId().toString(), type[0]);
			// After the ids and dates come the unit's enum value and six amounts, read back by the
			// remain service as standard 5, adjustment 1, real 6 = 5 + 1, used 2, frozen 0 and
			// remaining 4 = 6 − 2 − 0.
			HostDatabase.update("insert into T_HR_ATS_HolidayLimit values (?, ?, ?, '2026-01-01', '2026-12-31', '2026-01-01', '2027-03-31', ?,"
					+ " 5, 1, 6, 2, 0, 4)", limit.getId().toString(), person.getId().toString(), policy.getId().toString(),
					((HolidayTypeUnitEnum) type[1]).getValue());
		}
	}
}
