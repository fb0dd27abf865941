/*
 * Creates and submits a leave bill already marked audited from a request map, and answers with a
 * map holding msg and code. process checks six required keys in a fixed order, resolves the
 * holiday type by name and the person by number, then uses the static helpers to parse dates and
 * to load the person's holiday policy, details and primary position. These records fill one bill
 * entry and its header, and the bill goes to submitEffect on the local leave-bill service. Missing
 * or unknown input returns early with codes 0001 to 0008, a WafBizException from any helper ends
 * as 0009, and success is 0000.
 */
package databus;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.bos.bsf.service.app.IHRMsfService;
import com.kingdee.bos.dao.ormapping.ObjectUuidPK;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.metadata.entity.FilterInfo;
import com.kingdee.bos.metadata.entity.FilterItemInfo;
import com.kingdee.bos.metadata.entity.SelectorItemCollection;
import com.kingdee.bos.metadata.entity.SelectorItemInfo;
import com.kingdee.bos.metadata.query.util.CompareType;
import com.kingdee.bos.webframework.exception.WafBizException;
import com.kingdee.eas.base.permission.UserCollection;
import com.kingdee.eas.base.permission.UserFactory;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.person.PersonCollection;
import com.kingdee.eas.basedata.person.PersonFactory;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;
import com.kingdee.eas.hr.ats.AtsLeaveBillEntryInfo;
import com.kingdee.eas.hr.ats.AtsLeaveBillFactory;
import com.kingdee.eas.hr.ats.AtsLeaveBillInfo;
import com.kingdee.eas.hr.ats.AttendanceFileCollection;
import com.kingdee.eas.hr.ats.AttendanceFileFactory;
import com.kingdee.eas.hr.ats.BillSubmitTypeEnum;
import com.kingdee.eas.hr.ats.HolidayPolicyCollection;
import com.kingdee.eas.hr.ats.HolidayPolicyFactory;
import com.kingdee.eas.hr.ats.HolidayPolicyInfo;
import com.kingdee.eas.hr.ats.HolidayPolicySetFactory;
import com.kingdee.eas.hr.ats.HolidayPolicySetInfo;
import com.kingdee.eas.hr.ats.HolidayTypeCollection;
import com.kingdee.eas.hr.ats.HolidayTypeFactory;
import com.kingdee.eas.hr.ats.HolidayTypeUnitEnum;
import com.kingdee.eas.hr.ats.IAtsLeaveBill;
import com.kingdee.eas.hr.base.HRBillStateEnum;
import com.kingdee.eas.hr.emp.PersonPositionCollection;
import com.kingdee.eas.hr.emp.PersonPositionFactory;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.eas.util.app.ContextUtil;
import com.kingdee.shr.ats.web.util.HRTimeWebUtils;
import com.kingdee.util.DateTimeUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SubmitHolidayService implements IHRMsfService {
	/**
	 * Each handled case returns a Map<String,String>, but BOSException, EASBizException and the
	 * NumberFormatException from an unparsable leaveLength are not caught and reach the caller
	 * instead of a code.
	 */
	public Object process(Context context, Map map) throws EASBizException,
			BOSException {
		// Keys are checked one at a time and the first missing one decides the reply: a map
		// lacking both personNumber and beginTime gets code 0001 only. Only null is rejected here,
		// and an empty string is left to the later lookups and parsers.
		Object personNumberValue = map.get("personNumber");
		Map<String, String> result = new HashMap();
		if (personNumberValue == null) {
			result.put("msg", "人员编码不能为空");
			result.put("code", "0001");
			return result;
		}
		// String.valueOf accepts any value type, so a numeric 1001 becomes the text "1001" before
		// lookup.
		String personNumber = String.valueOf(personNumberValue);
		Object holidayTypeNameValue = map.get("holidayTypeName");
		if (holidayTypeNameValue == null) {
			result.put("msg", "假期类型不能为空");
			result.put("code", "0002");
			return result;
		}
		String holidayTypeName = String.valueOf(holidayTypeNameValue);
		Object applyDateValue = map.get("applyDate");
		if (applyDateValue == null) {
			result.put("msg", "申请日期不能为空");
			result.put("code", "0003");
			return result;
		}
		String applyDateText = String.valueOf(applyDateValue);
		Object leaveLengthValue = map.get("leaveLength");
		if (leaveLengthValue == null) {
			result.put("msg", "请假长度不能为空");
			result.put("code", "0004");
			return result;
		}
		String leaveLengthText = String.valueOf(leaveLengthValue);
		Object beginTimeValue = map.get("beginTime");
		if (beginTimeValue == null) {
			result.put("msg", "开始时间不能为空");
			result.put("code", "0005");
			return result;
		}
		String beginTimeText = String.valueOf(beginTimeValue);
		Object endTimeValue = map.get("endTime");
		if (endTimeValue == null) {
			result.put("msg", "结束时间不能为空");
			result.put("code", "0006");
			return result;
		}
		String endTimeText = String.valueOf(endTimeValue);
		// Only WafBizException is turned into a reply below, and it carries the helper's own
		// message under code 0009.
		try {
			// The type is matched by exact name and the first match is used; because this runs
			// before the person lookup, a request with both an unknown type and an unknown person
			// gets 0007.
			HolidayTypeCollection holidayTypeCol = HolidayTypeFactory
					.getLocalInstance(context).getHolidayTypeCollection(
							getEqualsView("name", holidayTypeName));
			if (holidayTypeCol.size() == 0) {
				result.put("msg", "假期类型不存在");
				result.put("code", "0007");
				return result;
			}
			String holidayType = holidayTypeCol.get(0).getId().toString();

			String personId = getPersonIdByPersonNumber(context, personNumber);
			if (personId == null) {
				result.put("msg", "人员编码不存在");
				result.put("code", "0008");
				return result;
			}
			// applyDateText is already a String, so the short-string helper returns it unchanged
			// and stringToShortDate does the parsing, accepting slashes as separators.
			Date applyDate = stringToShortDate(dateObejectToShortString(applyDateText));
			// The text is kept at its given scale, so "1.5" becomes 1.5, and the same value is
			// used for both the planned and the real length.
			BigDecimal leaveLength = new BigDecimal(leaveLengthText);
			// A null policy means the person's policy set has no entry for this type; a missing
			// attendance file or policy set is thrown inside the helper, and all three end as
			// 0009.
			HolidayPolicyInfo policy = getHolidayPolicyInfoByPersonIdAndHolidayType(
					context, personId, holidayType);
			if (policy == null) {
				throw new WafBizException("该人员的假期制度中没有该假期类型!");
			}
			HolidayTypeUnitEnum holidayTypeUnit = policy.getUnit();
			PersonInfo personInfoEntry = getPersonDetailInfo(personId, context);
			// Unlike applyDate, no slash replacement happens for these two, so slash-separated
			// times fail the parse and come back as 0009.
			Timestamp beginTime = stringShortToTimestamp(dateObejectToLongString(beginTimeText));
			Timestamp endTime = stringShortToTimestamp(dateObejectToLongString(endTimeText));

			AtsLeaveBillInfo model = new AtsLeaveBillInfo();
			AtsLeaveBillEntryInfo modelEntry = new AtsLeaveBillEntryInfo();
			// The first position record supplies the department used for both the entry and the
			// header, plus the primary position.
			PersonPositionInfo personPositionInfoEntry = getAdminOrgUnitByPersonId(
					personInfoEntry.getId().toString(), context);
			if (personPositionInfoEntry == null) {
				throw new WafBizException("该人员没有任职信息!");
			}
			modelEntry.setAdminOrgUnit(personPositionInfoEntry.getPersonDep());
			modelEntry.setPerson(personInfoEntry);
			modelEntry.setPosition(personPositionInfoEntry.getPrimaryPosition());
			modelEntry.setBeginTime(beginTime);
			modelEntry.setEndTime(endTime);
			modelEntry.setLeaveLength(leaveLength);

			// The real begin, end and length are set equal to the requested values.
			modelEntry.setRealEndTime(endTime);
			modelEntry.setRealBeginTime(beginTime);
			modelEntry.setRealLeaveLength(leaveLength);

			modelEntry.setPolicy(policy);
			modelEntry.setRealUnit(holidayTypeUnit);
			model.setApplyDate(applyDate);
			model.getEntries().add(modelEntry);
			// bizDate is today truncated to midnight, while the number below carries the current
			// time to the second.
			Date nowDate = DateTimeUtils.truncateDate(new Date());
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 24小时的hh=HH
			String timeNum = sdf.format(new Date());
			// The number is "QJ-", the formatted current time, "-", then System.nanoTime();
			// nanoTime has an arbitrary origin, so it only separates bills created within the same
			// second and does not tell time.
			String number = "QJ-" + timeNum + "-" + System.nanoTime();// 生成纳秒级精度的单据编码
			model.setNumber(number);
			model.setAdminOrg(personPositionInfoEntry.getPersonDep());
			model.setProposer(personInfoEntry);
			model.setIsMultiEntry(Boolean.FALSE);
			// The HR unit comes from the calling context, not from the person.
			model.setHrOrgUnit(ContextUtil.getCurrentHRUnit(context));
			model.setBizDate(nowDate);
			// The bill is marked audited and of the common submit type before it is handed to
			// submitEffect.
			model.setBillState(HRBillStateEnum.AUDITED);
			model.setBillType(BillSubmitTypeEnum.common);
			// The user is found by a user number equal to the person number; when none matches,
			// null is set as creator and last updater.
			UserInfo userInfo = getUserInfoByPersonNumber(context, personNumber);
			model.setCreator(userInfo);
			model.setLastUpdateUser(userInfo);
			IAtsLeaveBill iAtsLeaveBill = AtsLeaveBillFactory
					.getLocalInstance(context);
			iAtsLeaveBill.submitEffect(model);
		} catch (WafBizException e) {
			e.printStackTrace();
			result.put("msg", e.getMessage());
			result.put("code", "0009");
			return result;
		}

		// Reached only when submitEffect returns normally.
		result.put("msg", "success");
		result.put("code", "0000");
		return result;
	}

	// Builds a view filtering a single field by equality, keeping the value out of the query text
	private static EntityViewInfo getEqualsView(String field, String value) {
		EntityViewInfo view = new EntityViewInfo();
		FilterInfo filter = new FilterInfo();
		filter.getFilterItems().add(
				new FilterItemInfo(field, value, CompareType.EQUALS));
		view.setFilter(filter);
		return view;
	}

	/**
	 * Takes the first user whose number equals the person number, or null when there is none.
	 */
	private UserInfo getUserInfoByPersonNumber(Context context, String personNumber)
			throws BOSException, EASBizException {
		UserCollection usercol = UserFactory.getLocalInstance(context)
				.getUserCollection(getEqualsView("number", personNumber));
		return usercol.size() == 0 ? null : usercol.get(0);
	}

	/**
	 * Turns a date-like value into text: Strings pass unchanged, Date and Timestamp values go to
	 * the HRTimeWebUtils formatters, and null or any other type gives an empty string.
	 */
	public static String dateObejectToShortString(Object object)
			throws BOSException, EASBizException, WafBizException {
		if (object == null) {
			return "";
		}
		if (object instanceof String) {
			return (String) object;
		}
		if (object instanceof Date) {
			return HRTimeWebUtils.dateShortToString((Date) object);
		}
		if (object instanceof Timestamp)
			return HRTimeWebUtils.timestampToString((Timestamp) object);
		return "";
	}

	/**
	 * Replaces every '/' with '-' and parses as yyyy-MM-dd with the default lenient format, so
	 * month 13 rolls into the next year instead of failing, and text after the date, such as a
	 * time, is ignored and the result is midnight. A parse failure becomes a WafBizException
	 * naming the input.
	 */
	public static Date stringToShortDate(String str) throws WafBizException {
		Date date;

		if (str.indexOf("/") != -1) {
			str = str.replaceAll("/", "-");
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(str);
		} catch (Exception e) {
			throw new WafBizException("日期格式不正确:" + str);
		}
		return date;
	}

	/**
	 * Finds the person's first attendance file in state '1', follows its policy set, and returns
	 * the fully loaded policy for the given holiday type id, or null when the set has none; a
	 * missing file or missing policy set throws WafBizException.
	 */
	public static HolidayPolicyInfo getHolidayPolicyInfoByPersonIdAndHolidayType(
			Context ctx, String personId, String holidayType)
			throws BOSException, WafBizException, EASBizException {
		// Only the first matching attendance file is used, even when several are active.
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory
				.getLocalInstance(ctx).getAttendanceFileCollection(
						" where proposer.id='" + personId
								+ "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		// The set is reloaded by id selecting only id, and that id then filters the policies.
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory
				.getLocalInstance(ctx).getHolidayPolicySetInfo(
						" select id  where id='"
								+ attendanceFileColl.get(0)
										.getHolidayPolicySet().getId()
										.toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory
				.getLocalInstance(ctx)
				.getHolidayPolicyCollection(
						" select id ,holidayType.id,holidayType.name where holidayPolicySet.id='"
								+ holidayPolicySetInfo.getId().toString()
								+ "' ");
		String holidayPolicyId = "";

		int size = policyColl.size();
		// A linear scan stops at the first policy whose holiday type id equals the requested one.
		for (int i = 0; i < size; i++) {
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId()
					.toString())) {
				holidayPolicyId = policyColl.get(i).getId().toString();
				break;
			}
		}
		// An empty id means no policy in the set covers this type.
		if ((holidayPolicyId.equals("")) || (holidayPolicyId == null)) {
			return null;
		}
		// The list query above selected only id and holiday type fields, so the chosen policy is
		// fetched again by id without a select clause before process reads its unit.
		HolidayPolicyCollection holidayPolicyColl = HolidayPolicyFactory
				.getLocalInstance(ctx).getHolidayPolicyCollection(
						" where id = '" + holidayPolicyId + "' ");
		return holidayPolicyColl.size() == 0 ? null : holidayPolicyColl.get(0);
	}

	/**
	 * A ':' in the text selects "yyyy-MM-dd HH:mm", otherwise "yyyy-MM-dd" at midnight.
	 * Non-lenient parsing rejects out-of-range fields such as day 31 of a 30-day month, while
	 * trailing seconds after the minutes are ignored by parse. A ParseException becomes a
	 * WafBizException naming the input.
	 */
	public static Timestamp stringShortToTimestamp(String tsStr) throws WafBizException {
		DateFormat format = new SimpleDateFormat(tsStr.indexOf(":") != -1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
		format.setLenient(false);
		Timestamp ts;
		try {
			ts = new Timestamp(format.parse(tsStr).getTime());
		} catch (ParseException e) {
			throw new WafBizException("日期格式不正确:" + tsStr);
		}
		return ts;
	}

	/**
	 * Same as the short variant except that a Date goes through dateLongToString.
	 */
	public static String dateObejectToLongString(Object object)
			throws BOSException, EASBizException, WafBizException {
		if (object == null) {
			return "";
		}
		if (object instanceof String) {
			return (String) object;
		}
		if (object instanceof Date) {
			return HRTimeWebUtils.dateLongToString((Date) object);
		}
		if (object instanceof Timestamp)
			return HRTimeWebUtils.timestampToString((Timestamp) object);
		return "";
	}

	/**
	 * Loads the person by primary key with only the listed fields; a null id or any exception
	 * during loading gives null.
	 */
	public static PersonInfo getPersonDetailInfo(String personID, Context ctx) {
		PersonInfo personInfo = null;
		if (personID == null)
			return null;
		SelectorItemCollection sic = new SelectorItemCollection();
		sic.add(new SelectorItemInfo("employeeType.id"));
		sic.add(new SelectorItemInfo("employeeType.name"));
		sic.add(new SelectorItemInfo("employeeType.number"));

		sic.add(new SelectorItemInfo("employeeClassify.id"));

		sic.add(new SelectorItemInfo("id"));
		sic.add(new SelectorItemInfo("name"));
		sic.add(new SelectorItemInfo("number"));
		try {
			personInfo = PersonFactory.getLocalInstance(ctx).getPersonInfo(
					new ObjectUuidPK(personID), sic);
		} catch (Exception ex) {
		}

		return personInfo;
	}

	/**
	 * Returns the first position record for the person with department and primary-position fields
	 * selected; a BOSException or no rows gives null, which process reports as a missing position.
	 */
	public static PersonPositionInfo getAdminOrgUnitByPersonId(String personID,
			Context ctx) {
		if (personID == null) {
			return null;
		}
		PersonPositionInfo personPositionInfo = null;
		StringBuffer oqlb = new StringBuffer();
		oqlb.append("select ");
		oqlb.append("id,");
		oqlb.append("person.number,");
		oqlb.append("person.name,");
		oqlb.append("personDep.id,");
		oqlb.append("personDep.name,");
		oqlb.append("personDep.number,");
		oqlb.append("personDep.longnumber,");
		oqlb.append("personDep.displayName,");
		oqlb.append("primaryPosition.id,");
		oqlb.append("primaryPosition.name,");
		oqlb.append("primaryPosition.number");
		oqlb.append(" where person.id='");
		oqlb.append(personID);
		oqlb.append("'");

		PersonPositionCollection c = null;
		try {
			c = PersonPositionFactory.getLocalInstance(ctx)
					.getPersonPositionCollection(oqlb.toString());
		} catch (BOSException e) {
		}
		if ((c != null) && (c.size() > 0)) {
			personPositionInfo = c.get(0);
		}
		return personPositionInfo;
	}

	/**
	 * Returns the id of the first person whose number matches, or null when none does.
	 */
	public static String getPersonIdByPersonNumber(Context ctx,
			String personNumber) throws BOSException {
		PersonCollection personColl = PersonFactory.getLocalInstance(ctx)
				.getPersonCollection(getEqualsView("number", personNumber));
		if (personColl.size() == 0) {
			return null;
		}
		String personId = personColl.get(0).getId().toString();
		return personId;
	}
}
