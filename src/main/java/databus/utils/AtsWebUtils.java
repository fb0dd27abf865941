/*
 * Static helpers for attendance and holiday web pages: they look up legal holidays and calendar
 * templates, a person's enabled attendance file, holiday policies and holiday limit records,
 * default shift or policy records for an org, org-range SQL for the current user, punch-card
 * times, and workflow state. Most person lookups follow one chain: the enabled attendance file
 * (attendFileState '1'), then its holiday policy set, then that set's policies, then limit rows
 * filtered by proposer, type and a date window. The context comes either from the caller or from
 * WafContext for the current request. Default records are resolved by trimming an org long number
 * at its '!' separators until an ancestor has one. Many methods print and swallow exceptions and
 * then return an empty collection, a blank info object or null.
 */
package databus.utils;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.bos.metadata.data.SortType;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.metadata.entity.FilterInfo;
import com.kingdee.bos.metadata.entity.FilterItemInfo;
import com.kingdee.bos.metadata.entity.SelectorItemCollection;
import com.kingdee.bos.metadata.entity.SelectorItemInfo;
import com.kingdee.bos.metadata.entity.SorterItemCollection;
import com.kingdee.bos.metadata.entity.SorterItemInfo;
import com.kingdee.bos.metadata.query.util.CompareType;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.bos.webframework.context.WafContext;
import com.kingdee.bos.webframework.exception.WafBizException;
import com.kingdee.bos.webframework.exception.WafException;
import com.kingdee.bos.workflow.ProcessInstInfo;
import com.kingdee.bos.workflow.metas.ProcInstBizObjCollection;
import com.kingdee.bos.workflow.metas.ProcInstBizObjFactory;
import com.kingdee.bos.workflow.service.ormrpc.EnactmentServiceFactory;
import com.kingdee.bos.workflow.service.ormrpc.IEnactmentService;
import com.kingdee.eas.base.job.JobInstInfo;
import com.kingdee.eas.base.message.util.StringUtil;
import com.kingdee.eas.basedata.org.AdminOrgUnitCollection;
import com.kingdee.eas.basedata.org.AdminOrgUnitFactory;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.person.PersonCollection;
import com.kingdee.eas.basedata.person.PersonFactory;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;
import com.kingdee.eas.hr.ats.AtsOverTimeBillEntryInfo;
import com.kingdee.eas.hr.ats.AtsOverTimeBillInfo;
import com.kingdee.eas.hr.ats.AtsShiftCollection;
import com.kingdee.eas.hr.ats.AtsShiftFactory;
import com.kingdee.eas.hr.ats.AtsShiftInfo;
import com.kingdee.eas.hr.ats.AtsShiftItemCollection;
import com.kingdee.eas.hr.ats.AtsTakeWorkingCollection;
import com.kingdee.eas.hr.ats.AtsTakeWorkingFactory;
import com.kingdee.eas.hr.ats.AtsTakeWorkingInfo;
import com.kingdee.eas.hr.ats.AttenceCycleInfo;
import com.kingdee.eas.hr.ats.AttencePolicyCollection;
import com.kingdee.eas.hr.ats.AttencePolicyFactory;
import com.kingdee.eas.hr.ats.AttencePolicyInfo;
import com.kingdee.eas.hr.ats.AttendanceCenterFactory;
import com.kingdee.eas.hr.ats.AttendanceCenterInfo;
import com.kingdee.eas.hr.ats.AttendanceFileCollection;
import com.kingdee.eas.hr.ats.AttendanceFileFactory;
import com.kingdee.eas.hr.ats.CalendarTemplCollection;
import com.kingdee.eas.hr.ats.CalendarTemplFactory;
import com.kingdee.eas.hr.ats.CalendarTemplInfo;
import com.kingdee.eas.hr.ats.CalendarTemplItemCollection;
import com.kingdee.eas.hr.ats.CalendarTemplItemInfo;
import com.kingdee.eas.hr.ats.HolidayLimitCollection;
import com.kingdee.eas.hr.ats.HolidayLimitFactory;
import com.kingdee.eas.hr.ats.HolidayLimitInfo;
import com.kingdee.eas.hr.ats.HolidayPolicyCollection;
import com.kingdee.eas.hr.ats.HolidayPolicyFactory;
import com.kingdee.eas.hr.ats.HolidayPolicyInfo;
import com.kingdee.eas.hr.ats.HolidayPolicySetCollection;
import com.kingdee.eas.hr.ats.HolidayPolicySetFactory;
import com.kingdee.eas.hr.ats.HolidayPolicySetInfo;
import com.kingdee.eas.hr.ats.HolidayTypeCollection;
import com.kingdee.eas.hr.ats.HolidayTypeFactory;
import com.kingdee.eas.hr.ats.HolidayTypeInfo;
import com.kingdee.eas.hr.ats.IAtsShift;
import com.kingdee.eas.hr.ats.IAtsTakeWorking;
import com.kingdee.eas.hr.ats.IAttencePolicy;
import com.kingdee.eas.hr.ats.IHolidayPolicySet;
import com.kingdee.eas.hr.ats.LegalHolidayCollection;
import com.kingdee.eas.hr.ats.LegalHolidayFactory;
import com.kingdee.eas.hr.ats.LegalHolidayInfo;
import com.kingdee.eas.hr.ats.LegalHolidayItemCollection;
import com.kingdee.eas.hr.ats.PunchCardRecordCollection;
import com.kingdee.eas.hr.ats.PunchCardRecordFactory;
import com.kingdee.eas.hr.ats.PunchCardRecordInfo;
import com.kingdee.eas.hr.ats.ScheduleShiftInfo;
import com.kingdee.eas.hr.ats.ScheduleShiftItemCollection;
import com.kingdee.eas.hr.ats.ScheduleShiftItemFactory;
import com.kingdee.eas.hr.ats.ScheduleShiftItemInfo;
import com.kingdee.eas.hr.ats.WorkCalendarInfo;
import com.kingdee.eas.hr.ats.util.AtsDateUtils;
import com.kingdee.eas.hr.ats.util.AtsServerUtils;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.eas.util.app.DbUtil;
import com.kingdee.jdbc.rowset.IRowSet;
import com.kingdee.shr.ats.web.util.DynaSummaryResultHelper;
import com.kingdee.shr.ats.web.util.HRTimeWebUtils;
import com.kingdee.shr.ats.web.util.SHRBillUtil;
import com.kingdee.util.UuidException;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AtsWebUtils {
	public final static String LEAVE_ITEM_ID_YEAR = "00000000-0000-0000-0000-000000000008649E3405";
	/**
	 * Several lookups below compare this value with a policy's holidayType id to pick the policy
	 * of that type out of a holiday policy set.
	 */
	public final static String ATS_HOLIDAYTYPE_YEAR_ID = "3T54RtSQRIqAL6cffMh60P0tUpg=";
	public final static String ATS_HOLIDAYTYPE_OTHERTYPE_ID = "Fmvdo5IKS6GcvMmbKW0oZclQZlY=";

	/**
	 * User-facing messages for discarding bills: one rejects bills still in the not-submitted
	 * state, one rejects approved bills, and one asks for bills that are unapproved or in
	 * approval.
	 */
	public final static String noSubmit_msg = "您选择的单据中包含状态为'未提交'的单据,不能废弃未提交的单据";

	public final static String approve_msg = "您选择的单据中包含状态为'审核通过'的单据,不能废弃审核通过的单据";

	public final static String global_msg = "请选择状态为'未审批'或'审批中'的单据。";
	/**
	 * Separator placed between a cycle end date and a time-of-day tail in
	 * getHolidayLimitInfoByPersonId(Context, String).
	 */
	public final static String split = " ";

	/**
	 * Expands every item of a legal holiday into single day strings and joins them with commas. An
	 * item running from day D to day D+2 adds "D,D+1,D+2". An item whose end is before its start
	 * adds nothing. On a BOSException the string built so far, normally empty, is returned.
	 */
	public static String getLegalHolidayDates(LegalHolidayInfo legalHolidayInfo) {
		Context ctx = WafContext.getInstance().getContext();
		String res = "";
		try {
			// The holiday is reloaded by id so that its items are loaded; the first row is used,
			// so the id must exist.
			LegalHolidayCollection legalHolidayCollection = LegalHolidayFactory.getLocalInstance(ctx)
					.getLegalHolidayCollection(" where id='" + legalHolidayInfo.getId() + "' ");
			LegalHolidayInfo legalInfo = legalHolidayCollection.get(0);
			LegalHolidayItemCollection legalHolidayItemCollection = legalInfo.getItems();
			for (int i = 0; i < legalHolidayItemCollection.size(); i++) {
				Date beginDate = legalHolidayItemCollection.get(i).getStartDate();
				Date endDate = legalHolidayItemCollection.get(i).getEndDate();
				// A one-day item contributes just its start date.
				if (beginDate.getTime() == endDate.getTime()) {
					res += HRTimeWebUtils.dateShortToString(beginDate) + ",";
				} else if (endDate.getTime() - beginDate.getTime() > 0) {
					List list = new ArrayList();
					long diffdays = HRTimeWebUtils.getDaysBetweenTwoDate(endDate, beginDate);
					// diffdays counts the days between the dates, so diffdays + 1 entries cover
					// both ends; k = 0 is the start date itself and each later k is that many days
					// after it.
					for (int k = 0; k < diffdays + 1; k++) {
						if (k == 0) {
							list.add(HRTimeWebUtils.dateShortToString(beginDate));
						} else {
							String afterSomeDay = HRTimeWebUtils.getAfterDay(HRTimeWebUtils.dateShortToString(beginDate), k);
							list.add(afterSomeDay);
						}
					}
					for (int k = 0; k < list.size(); k++) {
						res = res + list.get(k) + ",";
					}
				}
			}
			// Drops the trailing comma left by the loop; a result with no days stays empty.
			if (res.endsWith(",")) {
				res = res.substring(0, res.length() - 1);
			}
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Returns the day-type value of the template item whose week value equals weeknum. The
	 * template is reloaded by id and its items are sorted by sortNo first, so when several items
	 * share a week value the lowest sortNo wins. Returns 0 when nothing matches or the load
	 * throws.
	 */
	public static int getCalendarTemplDayType(CalendarTemplInfo calendarTemplInfo, int weeknum) {
		Context ctx = WafContext.getInstance().getContext();
		int dateTypeValue = 0;
		try {
			CalendarTemplCollection calendarTemplCollection = CalendarTemplFactory.getLocalInstance(ctx)
					.getCalendarTemplCollection(" where id='" + calendarTemplInfo.getId() + "' ");
			CalendarTemplInfo calinfo = calendarTemplCollection.get(0);
			CalendarTemplItemCollection calendarTemplItemCollection = calinfo.getItems();
			if (calendarTemplItemCollection != null) {
				calendarTemplItemCollection.sort("sortNo");
			}
			for (int i = 0; i < calendarTemplItemCollection.size(); i++) {
				int weekValue = calendarTemplItemCollection.get(i).getWeek().getValue();
				if (weekValue == weeknum) {
					dateTypeValue = calendarTemplItemCollection.get(i).getDayType().getValue();
					return dateTypeValue;
				}
			}
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return dateTypeValue;
	}

	/**
	 * Alternating lookup over a template whose items are indexed by sortNo. Each item goes into
	 * slot sortNo - 1, so sortNo values must run 1..size without gaps. The first item whose week
	 * value equals weeknum is found. visitedArray[weeknum] flips between 0 and 1 on each call, so
	 * calls alternate between that item and the item seven slots later. Example: weeknum 3 first
	 * matches slot 2; the first call returns slot 2's day type and sets the flag, the next returns
	 * slot 9's and clears it. visitedArray must be longer than weeknum.
	 */
	public static int getCalendarTemplDayType(CalendarTemplItemCollection calendarTemplItemCollection, int weeknum,
			int[] visitedArray) {
		int dateTypeValue = 0;
		CalendarTemplItemInfo[] itemList = new CalendarTemplItemInfo[calendarTemplItemCollection.size()];
		for (int i = 0; i < calendarTemplItemCollection.size(); i++) {
			int weekValue = calendarTemplItemCollection.get(i).getSortNo();
			// Positions come from sortNo, not from collection order, so the scan below sees the
			// items in template sequence.
			itemList[weekValue - 1] = calendarTemplItemCollection.get(i);
		}

		for (int i = 0; i < itemList.length; i++) {
			int weekValue = itemList[i].getWeek().getValue();
			if (weekValue == weeknum) {
				if (visitedArray[weeknum] == 0) {
					dateTypeValue = itemList[i].getDayType().getValue();
					visitedArray[weeknum] = 1;
				} else {
					// Seven slots later is the same week value one run of seven items further on;
					// the flag goes back to 0 so the next call returns the earlier item again.
					dateTypeValue = itemList[(i + 7)].getDayType().getValue();
					visitedArray[weeknum] = 0;
				}
				break;
			}
		}

		return dateTypeValue;
	}
	/**
	 * Maps every day covered by the holiday's items to that item's holiday name and returns the
	 * name for the given date, or the literal "not Found". Later items overwrite earlier ones on
	 * shared days. It uses the remote factory instead of a context and lets BOSException
	 * propagate.
	 */
	public static String getHolidayName(Date date,BOSUuid holidayId) throws BOSException
	{
		LegalHolidayCollection legalHolidayCollection = LegalHolidayFactory.getRemoteInstance()
				.getLegalHolidayCollection(" where id='" + holidayId + "' ");
		LegalHolidayInfo legalInfo = legalHolidayCollection.get(0);
		LegalHolidayItemCollection legalHolidayItemColl = legalInfo.getItems();
		Map<String, String> holidayMap=new HashMap<String, String>();
		String result="";
		for (int i = 0; i < legalHolidayItemColl.size(); i++) {
			Date beginDate = legalHolidayItemColl.get(i).getStartDate();
			Date endDate = legalHolidayItemColl.get(i).getEndDate();
			String holidayName = legalHolidayItemColl.get(i).getHolidayName();
			List<String> list = new ArrayList<String>();
			// Each item's range is expanded the same way as in getLegalHolidayDates, with the
			// start day at k = 0 and diffdays + 1 days in all.
			long diffdays = HRTimeWebUtils.getDaysBetweenTwoDate(endDate, beginDate);
			for (int k = 0; k < diffdays + 1; k++) {
				String afterSomeDay = HRTimeWebUtils.getAfterDay(HRTimeWebUtils.dateShortToString(beginDate), k);
				list.add(afterSomeDay);
			}
			for (int k = 0; k < list.size(); k++) {
				holidayMap.put(list.get(k), holidayName);
			}
		}
		// Keys are short date strings, so only the day part of date matters and the time of day is
		// ignored.
		if(holidayMap.containsKey(HRTimeWebUtils.dateShortToString(date)))
		{
			result=holidayMap.get(HRTimeWebUtils.dateShortToString(date));
		}else
		{
			result="not Found";
		}
		return result;
	}
	/**
	 * Enabled attendance files (attendFileState '1') whose proposer has this id; an empty
	 * collection comes back when the query throws.
	 */
	public static AttendanceFileCollection getAttendanceFileByPersonId(String personId) {
		Context ctx = WafContext.getInstance().getContext();
		AttendanceFileCollection attendanceFileColl = new AttendanceFileCollection();
		try {
			attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx).getAttendanceFileCollection(
					" where proposer.id='" + personId + "' and attendFileState='1' ");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return attendanceFileColl;
	}

	/**
	 * Same as the id lookup, but matches on the proposer's number.
	 */
	public static AttendanceFileCollection getAttendanceFileByNumber(String number) {
		Context ctx = WafContext.getInstance().getContext();
		AttendanceFileCollection attendanceFileColl = new AttendanceFileCollection();
		try {
			attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx).getAttendanceFileCollection(
					" where proposer.number='" + number + "' and attendFileState='1' ");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return attendanceFileColl;
	}

	/**
	 * Finds the attendance center of the first enabled attendance file of the person. Returns null
	 * when the person has no enabled file or when the center lookup throws, so callers must check
	 * for null.
	 */
	public static AttendanceCenterInfo getAttendanceCenterByPersonId(String personId) {
		Context ctx = WafContext.getInstance().getContext();
		AttendanceFileCollection attendanceFileColl = new AttendanceFileCollection();
		try {
			attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx).getAttendanceFileCollection(
					" where proposer.id='" + personId + "' and attendFileState='1' ");
			if (attendanceFileColl.size() == 0) {
				// This exception is caught by the catch below and only printed, so the method goes
				// on and returns null instead of throwing.
				throw new WafBizException("该人员还没有建立假期档案/考勤档案或者考勤档案是禁用的!");
			}

		} catch (BOSException e) {
			e.printStackTrace();
		} catch (WafBizException e) {
			e.printStackTrace();
		}
		AttendanceCenterInfo centerInfo = null;
		try {
			// The size check skips the center lookup when no file was found or the file query
			// failed.
			if (attendanceFileColl.size() > 0) {
				centerInfo = AttendanceCenterFactory.getLocalInstance(ctx).getAttendanceCenterInfo(
						" where id='" + attendanceFileColl.get(0).getAttendCenter().getId().toString() + "' ");
			}
		} catch (EASBizException e) {
			e.printStackTrace();
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return centerInfo;
	}

	/**
	 * Returns the first enabled policy for the holiday type within the attendance center, or null
	 * when none exists or the query throws. The WafBizException for the empty case is caught here
	 * and only printed.
	 */
	public static HolidayPolicyInfo getHolidayPolicyByHolidayTypeId(String holidayTypeId, String attendanceCenterId) {
		Context ctx = WafContext.getInstance().getContext();
		HolidayPolicyCollection holidayPolicyCollection = new HolidayPolicyCollection();
		HolidayPolicyInfo holidayPolicyInfo = null;
		try {
			holidayPolicyCollection = HolidayPolicyFactory.getLocalInstance(ctx)
					.getHolidayPolicyCollection(" where holidayType='" + holidayTypeId + "'  and  attendanceCenter='"
							+ attendanceCenterId + "'  and enable='1' ");
			if (holidayPolicyCollection.size() == 0) {
				throw new WafBizException("该假期类型没有可用的假期制度!");
			} else {
				holidayPolicyInfo = holidayPolicyCollection.get(0);
			}
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (WafBizException e) {
			e.printStackTrace();
		}

		return holidayPolicyInfo;
	}

	/**
	 * Loads one holiday policy by id in the current request's context; null when the lookup throws
	 * a business or BOS exception.
	 */
	public static HolidayPolicyInfo getHolidayPolicyInfoById(String holidayPolicyId) {
		Context ctx = WafContext.getInstance().getContext();
		HolidayPolicyInfo holidayPolicyInfo = null;
		try {
			holidayPolicyInfo = HolidayPolicyFactory.getLocalInstance(ctx)
					.getHolidayPolicyInfo(" where id='" + holidayPolicyId + "'   ");
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		return holidayPolicyInfo;
	}

	/**
	 * Same as the single-argument version but uses the caller's context, so it can run outside a
	 * web request.
	 */
	public static HolidayPolicyInfo getHolidayPolicyInfoById(Context ctx, String holidayPolicyId) {
		HolidayPolicyInfo holidayPolicyInfo = null;
		try {
			holidayPolicyInfo = HolidayPolicyFactory.getLocalInstance(ctx)
					.getHolidayPolicyInfo(" where id='" + holidayPolicyId + "'  ");
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		return holidayPolicyInfo;
	}

	/**
	 * Rounds to two decimals with half-up rounding: 1.005 becomes 1.01 and 2.344 becomes 2.34. A
	 * null argument is not accepted.
	 */
	public static BigDecimal setBigDecimalScale(BigDecimal bigDecimal) {
		return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Resolves a person's limit for the holiday type in ATS_HOLIDAYTYPE_YEAR_ID through the chain
	 * person, attendance center, enabled policy for that type in the center, limit row. The
	 * helpers it calls swallow their own errors and return null, so each null is turned into a
	 * WafBizException here. When several limits match, the first is returned.
	 */
	public static HolidayLimitInfo getHolidayLimitInfoByPersonId(String personId) throws BOSException, WafBizException {
		Context ctx = WafContext.getInstance().getContext();
		HolidayLimitInfo holidayLimitInfo = null;
		AttendanceCenterInfo centerInfo = getAttendanceCenterByPersonId(personId);
		if (centerInfo == null) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案或者考勤档案是禁用的!");
		}
		HolidayPolicyInfo holidayPolicyInfo = getHolidayPolicyByHolidayTypeId(ATS_HOLIDAYTYPE_YEAR_ID,
				centerInfo.getId().toString());
		if (holidayPolicyInfo == null) {
			throw new WafBizException("该假期类型没有可用的假期制度!");
		}
		String policyId = holidayPolicyInfo.getId().toString();
		// The limit must match the person, the center and the policy; any one of them being
		// different excludes the row.
		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(" where proposer='" + personId + "' and   attendCenter='"
						+ centerInfo.getId().toString() + "'  and holidayPolicy='" + policyId + "'   ");
		if (holidayLimitCollection.size() == 0) {
			throw new WafBizException("该人员没有有效的假期额度信息!");
		} else {
			holidayLimitInfo = holidayLimitCollection.get(0);
		}
		return holidayLimitInfo;
	}

	/**
	 * Picks the limit whose cycle ends earliest. Each limit's cycle end date gets " 00:00:00"
	 * appended, the smallest string is chosen by getMinData, and it is converted back with
	 * getDateFromLongString. The limits with that cycle end date are then reloaded and the first
	 * is returned, or null when none. Example: two limits whose cycles end a year apart give the
	 * earlier one.
	 */
	public static HolidayLimitInfo getHolidayLimitInfoByPersonId(Context ctx, String personId) throws BOSException {

		String tail = "00:00:00";
		HolidayLimitCollection holidayLimitColl = AtsServerUtils.getHolidayLimitCollInfoByPersonId(ctx, personId);
		List cycleList = new ArrayList();
		for (int i = 0; i < holidayLimitColl.size(); i++) {
			cycleList.add(holidayLimitColl.get(i).getCycleEndDate() + split + tail);
		}
		String minCycleEndDate = AtsServerUtils.getMinData(cycleList);
		minCycleEndDate = AtsDateUtils.getDateFromLongString(minCycleEndDate);
		HolidayLimitInfo holidayLimitInfo = null;
		HolidayLimitCollection limitCollection = AtsServerUtils.getHolidayLimitInfoByCycleEndDateAndPersonId(ctx, personId,
				minCycleEndDate);
		if (limitCollection.size() > 0) {
			holidayLimitInfo = limitCollection.get(0);
		}

		return holidayLimitInfo;
	}

	/**
	 * Validates that the person has an enabled attendance file with a holiday policy set, and
	 * throws WafBizException otherwise. It then loads that set and its policies. The returned
	 * collection is every limit row of the person, filtered by proposer alone.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonId(Context ctx, String personId)
			throws BOSException, WafBizException {
		HolidayPolicySetInfo holidayPolicySetInfo = new HolidayPolicySetInfo();
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		// Only the first enabled file is used, both for this check and for the holiday policy set.
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		try {
			holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
					" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" where holidayPolicySet='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicy = new HolidayPolicyInfo();
		// Here the exception is thrown and caught at once, so an empty policy set is only printed
		// and the method goes on.
		if (policyColl.size() == 0) {
			try {
				throw new WafBizException("获取额度信息失败,请确认该人员对应的假期额度信息状态是否生效!");
			} catch (WafBizException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < policyColl.size(); i++) {
			if (AtsWebUtils.ATS_HOLIDAYTYPE_YEAR_ID.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicy = policyColl.get(i);
			}
		}
		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(" where proposer='" + personId + "'    ");
		return holidayLimitCollection;
	}

	/**
	 * Same validation as getHolidayLimitCollectionByPersonId, but returns only the person's limits
	 * under the given policy id. The policy id comes before the person id in the parameter list.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndType(Context ctx, String holidayPolicyId,
			String personId) throws BOSException, WafBizException {
		HolidayPolicySetInfo holidayPolicySetInfo = new HolidayPolicySetInfo();
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		try {
			holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
					" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" where holidayPolicySet='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicy = new HolidayPolicyInfo();
		if (policyColl.size() == 0) {
			try {
				throw new WafBizException("获取额度信息失败,请确认该人员对应的假期额度信息状态是否生效!");
			} catch (WafBizException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < policyColl.size(); i++) {
			if (AtsWebUtils.ATS_HOLIDAYTYPE_YEAR_ID.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicy = policyColl.get(i);
			}
		}
		// The limit query filters on holidayPolicy.id, so rows of other policies of the same
		// holiday type are excluded.
		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(" where proposer='" + personId + "' and holidayPolicy.id ='" + holidayPolicyId
						+ "'");
		return holidayLimitCollection;
	}

	/**
	 * Validates the file and policy set and throws when the set has no policies. It takes the
	 * first policy in the set whose holiday type equals holidayType, then returns the person's
	 * limits of that policy's holiday type. The match comes from the set, but the limits are
	 * filtered by type, not by policy id.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndHolidayType(Context ctx, String personId,
			String holidayType) throws BOSException, WafBizException {
		HolidayPolicySetInfo holidayPolicySetInfo = new HolidayPolicySetInfo();
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		try {
			holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
					" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" where holidayPolicySet='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicy = new HolidayPolicyInfo();
		if (policyColl.size() == 0) {
			throw new WafBizException("获取额度信息失败,请确认该人员对应的假期额度信息状态是否生效!");
		}
		for (int i = 0; i < policyColl.size(); i++) {
			// break keeps the first matching policy; the year-type lookups above keep the last
			// match instead.
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicy = policyColl.get(i);
				break;
			}
		}
		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(" where proposer='" + personId + "' and   holidayPolicy.holidayType='"
						+ holidayPolicy.getHolidayType().getId().toString() + "'    ");
		return holidayLimitCollection;
	}

	/**
	 * Validates the attendance file and policy set like its siblings, then returns the person's
	 * limits whose policy has the given holiday type id. The type id goes into the query as it was
	 * passed.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndHolidayTypeId(Context ctx, String personId,
			String holidayTypeId) throws BOSException, WafBizException {
		HolidayPolicySetInfo holidayPolicySetInfo = new HolidayPolicySetInfo();
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		try {
			holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
					" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		} catch (EASBizException e) {
			e.printStackTrace();
		}
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" where holidayPolicySet='" + holidayPolicySetInfo.getId().toString() + "' ");
		if (policyColl.size() == 0) {
		}

		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(
						" where proposer='" + personId + "' and   holidayPolicy.holidayType='" + holidayTypeId + "'   ");
		return holidayLimitCollection;
	}

	/**
	 * Returns the limit of the person whose usable window covers the whole leave, choosing the
	 * earliest cycle when several do. The holiday policy set must contain a policy of the
	 * ATS_HOLIDAYTYPE_YEAR_ID type or a WafBizException is thrown. A limit's window runs from its
	 * effect date to the end of its delay date. Example: two limits both cover the leave and their
	 * cycles begin a year apart; the one with the earlier cycle begin is returned. It throws when
	 * no limit covers the leave.
	 */
	public static HolidayLimitInfo getMinHolidayLimitInfoByPersonIdAndStartEndTime(Context ctx, String personId, Timestamp startTime,
			Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(
						" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicyInfo = null;
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (AtsWebUtils.ATS_HOLIDAYTYPE_YEAR_ID.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyInfo = policyColl.get(i);
			}
		}
		if (holidayPolicyInfo == null) {
			throw new WafBizException("该人员没有对应的假期制度!");
		}

		long leaveBillStartTime = startTime.getTime();
		long leaveBillEndTime = endTime.getTime();
		boolean found = false;
		long limitBeginTime = 0;
		long limitEndTime = 0;
		// Candidates are every limit row of the person, of every type, not only the policy found
		// above.
		HolidayLimitCollection holidayLimitCollection = getHolidayLimitCollectionByPersonId(ctx, personId);
		HolidayLimitInfo holidayLimitInfo = new HolidayLimitInfo();
		for (int i = 0; i < holidayLimitCollection.size(); i++) {
			limitBeginTime = holidayLimitCollection.get(i).getEffectDate().getTime();
			// 86400000 ms is one day, so the window includes the whole delay date: a delay date at
			// midnight yields an end at the next midnight.
			limitEndTime = holidayLimitCollection.get(i).getDelayDate().getTime() + 86400000L;
			if (leaveBillStartTime >= limitBeginTime && leaveBillEndTime <= limitEndTime) {
				// found is false on the first hit, so the blank initial info, which has no cycle
				// begin date, is never compared.
				if (!found || holidayLimitCollection.get(i).getCycleBeginDate()
						.getTime() < holidayLimitInfo.getCycleBeginDate().getTime()) {
					holidayLimitInfo = holidayLimitCollection.get(i);
				}
				found = true;
			}
		}
		if (!found) {
			throw new WafBizException("该人员没有有效的假期额度信息!");
		}
		return holidayLimitInfo;
	}

	/**
	 * Returns the policy of type ATS_HOLIDAYTYPE_YEAR_ID from the person's holiday policy set,
	 * reloaded by its id. When several policies match, the id of the last one is used. It throws
	 * WafBizException for a missing file or set, and when the reload returns null.
	 */
	public static HolidayPolicyInfo getHolidayPolicyInfoByPersonId(Context ctx, String personId)
			throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}

		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(
						" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		String holidayPolicyId = new String();
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (AtsWebUtils.ATS_HOLIDAYTYPE_YEAR_ID.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyId = policyColl.get(i).getId().toString();
			}
		}
		HolidayPolicyInfo holidayPolicyInfo = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyInfo(" where id = '" + holidayPolicyId + "' ");
		if (holidayPolicyInfo == null) {
			throw new WafBizException("该人员没有对应的假期制度!");
		}

		return holidayPolicyInfo;
	}

	/**
	 * Returns the first policy in the person's set whose holiday type id equals holidayType,
	 * reloaded in full, or null when the set has no such policy. Only id and holiday-type fields
	 * are selected while searching, which keeps the scan light, so the full record is loaded
	 * separately at the end.
	 */
	public static HolidayPolicyInfo getHolidayPolicyInfoByPersonIdAndHolidayType(Context ctx, String personId,
			String holidayType) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(" select id  where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString()
						+ "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" select id ,holidayType.id,holidayType.name where holidayPolicySet.id='"
						+ holidayPolicySetInfo.getId().toString() + "' ");
		String holidayPolicyId = new String();
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyId = policyColl.get(i).getId().toString();
				break;
			}
		}
		// An empty id means no policy in the set had the requested type.
		if ((holidayPolicyId.equals("")) || (holidayPolicyId == null)) {
			return null;
		}
		HolidayPolicyCollection holidayPolicyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" where id = '" + holidayPolicyId + "' ");
		return holidayPolicyColl.size() == 0 ? null : holidayPolicyColl.get(0);
	}

	/**
	 * Returns 1 when at least one limit under the person's policy of this holiday type covers the
	 * leave from start to end, and 0 otherwise. The coverage rule is the same as in
	 * getMinHolidayLimitInfoByPersonIdAndStartEndTime: effect date up to the end of the delay
	 * date, both ends inclusive. When several policies match, the last one is used.
	 */
	public static int existHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(Context ctx, String personId,
			String holidayType, Timestamp startTime, Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
				" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicyInfo = new HolidayPolicyInfo();
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyInfo = policyColl.get(i);
			}
		}
		if (holidayPolicyInfo == null) {
			throw new WafBizException("该人员没有对应的假期制度!");
		}

		long leaveBillStartTime = startTime.getTime();
		long leaveBillEndTime = endTime.getTime();
		int found = 0;
		long limitBeginTime = 0;
		long limitEndTime = 0;
		// A policy that was never matched keeps the blank info with a null id, so an empty
		// collection is checked and the result is 0.
		HolidayLimitCollection holidayLimitCollection = holidayPolicyInfo.getId() == null ? new HolidayLimitCollection()
				: getHolidayLimitCollectionByPersonIdAndType(ctx, holidayPolicyInfo.getId().toString(), personId);
		HolidayLimitInfo holidayLimitInfo = new HolidayLimitInfo();
		for (int i = 0; i < holidayLimitCollection.size(); i++) {
			limitBeginTime = holidayLimitCollection.get(i).getEffectDate().getTime();
			limitEndTime = holidayLimitCollection.get(i).getDelayDate().getTime() + 86400000L;
			if ((leaveBillStartTime >= limitBeginTime) && (leaveBillEndTime <= limitEndTime)) {
				holidayLimitInfo = holidayLimitCollection.get(i);
				if (i > 0) {
					if (holidayLimitCollection.get(i).getCycleBeginDate()
							.getTime() < holidayLimitCollection.get(i - 1).getCycleBeginDate().getTime()) {
						holidayLimitInfo = holidayLimitCollection.get(i);
					}
				}
				found = 1;
			}
		}
		return found;
	}

	/**
	 * Returns every limit of the holiday type that covers the leave, or null when none does. Here
	 * the end must be strictly before the end of the delay date: a leave ending exactly at the
	 * next midnight is excluded, whereas the other window checks accept it.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndStartEndTime(Context ctx, String personId,
			String holidayType, Timestamp startTime, Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(
						" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicyInfo = new HolidayPolicyInfo();
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyInfo = policyColl.get(i);
			}
		}
		if (holidayPolicyInfo == null) {
			return null;
		}

		long leaveBillStartTime = startTime.getTime();
		long leaveBillEndTime = endTime.getTime();
		boolean found = false;
		long limitBeginTime = 0;
		long limitEndTime = 0;
		// Candidates come from the type-id lookup, so limits of every policy with this holiday
		// type are considered.
		HolidayLimitCollection holidayLimitCollection = getHolidayLimitCollectionByPersonIdAndHolidayTypeId(ctx, personId, holidayType);

		HolidayLimitCollection holidayLimitCollectionReturn = new HolidayLimitCollection();
		HolidayLimitInfo holidayLimitInfo = new HolidayLimitInfo();
		for (int i = 0; i < holidayLimitCollection.size(); i++) {
			limitBeginTime = holidayLimitCollection.get(i).getEffectDate().getTime();
			limitEndTime = holidayLimitCollection.get(i).getDelayDate().getTime() + 86400000L;
			if ((leaveBillStartTime >= limitBeginTime) && (leaveBillEndTime < limitEndTime)) {
				holidayLimitInfo = holidayLimitCollection.get(i);
				holidayLimitCollectionReturn.add(holidayLimitInfo);
				found = true;
			}
		}
		if (!found) {
			return null;
		}
		return holidayLimitCollectionReturn;
	}

	/**
	 * Returns the person's limits of any holiday type whose window (effect date to end of delay
	 * date, both inclusive) covers the whole leave. Returns null when the holiday policy set is
	 * empty or no limit covers the leave.
	 */
	public static HolidayLimitCollection getAllHolidayTypeHolidayLimitCollectionByPersonIdAndStartEndTime(Context ctx,
			String personId, Timestamp startTime, Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(
						" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");

		if (policyColl.size() == 0) {
			return null;
		}

		long leaveBillStartTime = startTime.getTime();
		long leaveBillEndTime = endTime.getTime();
		boolean found = false;
		long limitBeginTime = 0;
		long limitEndTime = 0;
		HolidayLimitCollection holidayLimitCollection = getHolidayLimitCollectionByPersonId(ctx, personId);

		HolidayLimitCollection holidayLimitCollectionReturn = new HolidayLimitCollection();
		HolidayLimitInfo holidayLimitInfo = new HolidayLimitInfo();
		for (int i = 0; i < holidayLimitCollection.size(); i++) {
			limitBeginTime = holidayLimitCollection.get(i).getEffectDate().getTime();
			limitEndTime = holidayLimitCollection.get(i).getDelayDate().getTime() + 86400000L;
			if ((leaveBillStartTime >= limitBeginTime) && (leaveBillEndTime <= limitEndTime)) {
				holidayLimitInfo = holidayLimitCollection.get(i);
				holidayLimitCollectionReturn.add(holidayLimitInfo);
				found = true;
			}
		}
		if (!found) {
			return null;
		}
		return holidayLimitCollectionReturn;
	}

	/**
	 * Returns the limits of the holiday type whose window contains the leave start or the leave
	 * end, both bounds inclusive. Example: with a window from E to the end of the delay date, a
	 * leave that starts before E and ends inside the window is returned. A leave that starts
	 * before E and ends after the window is not, since neither endpoint falls inside. Returns null
	 * when the set has no policy of this type or nothing matches.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndStartOrEndTime(Context ctx, String personId,
			String holidayType, Timestamp startTime, Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
				.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			throw new WafBizException("该人员还没有建立假期档案/考勤档案!");
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			throw new WafBizException("该人员还没有建立对应的假期制度!");
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx)
				.getHolidayPolicySetInfo(
						" where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection("  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		HolidayPolicyInfo holidayPolicyInfo = null;
		for (int i = 0, size = policyColl.size(); i < size; i++) {
			if (holidayType.equals(policyColl.get(i).getHolidayType().getId().toString())) {
				holidayPolicyInfo = policyColl.get(i);
				break;
			}
		}
		if (holidayPolicyInfo == null) {
			return null;
		}

		long leaveBillStartTime = startTime.getTime();
		long leaveBillEndTime = endTime.getTime();
		boolean found = false;
		long limitBeginTime = 0;
		long limitEndTime = 0;
		HolidayLimitCollection holidayLimitCollection = getHolidayLimitCollectionByPersonIdAndHolidayType(ctx, personId,
				holidayType);

		HolidayLimitCollection holidayLimitCollectionReturn = new HolidayLimitCollection();
		HolidayLimitInfo holidayLimitInfo = new HolidayLimitInfo();
		for (int i = 0; i < holidayLimitCollection.size(); i++) {
			limitBeginTime = holidayLimitCollection.get(i).getEffectDate().getTime();
			limitEndTime = holidayLimitCollection.get(i).getDelayDate().getTime() + 86400000L;
			// Either endpoint lying in [limitBeginTime, limitEndTime] is enough for the limit to
			// count.
			if (((leaveBillStartTime <= limitEndTime) && (leaveBillStartTime >= limitBeginTime)) || ((leaveBillEndTime <= limitEndTime) && (leaveBillEndTime >= limitBeginTime))) {
				holidayLimitInfo = holidayLimitCollection.get(i);
				holidayLimitCollectionReturn.add(holidayLimitInfo);
				found = true;
			}
		}
		if (!found) {
			return null;
		}
		return holidayLimitCollectionReturn;
	}

	/**
	 * Returns the person's limits of the holiday type whose cycle spans the leave: cycle begin at
	 * or before start and cycle end at or after end. Returns null when the person has no enabled
	 * file, has no policies in the set, or has no such limit; it does not throw for these cases.
	 */
	public static HolidayLimitCollection getHolidayLimitCollectionByPersonIdAndStartOrEndTimeAll(Context ctx, String personId,
			String holidayType, Timestamp startTime, Timestamp endTime) throws BOSException, WafBizException, EASBizException {
		if (checkAttendanceFileIsNull(ctx, personId)) {
			return null;
		}
		if (checkHolidayPolicyIsNull(ctx, personId)) {
			return null;
		}

		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(
						" where  proposer='" + personId + "' and   holidayPolicy.holidayType='" + holidayType + "' and cycleBeginDate <= '"
								+ startTime + "' and cycleEndDate >= '" + endTime + "'");
		return holidayLimitCollection.size() == 0 ? null : holidayLimitCollection;
	}

	/**
	 * Returns the first limit of the person for the given year, or null when there is none.
	 */
	public static HolidayLimitInfo getHolidayLimitInfoByPersonIdAndYear(Context ctx, String personId, int year)
			throws BOSException {

		HolidayLimitCollection holidayLimitCollection = HolidayLimitFactory.getLocalInstance(ctx)
				.getHolidayLimitCollection(" where proposer.id='" + personId + "' and year='" + year + "'   ");
		return holidayLimitCollection == null || holidayLimitCollection.size() == 0 ? null : holidayLimitCollection.get(0);
	}

	/**
	 * Returns the limits of the person and holiday type whose cycle begin and end equal the given
	 * dates exactly.
	 */
	public static HolidayLimitCollection getHolidayLimitInfoByPersonIdAndHolidayTypeAndStartEndTime(Context ctx, String personId,
			String holidayType, Date cycleBeginDate, Date cycleEndDate) throws BOSException, EASBizException, WafBizException {
		// java.sql.Date.toString yields "yyyy-mm-dd", so the time of day in the arguments is
		// dropped before matching.
		java.sql.Date sqlCycleBeginDate = new java.sql.Date(cycleBeginDate.getTime());
		java.sql.Date sqlCycleEndDate = new java.sql.Date(cycleEndDate.getTime());
		HolidayLimitCollection holidayLimitColl = HolidayLimitFactory.getLocalInstance(ctx).getHolidayLimitCollection(
				" where proposer = '" + personId + "' and holidayPolicy.holidayType='" + holidayType + "' " + "and cycleBeginDate= '"
						+ sqlCycleBeginDate.toString() + "' " + "and cycleEndDate='" + sqlCycleEndDate.toString() + "'   ");
		return holidayLimitColl;
	}

	/**
	 * Uses the remote factory and reads the first person with this number, so the number must
	 * match an existing person.
	 */
	public static String getPersonIdByPersonNumber(Context ctx, String personNumber) throws BOSException {
		PersonCollection personColl = PersonFactory.getRemoteInstance()
				.getPersonCollection(" where number='" + personNumber + "'");
		String personId = personColl.get(0).getId().toString();

		return personId;
	}

	/**
	 * Returns the id of the first holiday type with exactly this name, or null when none has it.
	 */
	public static String getHolidayTypeByHolidayTypeName(Context ctx, String HolidayTypeName) throws BOSException {
		HolidayTypeCollection holidayType = HolidayTypeFactory.getLocalInstance(ctx)
				.getHolidayTypeCollection(" where name='" + HolidayTypeName + "'");
		return holidayType.size() == 0 ? null : holidayType.get(0).getId().toString();
	}

	/**
	 * Same name lookup but returns the whole holiday type info.
	 */
	public static HolidayTypeInfo getHolidayTypeByHoliday(Context ctx, String HolidayTypeName) throws BOSException {
		HolidayTypeCollection holidayType = HolidayTypeFactory.getLocalInstance(ctx)
				.getHolidayTypeCollection(" where name='" + HolidayTypeName + "'");
		return holidayType.size() == 0 ? null : holidayType.get(0);
	}

	/**
	 * True only when the person has an enabled attendance file with a holiday policy set, and that
	 * set contains a policy of the given holiday type. Every lookup failure yields false instead
	 * of an exception.
	 */
	public static Boolean isPersonExistHolidayType(Context ctx, String personId, String holidayType) {
		AttendanceFileCollection attendanceFileColl = new AttendanceFileCollection();
		try {
			attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
					.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		} catch (BOSException e) {
			e.printStackTrace();
			return false;
		}
		if (attendanceFileColl.size() == 0) {
			return false;
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			return false;
		}
		HolidayPolicyInfo holidayPolicyInfo = null;
		try {
			holidayPolicyInfo = HolidayPolicyFactory.getLocalInstance(ctx).getHolidayPolicyInfo(
					"  where holidayPolicySet = '" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString()
							+ "' and holidayType='" + holidayType + "' ");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return holidayPolicyInfo != null;
	}

	/**
	 * Returns a map whose "errorString" key is always present: empty on success, a message
	 * otherwise. On success it also holds "holidayPolicyInfo" and "attendanceFileInfo", the first
	 * enabled file. A failing file query leaves an empty collection and is reported as a missing
	 * file.
	 */
	public static Map<String, Object> getHolidayPolicyInfoMapByPersonIdAndHolidayType(Context ctx, String personId,
			String holidayType) throws WafBizException, EASBizException {
		Map<String, Object> map = new HashMap<String, Object>();
		String errorString = "";
		AttendanceFileCollection attendanceFileColl = new AttendanceFileCollection();
		try {
			attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx)
					.getAttendanceFileCollection(" where proposer.id='" + personId + "' and attendFileState='1' ");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		if (attendanceFileColl.size() == 0) {
			errorString = "该人员还没有建立假期档案/考勤档案!";
			map.put("errorString", errorString);
			return map;
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			errorString = "该人员还没有建立对应的假期制度!";
			map.put("errorString", errorString);
			return map;
		}

		HolidayPolicyInfo holidayPolicyInfo = null;
		try {
			holidayPolicyInfo = HolidayPolicyFactory.getLocalInstance(ctx).getHolidayPolicyInfo(
					"  where holidayPolicySet = '" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString()
							+ "' and holidayType='" + holidayType + "' ");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		if (holidayPolicyInfo == null) {
			errorString = "该人员没有对应的假期类型!";
			map.put("errorString", errorString);
			return map;
		}
		map.put("errorString", errorString);
		map.put("holidayPolicyInfo", holidayPolicyInfo);
		map.put("attendanceFileInfo", attendanceFileColl.get(0));
		return map;
	}

	/**
	 * Formats a non-zero float without fractional zeros: 3.0 gives "3", 2.5 gives "2.5", and 0
	 * gives an empty string. This is an instance method, unlike the rest of the class.
	 */
	public String handleFloatData(Float data) {
		String dataStr = "";

		if (0.0F != data.floatValue()) {
			boolean flag = true;
			String text = data.toString();
			if (text.indexOf(".") != -1)
				for (int i = text.indexOf(".") + 1; i < text.length(); i++) {
					if (text.charAt(i) != '0') {
						flag = false;
						break;
					}
				}
			if (flag) {
				dataStr = String.valueOf(data.intValue());
			} else {
				dataStr = String.valueOf(data);
			}
		}
		return dataStr;
	}

	/**
	 * Collects the ids of admin orgs in the range of the given persons. personIds is a
	 * comma-separated list of quoted ids placed directly into the SQL. Sealed orgs are dropped.
	 * For the "listView" operation every ancestor org of each range org is added too, found by
	 * trimming the long number at '!' and looking it up in a map of all orgs. Other operations
	 * return only the orgs in the range.
	 */
	public static Set<String> getRsponseOrgs(Context ctx, String personIds, String operation) throws BOSException {
		Map<String, String> adminOrgSet = new HashMap<String, String>();
		AdminOrgUnitCollection adminOrgUnitCollection = AdminOrgUnitFactory.getRemoteInstance().getAdminOrgUnitCollection();
		String keyStr = "";
		for (int i = 0; i < adminOrgUnitCollection.size(); i++) {
			AdminOrgUnitInfo adminOrgUnitInfo = adminOrgUnitCollection.get(i);
			keyStr = adminOrgUnitInfo.getLongNumber().trim();
			String fid = adminOrgUnitInfo.getId().toString();
			// When two orgs share a long number, the first one read keeps the slot.
			if (!adminOrgSet.containsKey(keyStr))
				adminOrgSet.put(keyStr, fid);
		}

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid fid,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.FIsSealUp = 0 ");
		// Ordering by long number puts a parent before its children, so parentExist can skip
		// ancestors that were already expanded.
		sql.append(" order by fpersonid,flongnumber ");
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString());
		HashSet parentSet = new HashSet();
		HashSet orgsFilter = new HashSet();
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				String longnumber = rowSet.getString("flongnumber");

				orgsFilter.add(fid);
				// Example: rows "01!02" then "01!02!05". The first adds its own id and ancestor
				// "01". The second finds "01!02" in parentSet and adds only its own id.
				if (("listView".equalsIgnoreCase(operation)) && (!parentExist(parentSet, longnumber))) {
					parentSet.add(rowSet.getString("flongnumber"));
					while (longnumber.indexOf("!") > 0) {
						longnumber = longnumber.substring(0, longnumber.lastIndexOf("!"));
						if (adminOrgSet.containsKey(longnumber))
							orgsFilter.add(adminOrgSet.get(longnumber));
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return orgsFilter;
	}

	/**
	 * SQL text giving the admin org of each responsible position held by the persons; personIds is
	 * placed in the IN list as it was passed.
	 */
	public static String getPersonPositionResponseAdminSql(String personIds) {
		String sql = "select position.FAdminOrgUnitID forgid,pm.fpersonid fpersonid from T_ORG_PositionMember pm inner join t_org_position position on position.fid= pm.FPositionID  where pm.fpersonid in("
				+ personIds + ") and position.FIsRespPosition=1";
		return sql;
	}

	/**
	 * SQL text listing range orgs of type 20 for the users linked to the persons. It serves as a
	 * subquery with columns FOrgID and fpersonid.
	 */
	public static String getAdminRangeSql(String personIds) {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT RANGE.FOrgID AS FOrgID,PMUSER.fpersonid fpersonid FROM T_PM_OrgRange AS RANGE \n");
		sql.append("INNER JOIN T_PM_USER AS PMUSER ON PMUSER.FId = RANGE.FUserId  \n");
		sql.append("WHERE RANGE.FType = ");
		sql.append(20);
		sql.append(" and PMUSER.fpersonid in(").append(personIds).append(")");
		return sql.toString();
	}

	/**
	 * True when any proper ancestor of longnumber is in parentSet; the long number itself is not
	 * checked. Example: "01!02!05" checks "01!02" and then "01".
	 */
	public static boolean parentExist(HashSet parentSet, String longnumber) {
		while (longnumber.indexOf("!") > 0) {
			longnumber = longnumber.substring(0, longnumber.lastIndexOf("!"));
			if (parentSet.contains(longnumber)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the bill's related org is outside the current person's range orgs, so the page
	 * should only display it. The "formView" operation adds no ancestors, so the org must be in
	 * the range itself. A null billid leaves the org id empty.
	 */
	public static boolean isOnlyView(String billid, String tableName) throws WafBizException {
		boolean onlyView = false;
		Set<String> resorgs = null;
		PersonInfo personInfo = SHRBillUtil.getCurrPersonInfo();
		String personId = "'" + personInfo.getId().toString() + "'";
		Context ctx = WafContext.getInstance().getContext();
		try {
			resorgs = getRsponseOrgs(ctx, personId, "formView");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		String frelateOrgUnitId = "";
		if (null != billid) {
			// The table name is concatenated into the SQL and the bill id is bound as a parameter.
			String sql = "select frelateOrgUnitId from " + tableName + " where fid=?";
			try {
				IRowSet rowSet = DbUtil.executeQuery(ctx, sql, new Object[] { billid });
				// If several rows came back, the last one's org id would be used.
				while (rowSet.next()) {
					frelateOrgUnitId = rowSet.getString("frelateOrgUnitId");
				}
			} catch (BOSException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (!resorgs.contains(frelateOrgUnitId)) {
			onlyView = true;
		}
		return onlyView;
	}

	/**
	 * Returns the value for longnumber, or else for its nearest ancestor found by trimming at '!',
	 * or null when none is in the map. Example: a map holding "01" and "01!02" with input
	 * "01!02!05!07" misses "01!02!05" and then hits "01!02".
	 */
	public static Object getDefaultDate(String longnumber, Map<String, Object> alldata) {
		Object fid = null;
		if (!alldata.containsKey(longnumber)) {
			while (longnumber.indexOf("!") > 0) {
				longnumber = longnumber.substring(0, longnumber.lastIndexOf("!"));
				if (alldata.containsKey(longnumber)) {
					fid = alldata.get(longnumber);
					break;
				}
			}
		} else {
			fid = alldata.get(longnumber);
		}
		return fid;
	}

	/**
	 * Returns the default shift for the person's department. Every shift flagged isDefault is
	 * keyed by its related org's long number, keeping the first per org. The department's own
	 * entry is preferred, then the nearest ancestor's. Returns null when nothing matches or any
	 * step throws.
	 */
	public static AtsShiftInfo getDefaultShift(String personId) {
		PersonPositionInfo personPositionInfo = SHRBillUtil.getAdminOrgUnit(personId);
		String longNumber = "";
		if ((personPositionInfo != null) && (null != personPositionInfo.getPersonDep())) {
			longNumber = personPositionInfo.getPersonDep().getLongNumber();
		}
		AtsShiftInfo defaultAtsShiftInfo = null;
		try {
			EntityViewInfo evi = new EntityViewInfo();
			evi.getSelector().add(new SelectorItemInfo("id"));
			evi.getSelector().add(new SelectorItemInfo("number"));
			evi.getSelector().add(new SelectorItemInfo("name"));
			evi.getSelector().add(new SelectorItemInfo("relateOrgUnit.longnumber"));
			FilterInfo filterInfo = new FilterInfo();
			filterInfo.getFilterItems().add(new FilterItemInfo("isDefault", Boolean.TRUE, CompareType.EQUALS));
			evi.setFilter(filterInfo);
			Context ctx = WafContext.getInstance().getContext();
			IAtsShift atsShift = AtsShiftFactory.getRemoteInstanceWithObjectContext(ctx);
			AtsShiftCollection atsShiftCollection = atsShift.getAtsShiftCollection(evi);
			String shiftkeyStr = "";
			Map<String, Object> allDefaultAtsShift = new HashMap<String, Object>();
			for (int k = 0; k < atsShiftCollection.size(); k++) {
				AtsShiftInfo atsShiftInfo = atsShiftCollection.get(k);
				// The selector loads relateOrgUnit.longnumber, which provides this key without a
				// second query.
				shiftkeyStr = atsShiftInfo.getRelateOrgUnit().getLongNumber();
				if (!allDefaultAtsShift.containsKey(shiftkeyStr)) {
					allDefaultAtsShift.put(shiftkeyStr, atsShiftInfo);
				}
			}
			// A person with no department gets an empty long number here, so only a default stored
			// under an empty key could match.
			defaultAtsShiftInfo = (AtsShiftInfo) getDefaultDate(longNumber, allDefaultAtsShift);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultAtsShiftInfo;
	}

	/**
	 * Same department-then-ancestor default lookup as getDefaultShift, applied to attendance
	 * policies.
	 */
	public static AttencePolicyInfo getDefaultAttendancePolicy(String personId) {
		PersonPositionInfo personPositionInfo = SHRBillUtil.getAdminOrgUnit(personId);
		Context ctx = WafContext.getInstance().getContext();
		String longNumber = "";
		if ((personPositionInfo != null) && (null != personPositionInfo.getPersonDep())) {
			longNumber = personPositionInfo.getPersonDep().getLongNumber();
		}
		AttencePolicyInfo defaultAttencePolicyInfo = null;
		try {
			EntityViewInfo evi = new EntityViewInfo();
			evi.getSelector().add(new SelectorItemInfo("id"));
			evi.getSelector().add(new SelectorItemInfo("number"));
			evi.getSelector().add(new SelectorItemInfo("name"));
			evi.getSelector().add(new SelectorItemInfo("relateOrgUnit.longnumber"));
			FilterInfo filterInfo = new FilterInfo();
			filterInfo.getFilterItems().add(new FilterItemInfo("isDefault", Boolean.TRUE, CompareType.EQUALS));
			evi.setFilter(filterInfo);
			IAttencePolicy attencePolicy = AttencePolicyFactory.getRemoteInstanceWithObjectContext(ctx);

			AttencePolicyCollection attencePolicyCollection = attencePolicy.getAttencePolicyCollection(evi);
			String attencePolicykeyStr = "";
			Map<String, Object> allDefaultAttencePolicy = new HashMap<String, Object>();
			for (int k = 0; k < attencePolicyCollection.size(); k++) {
				AttencePolicyInfo attencePolicyInfo = attencePolicyCollection.get(k);
				attencePolicykeyStr = attencePolicyInfo.getRelateOrgUnit().getLongNumber();
				if (!allDefaultAttencePolicy.containsKey(attencePolicykeyStr)) {
					allDefaultAttencePolicy.put(attencePolicykeyStr, attencePolicyInfo);
				}
			}
			defaultAttencePolicyInfo = (AttencePolicyInfo) getDefaultDate(longNumber, allDefaultAttencePolicy);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultAttencePolicyInfo;
	}

	/**
	 * Same default lookup, applied to holiday policy sets.
	 */
	public static HolidayPolicySetInfo getDefaultHolidayPolicy(String personId) {
		Context ctx = WafContext.getInstance().getContext();
		PersonPositionInfo personPositionInfo = SHRBillUtil.getAdminOrgUnit(personId);
		String longNumber = "";
		if ((personPositionInfo != null) && (null != personPositionInfo.getPersonDep())) {
			longNumber = personPositionInfo.getPersonDep().getLongNumber();
		}
		HolidayPolicySetInfo defaultHolidayPolicySetInfo = null;
		try {
			EntityViewInfo evi = new EntityViewInfo();
			evi.getSelector().add(new SelectorItemInfo("id"));
			evi.getSelector().add(new SelectorItemInfo("number"));
			evi.getSelector().add(new SelectorItemInfo("name"));
			evi.getSelector().add(new SelectorItemInfo("relateOrgUnit.longnumber"));
			FilterInfo filterInfo = new FilterInfo();
			filterInfo.getFilterItems().add(new FilterItemInfo("isDefault", Boolean.TRUE, CompareType.EQUALS));
			evi.setFilter(filterInfo);
			Map<String, Object> allDefaultholidayPolicySet = new HashMap<String, Object>();
			IHolidayPolicySet holidayPolicySet = HolidayPolicySetFactory.getRemoteInstanceWithObjectContext(ctx);
			HolidayPolicySetCollection holidayPolicySetCollection = holidayPolicySet.getHolidayPolicySetCollection(evi);
			String holidayPolicySetkeyStr = "";
			for (int k = 0; k < holidayPolicySetCollection.size(); k++) {
				HolidayPolicySetInfo attencePolicyInfo = holidayPolicySetCollection.get(k);
				holidayPolicySetkeyStr = attencePolicyInfo.getRelateOrgUnit().getLongNumber();
				if (!allDefaultholidayPolicySet.containsKey(holidayPolicySetkeyStr)) {
					allDefaultholidayPolicySet.put(holidayPolicySetkeyStr, attencePolicyInfo);
				}
			}
			defaultHolidayPolicySetInfo = (HolidayPolicySetInfo) getDefaultDate(longNumber, allDefaultholidayPolicySet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultHolidayPolicySetInfo;
	}

	/**
	 * Same default lookup, applied to take-working records; the factory is the remote instance
	 * without an object context.
	 */
	public static AtsTakeWorkingInfo getTakeWorking(String personId) {
		Context ctx = WafContext.getInstance().getContext();
		PersonPositionInfo personPositionInfo = SHRBillUtil.getAdminOrgUnit(personId);
		String longNumber = "";
		if ((personPositionInfo != null) && (null != personPositionInfo.getPersonDep())) {
			longNumber = personPositionInfo.getPersonDep().getLongNumber();
		}
		AtsTakeWorkingInfo defaultWorkingInfo = null;
		try {
			EntityViewInfo evi = new EntityViewInfo();
			evi.getSelector().add(new SelectorItemInfo("id"));
			evi.getSelector().add(new SelectorItemInfo("number"));
			evi.getSelector().add(new SelectorItemInfo("name"));
			evi.getSelector().add(new SelectorItemInfo("relateOrgUnit.longnumber"));
			FilterInfo filterInfo = new FilterInfo();
			filterInfo.getFilterItems().add(new FilterItemInfo("isDefault", Boolean.TRUE, CompareType.EQUALS));
			evi.setFilter(filterInfo);
			Map<String, Object> allDefaultTakeWorkingSet = new HashMap<String, Object>();
			IAtsTakeWorking iWorking = AtsTakeWorkingFactory.getRemoteInstance();
			AtsTakeWorkingCollection workingSet = iWorking.getAtsTakeWorkingCollection(evi);
			String workingSetkeyStr = "";
			for (int k = 0; k < workingSet.size(); k++) {
				AtsTakeWorkingInfo workingInfo = workingSet.get(k);
				workingSetkeyStr = workingInfo.getRelateOrgUnit().getLongNumber();
				if (!allDefaultTakeWorkingSet.containsKey(workingSetkeyStr)) {
					allDefaultTakeWorkingSet.put(workingSetkeyStr, workingInfo);
				}
			}
			defaultWorkingInfo = (AtsTakeWorkingInfo) getDefaultDate(longNumber, allDefaultTakeWorkingSet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultWorkingInfo;
	}

	/**
	 * Returns the first non-sealed org in the current person's range, in long-number order, that
	 * has both an id and a name. Because ancestors sort before descendants, this is the shallowest
	 * such org. With no row the blank info returned has a null id.
	 */
	public static AdminOrgUnitInfo getDefaultAdminRangeRoot() throws BOSException, WafBizException {
		PersonInfo person = SHRBillUtil.getCurrPersonInfo();
		String personIds = "'" + person.getId().toString() + "'";
		Context ctx = WafContext.getInstance().getContext();

		StringBuffer sql = new StringBuffer();
		sql.append(
				"select admin.fid fid,admin.fnumber fnumber,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.FIsSealUp = 0 ");
		sql.append(" order by fpersonid,flongnumber ");
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString());
		AdminOrgUnitInfo adminOrgUnitInfo = new AdminOrgUnitInfo();
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				String fname_l2 = rowSet.getString("fname_l2");
				String flongnumber = rowSet.getString("flongnumber");
				String fnumber = rowSet.getString("fnumber");
				if (!StringUtil.isEmpty(fid) && !StringUtil.isEmpty(fname_l2)) {
					adminOrgUnitInfo.setId(BOSUuid.read(fid));
					adminOrgUnitInfo.setName(fname_l2);
					adminOrgUnitInfo.setLongNumber(flongnumber);
					adminOrgUnitInfo.setNumber(fnumber);
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return adminOrgUnitInfo;
	}

	/**
	 * Adds an INCLUDE filter on relateOrgUnit.id with the current person's range orgs and all
	 * their ancestors. A new filter is created when none is passed. If the org query throws, the
	 * filter uses an empty set.
	 */
	public static FilterInfo getDefaultOrgFilter(FilterInfo filterInfo) throws WafBizException {
		Set<String> orgsFilter = new HashSet();
		PersonInfo personInfo = SHRBillUtil.getCurrPersonInfo();
		String personId = "'" + personInfo.getId().toString() + "'";
		Context ctx = WafContext.getInstance().getContext();
		try {
			orgsFilter = getRsponseOrgs(ctx, personId, "listView");
		} catch (BOSException e) {
			e.printStackTrace();
		}
		if (null == filterInfo) {
			filterInfo = new FilterInfo();
		}
		filterInfo.getFilterItems().add(new FilterItemInfo("relateOrgUnit.id", orgsFilter, CompareType.INCLUDE));
		return filterInfo;
	}

	public static void main(String[] args) {
		System.out.println("--");
	}

	/**
	 * True when the person has no enabled attendance file; only the id is selected.
	 */
	public static Boolean checkAttendanceFileIsNull(Context ctx, String personId) throws BOSException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx).getAttendanceFileCollection(
				" select id  where proposer.id='" + personId + "' and attendFileState='1' ");
		return attendanceFileColl.size() == 0;
	}

	/**
	 * True when the person has no enabled file, the file has no holiday policy set, or the set
	 * holds no policies.
	 */
	public static Boolean checkHolidayPolicyIsNull(Context ctx, String personId) throws BOSException, WafBizException, EASBizException {
		AttendanceFileCollection attendanceFileColl = AttendanceFileFactory.getLocalInstance(ctx).getAttendanceFileCollection(
				" select holidaypolicyset where proposer.id='" + personId + "' and attendFileState='1' ");
		if (attendanceFileColl.size() == 0) {
			return true;
		}
		if (attendanceFileColl.get(0).getHolidayPolicySet() == null) {
			return true;
		}
		HolidayPolicySetInfo holidayPolicySetInfo = HolidayPolicySetFactory.getLocalInstance(ctx).getHolidayPolicySetInfo(
				" select id where id='" + attendanceFileColl.get(0).getHolidayPolicySet().getId().toString() + "' ");
		HolidayPolicyCollection policyColl = HolidayPolicyFactory.getLocalInstance(ctx)
				.getHolidayPolicyCollection(" select id  where holidayPolicySet.id='" + holidayPolicySetInfo.getId().toString() + "' ");
		return policyColl.size() == 0;
	}

	/**
	 * Returns the ids of non-sealed orgs in the current person's range that equal longNumber or
	 * lie below it, as a quoted comma list for an IN clause, such as "'a','b'". Returns an empty
	 * string when none match. A null longNumber is treated as empty.
	 */
	public static String getSubOrgByLongNumber(String longNumber) throws BOSException, WafBizException {
		String longNum = "";
		if (null != longNumber) {
			longNum = longNumber;
		}
		StringBuffer orgIDs = new StringBuffer();

		PersonInfo person = SHRBillUtil.getCurrPersonInfo();
		String personIds = "'" + person.getId().toString() + "'";
		Context ctx = WafContext.getInstance().getContext();

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid fid,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.FIsSealUp = 0 and ( admin.flongnumber = ? or admin.flongnumber like ?)");
		sql.append(" order by fpersonid,flongnumber ");
		// The second parameter, longNum + "!%", matches descendants only; the first matches the
		// org itself.
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString(), new Object[] { longNum, longNum + "!%" });
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				if (orgIDs.length() > 0) {
					orgIDs.append(",");
				}
				orgIDs.append("'").append(fid).append("'");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return orgIDs.toString();
	}

	/**
	 * Same as getSubOrgByLongNumber but without the sealed-org filter, so sealed orgs in the range
	 * are included.
	 */
	public static String getSubOrg(String longNumber) throws BOSException, WafBizException {
		String longNum = "";
		if (null != longNumber) {
			longNum = longNumber;
		}
		StringBuffer orgIDs = new StringBuffer();

		PersonInfo person = SHRBillUtil.getCurrPersonInfo();
		String personIds = "'" + person.getId().toString() + "'";
		Context ctx = WafContext.getInstance().getContext();

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid fid,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where  admin.flongnumber = ? or admin.flongnumber like ?");
		sql.append(" order by fpersonid,flongnumber ");
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString(), new Object[] { longNum, longNum + "!%" });
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				if (orgIDs.length() > 0) {
					orgIDs.append(",");
				}
				orgIDs.append("'").append(fid).append("'");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return orgIDs.toString();
	}

	/**
	 * Fills orgID, orgName, longNumber and number from getDefaultAdminRangeRoot; the map stays
	 * empty when no root org with an id was found.
	 */
	public static Map<String, Object> getDefaultOrgAction() throws WafException, BOSException {
		Map<String, Object> res = new HashMap();
		AdminOrgUnitInfo adminOrgUnitInfo = new AdminOrgUnitInfo();
		try {
			adminOrgUnitInfo = getDefaultAdminRangeRoot();
		} catch (BOSException e) {
			e.printStackTrace();
		}
		if ((null != adminOrgUnitInfo) && (null != adminOrgUnitInfo.getId())) {
			res.put("orgID", adminOrgUnitInfo.getId().toString());
			res.put("orgName", adminOrgUnitInfo.getName());
			res.put("longNumber", adminOrgUnitInfo.getLongNumber());
			res.put("number", adminOrgUnitInfo.getNumber());
		}
		return res;
	}

	/**
	 * Returns the default holiday policy set of the org in res, or of its nearest ancestor. The
	 * list holds the org's long number and every ancestor's. Sorting long numbers in descending
	 * order puts the longest prefix, the deepest org, first. Example: "01!02!05" gives "01!02!05",
	 * "01!02" and "01"; a default on "01!02!05" wins over one on "01". Without a match a blank
	 * info is returned.
	 */
	public static HolidayPolicySetInfo getRootAdminOrgDefaultHoliday(Map<String, Object> res) throws WafBizException, BOSException {
		Context ctx = WafContext.getInstance().getContext();
		StringBuffer sqlFilter = new StringBuffer();
		HolidayPolicySetInfo info = new HolidayPolicySetInfo();
		if (res.size() > 0) {
			String longNumber = (String) res.get("longNumber");
			if (!StringUtils.isEmpty(longNumber)) {
				List<String> allLongNumber = getRootAdminLongNumberList(longNumber);
				sqlFilter.append("Select policy.fid,policy.fname_l2  from  T_HR_ATS_HolidayPolicySet policy left join ");
				sqlFilter.append(" t_org_admin admin on admin.fid=policy.FRelateOrgUnitID");
				sqlFilter.append(" where  FisDefault=1 and admin.flongnumber in (");
				sqlFilter.append(getPlaceholders(allLongNumber.size()));
				sqlFilter.append(")");
				sqlFilter.append(" order by admin.flongnumber desc");
				// The long numbers are bound through the ? placeholders made by getPlaceholders,
				// one per list entry.
				IRowSet rowSet = DbUtil.executeQuery(ctx, sqlFilter.toString(), allLongNumber.toArray());
				try {
					if (rowSet.next()) {
						String fid = rowSet.getString("fid").toString();
						String fname_l2 = rowSet.getString("fname_l2");
						info.setId(BOSUuid.read(fid));
						info.setName(fname_l2);
					}
				} catch (UuidException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return info;
	}

	/**
	 * Same nearest-default lookup for attendance policies; the result also carries its work
	 * calendar and attendance cycle as id-only references. Returns null when res is empty or no
	 * default is found.
	 */
	public static AttencePolicyInfo getRootAdminOrgDefaultAttendPolicy(Map<String, Object> res)
			throws WafBizException, BOSException {
		Context ctx = WafContext.getInstance().getContext();
		StringBuffer sqlFilter = new StringBuffer();
		AttencePolicyInfo info = null;

		if (res.size() > 0) {
			String longNumber = (String) res.get("longNumber");
			if (!StringUtils.isEmpty(longNumber)) {
				List<String> allLongNumber = getRootAdminLongNumberList(longNumber);
				sqlFilter.append(
						"Select policy.fid,policy.fname_l2,policy.FAttenceCycleID,policy.FWorkCalendarID  from  T_HR_ATS_AttencePolicy policy left join ");
				sqlFilter.append(" t_org_admin admin on admin.fid=policy.FRelateOrgUnitID");
				sqlFilter.append(" where FisDefault=1 and admin.flongnumber in (");
				sqlFilter.append(getPlaceholders(allLongNumber.size()));
				sqlFilter.append(")");
				sqlFilter.append(" order by admin.flongnumber  desc");
				IRowSet rowSet = DbUtil.executeQuery(ctx, sqlFilter.toString(), allLongNumber.toArray());
				try {
					if (rowSet.next()) {
						info = new AttencePolicyInfo();
						String fid = rowSet.getString("fid").toString();
						String fname_l2 = rowSet.getString("fname_l2");
						String attenceCycleID = rowSet.getString("FAttenceCycleID");
						String workCalendarID = rowSet.getString("FWorkCalendarID");
						info.setId(BOSUuid.read(fid));
						info.setName(fname_l2);
						WorkCalendarInfo workCalendarInfo = new WorkCalendarInfo();
						workCalendarInfo.setId(BOSUuid.read(workCalendarID));
						info.setWorkCalendar(workCalendarInfo);
						AttenceCycleInfo attenceCycleInfo = new AttenceCycleInfo();
						attenceCycleInfo.setId(BOSUuid.read(attenceCycleID));
						info.setAttenceCycle(attenceCycleInfo);
					}
				} catch (UuidException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return info;
	}

	/**
	 * Quoted, comma-separated list of a long number and all its ancestors: "01!02" gives
	 * "'01!02','01'".
	 */
	public static String getRootAdminlongNumber(String longNumber) {
		StringBuffer allLongNumber = new StringBuffer();
		allLongNumber.append("'" + longNumber + "'");
		while (longNumber.lastIndexOf('!') != -1) {
			longNumber = longNumber.substring(0, longNumber.lastIndexOf('!'));
			allLongNumber.append(",'" + longNumber + "'");
		}
		return allLongNumber.toString();
	}

	/**
	 * Same chain as getRootAdminlongNumber, unquoted and as a list, starting with the long number
	 * itself.
	 */
	private static List<String> getRootAdminLongNumberList(String longNumber) {
		List<String> allLongNumber = new ArrayList<String>();
		allLongNumber.add(longNumber);
		while (longNumber.lastIndexOf('!') != -1) {
			longNumber = longNumber.substring(0, longNumber.lastIndexOf('!'));
			allLongNumber.add(longNumber);
		}
		return allLongNumber;
	}

	/**
	 * Makes count comma-separated question marks: 3 gives "?,?,?" and 0 gives an empty string.
	 */
	private static String getPlaceholders(int count) {
		StringBuffer placeholders = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		return placeholders.toString();
	}

	/**
	 * Joins the set into "'a','b'" in the set's iteration order; an empty set gives an empty
	 * buffer.
	 */
	public static StringBuffer getAllFromSetToFilterSql(Set<String> setAllOrgs) {
		StringBuffer strFilterSql = new StringBuffer();
		Iterator<String> itr = setAllOrgs.iterator();
		while (itr.hasNext()) {
			strFilterSql.append("'" + itr.next() + "',");
		}
		if (strFilterSql.length() > 0) {
			strFilterSql.deleteCharAt(strFilterSql.length() - 1);
		}
		return strFilterSql;
	}

	/**
	 * Returns the on and off times of up to three shift segments plus the first rest break, each
	 * passed through AtsDateUtils.getFullTime. Built-in defaults are 09:00-12:00, a 12:00-13:00
	 * rest, 13:00-17:00 and 19:00-22:00. They remain for a null shift, for four or more items, and
	 * for any segment the shift lacks.
	 */
	public static Map<String, String> getShiftStartTimeAndEndTime(AtsShiftInfo shiftInfo) {
		Map<String, String> resMap = new HashMap();
		String firstOnTime = "09:00:00";
		String firstOffTime = "12:00:00";

		String firstRestPreTime = "12:00:00";
		String firstRestNextTime = "13:00:00";

		String secondOnTime = "13:00:00";
		String secondOffTime = "17:00:00";

		String thirdOnTime = "19:00:00";
		String thirdOffTime = "22:00:00";

		if (shiftInfo != null) {
			AtsShiftItemCollection shiftItemColl = shiftInfo.getItems();
			// A single item fills segment one and the rest break from that item, without checking
			// its segment value.
			if (shiftItemColl.size() == 1) {
				firstOnTime = shiftItemColl.get(0).getPreTime();
				firstOffTime = shiftItemColl.get(0).getNextTime();

				firstRestPreTime = shiftItemColl.get(0).getRestPreTime();
				firstRestNextTime = shiftItemColl.get(0).getRestNextTime();
			}
			if (shiftItemColl.size() == 2) {
				for (int k = 0; k < shiftItemColl.size(); k++) {
					// The segment enum's value is a string, parsed here to match 1, 2 or 3; for
					// two or three items the rest-break defaults are kept.
					int segmentValue = Integer.parseInt(shiftItemColl.get(k).getSegment().getValue());
					if (segmentValue == 1) {
						firstOnTime = shiftItemColl.get(k).getPreTime();
						firstOffTime = shiftItemColl.get(k).getNextTime();
					}
					if (segmentValue == 2) {
						secondOnTime = shiftItemColl.get(k).getPreTime();
						secondOffTime = shiftItemColl.get(k).getNextTime();
					}
				}
			}
			if (shiftItemColl.size() == 3) {
				for (int k = 0; k < shiftItemColl.size(); k++) {
					int segmentValue = Integer.parseInt(shiftItemColl.get(k).getSegment().getValue());
					if (segmentValue == 1) {
						firstOnTime = shiftItemColl.get(k).getPreTime();
						firstOffTime = shiftItemColl.get(k).getNextTime();
					}
					if (segmentValue == 2) {
						secondOnTime = shiftItemColl.get(k).getPreTime();
						secondOffTime = shiftItemColl.get(k).getNextTime();
					}
					if (segmentValue == 3) {
						thirdOnTime = shiftItemColl.get(k).getPreTime();
						thirdOffTime = shiftItemColl.get(k).getNextTime();
					}
				}
			}
		}
		resMap.put("firstOnTime", AtsDateUtils.getFullTime(firstOnTime));
		resMap.put("firstOffTime", AtsDateUtils.getFullTime(firstOffTime));
		resMap.put("firstRestPreTime", AtsDateUtils.getFullTime(firstRestPreTime));
		resMap.put("firstRestNextTime", AtsDateUtils.getFullTime(firstRestNextTime));
		resMap.put("secondOnTime", AtsDateUtils.getFullTime(secondOnTime));
		resMap.put("secondOffTime", AtsDateUtils.getFullTime(secondOffTime));
		resMap.put("thirdOnTime", AtsDateUtils.getFullTime(thirdOnTime));
		resMap.put("thirdOffTime", AtsDateUtils.getFullTime(thirdOffTime));

		return resMap;
	}

	/**
	 * Reshapes a three-segment schedule around the first entry of the first overtime bill. A
	 * segment the overtime covers fully is emptied by setting its off time to its on time. A
	 * segment covered at one end is cut at the overtime end or begin. Overtime wholly inside a
	 * segment leaves the schedule unchanged; its minutes go into that segment's Diff and its
	 * number into the shiftTag. Example: segments 09-12, 13-17, 19-22 and overtime 08:00-14:00
	 * give an empty segment one and segment two starting at 14:00.
	 */
	public static Map<String, String> getThreeScheduleTime(Map<String, String> cardResultMap, Map<String, String> scheduleResultMap,
			List<AtsOverTimeBillInfo> overtimeList) {
		Map<String, String> resMap = new HashMap();
		String oneOnTimeSchedule = scheduleResultMap.get("oneOnTimeSchedule");
		String oneOffTimeSchedule = scheduleResultMap.get("oneOffTimeSchedule");
		String twoOnTimeSchedule = scheduleResultMap.get("twoOnTimeSchedule");
		String twoOffTimeSchedule = scheduleResultMap.get("twoOffTimeSchedule");
		String threeOnTimeSchedule = scheduleResultMap.get("threeOnTimeSchedule");
		String threeOffTimeSchedule = scheduleResultMap.get("threeOffTimeSchedule");

		// Every case below is judged against these parsed input times, not against schedule
		// strings changed by earlier cases.
		Timestamp oneOnTime = AtsDateUtils.stringToTimestamp(oneOnTimeSchedule);
		Timestamp oneOffTime = AtsDateUtils.stringToTimestamp(oneOffTimeSchedule);
		Timestamp twoOnTime = AtsDateUtils.stringToTimestamp(twoOnTimeSchedule);
		Timestamp twoOffTime = AtsDateUtils.stringToTimestamp(twoOffTimeSchedule);
		Timestamp threeOnTime = AtsDateUtils.stringToTimestamp(threeOnTimeSchedule);
		Timestamp threeOffTime = AtsDateUtils.stringToTimestamp(threeOffTimeSchedule);

		// Only the first entry of the first bill is considered, so the list must hold at least one
		// bill with one entry.
		Timestamp overtimeBegin = overtimeList.get(0).getEntries().get(0).getStartTime();
		Timestamp overtimeEnd = overtimeList.get(0).getEntries().get(0).getEndTime();
		
		double oneDiff = 0D;
		double twoDiff = 0D;
		double threeDiff = 0D;
		int oneshiftTag = 0;
		int twoshiftTag = 0;
		int threeshiftTag = 0;

		// Cases with an empty body mark overtime that ends before segment one, lies in a gap
		// between segments, or starts after the last segment; these leave the schedule as it is.
		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() <= oneOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOnTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOffTime.getTime())
				&& (overtimeEnd.getTime() <= twoOnTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > twoOnTime.getTime())
				&& (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > twoOffTime.getTime())
				&& (overtimeEnd.getTime() <= threeOnTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > threeOnTime.getTime())
				&& (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > threeOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOffTimeSchedule = threeOnTimeSchedule;
		}

		// Example: overtime 10:00-11:00 inside 09-12 gives oneDiff 60 and oneshiftTag 1, and the
		// schedule is untouched.
		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			oneshiftTag = 1;
		}

		// Overtime starting inside segment one ends that segment at the overtime begin.
		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > oneOffTime.getTime()) && (overtimeEnd.getTime() <= twoOnTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOnTime.getTime()) && (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime()) && (overtimeEnd.getTime() <= threeOnTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > threeOnTime.getTime()) && (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > threeOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOffTimeSchedule = threeOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() <= twoOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > twoOnTime.getTime()) && (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime()) && (overtimeEnd.getTime() <= threeOnTime.getTime())) {
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > threeOnTime.getTime()) && (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > threeOffTime.getTime())) {
			twoOffTimeSchedule = twoOnTimeSchedule;
			threeOffTimeSchedule = threeOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			twoDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			twoshiftTag = 2;
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime()) && (overtimeEnd.getTime() <= threeOnTime.getTime())) {
			twoOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() > threeOnTime.getTime()) && (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			twoOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			threeOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() > threeOffTime.getTime())) {
			twoOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			threeOffTimeSchedule = threeOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > twoOffTime.getTime()) && (overtimeBegin.getTime() <= threeOnTime.getTime())
				&& (overtimeEnd.getTime() <= threeOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() > twoOffTime.getTime()) && (overtimeBegin.getTime() <= threeOnTime.getTime())
				&& (overtimeEnd.getTime() > threeOnTime.getTime()) && (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			threeOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > twoOffTime.getTime()) && (overtimeBegin.getTime() <= threeOnTime.getTime())
				&& (overtimeEnd.getTime() > threeOffTime.getTime())) {
			threeOffTimeSchedule = threeOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > threeOnTime.getTime()) && (overtimeBegin.getTime() <= threeOffTime.getTime())
				&& (overtimeEnd.getTime() <= threeOffTime.getTime())) {
			threeDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			threeshiftTag = 3;
		}

		if ((overtimeBegin.getTime() > threeOnTime.getTime()) && (overtimeBegin.getTime() <= threeOffTime.getTime())
				&& (overtimeEnd.getTime() > threeOffTime.getTime())) {
			threeOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > threeOffTime.getTime()) && (overtimeEnd.getTime() > threeOffTime.getTime())) {
		}

		resMap.put("oneOnTimeSchedule", oneOnTimeSchedule);
		resMap.put("oneOffTimeSchedule", oneOffTimeSchedule);
		resMap.put("twoOnTimeSchedule", twoOnTimeSchedule);
		resMap.put("twoOffTimeSchedule", twoOffTimeSchedule);
		resMap.put("threeOnTimeSchedule", threeOnTimeSchedule);
		resMap.put("threeOffTimeSchedule", threeOffTimeSchedule);
		resMap.put("oneDiff", String.valueOf(oneDiff));
		resMap.put("twoDiff", String.valueOf(twoDiff));
		resMap.put("threeDiff", String.valueOf(threeDiff));
		resMap.put("oneshiftTag", String.valueOf(oneshiftTag));
		resMap.put("twoshiftTag", String.valueOf(twoshiftTag));
		resMap.put("threeshiftTag", String.valueOf(threeshiftTag));
		return resMap;
	}

	/**
	 * Cuts one scheduled segment from oneOnSchedule to oneOffSchedule around the first overtime
	 * entry and reports the overlap as calOTbeginDate and calOTendDate. Example: segment 09-18
	 * with overtime 08-12 gives an overlap of 09-12, and the segment becomes 12-18. Overtime 08-20
	 * gives an overlap of 09-18 and an empty segment, 09-09. A null or empty list leaves the
	 * overlap strings empty and the schedule unchanged.
	 */
	public static Map<String, String> getFixOTScheduleTimeAndCalOTTime(Timestamp oneOnSchedule,Timestamp oneOffSchedule,List<AtsOverTimeBillEntryInfo> overtimeEntryList) 
	{
		
		Map<String, String> resMap = new HashMap();
		
		Timestamp calOTbeginDate =null;
		Timestamp calOTendDate =null;
		
		if(overtimeEntryList!=null && overtimeEntryList.size()>0)
		{
		  Timestamp overtimeBegin = overtimeEntryList.get(0).getStartTime();
	      Timestamp overtimeEnd = overtimeEntryList.get(0).getEndTime();  
	      
	      // The original bounds are kept here because the checks below reassign oneOnSchedule and
	      // oneOffSchedule, and the overlap must use the untouched schedule.
	      Timestamp oneOnScheduleOT=oneOnSchedule;
	      Timestamp oneOffScheduleOT=oneOffSchedule;
	      
		  if ((overtimeBegin.getTime() <oneOnSchedule.getTime()) && (overtimeEnd.getTime() <= oneOnSchedule.getTime())){}
		  
		  // Overtime starting before the segment and ending inside it: the overlap runs from the
		  // segment start to the overtime end, and the segment then starts at the overtime end.
		  if ((overtimeBegin.getTime() <oneOnSchedule.getTime()) && (oneOnSchedule.getTime() < overtimeEnd.getTime())&& (overtimeEnd.getTime() <= oneOffSchedule.getTime()))
		  {
		      calOTbeginDate=oneOnSchedule;
		      calOTendDate=overtimeEnd;
		      
			  oneOnSchedule = (overtimeEnd);	
		  }
		
		  // Overtime covering the whole segment and more: the overlap is the full segment and the
		  // segment collapses to zero length.
		  if ((overtimeBegin.getTime() <oneOnSchedule.getTime()) && (oneOffSchedule.getTime() <overtimeEnd.getTime()))
		  {	
			calOTbeginDate=oneOnScheduleOT;
		    calOTendDate=oneOffSchedule;
	
			oneOffSchedule = (oneOnSchedule);
		  }
		
		  // This and the later checks compare against the possibly reassigned bounds, so their
		  // order decides which case applies when the bounds shifted.
		  if ((overtimeBegin.getTime() == oneOnSchedule.getTime()) && (oneOnSchedule.getTime() <overtimeEnd.getTime()) && (overtimeEnd.getTime() <oneOffSchedule.getTime()))
		  {
		      calOTbeginDate=oneOnScheduleOT;
		      calOTendDate=overtimeEnd;
		      
		      oneOnSchedule = (overtimeEnd);
		  }
			
		  // An overtime exactly equal to the segment counts the whole segment as overlap; the next
		  // check then matches too and sets the same values again.
		  if ((overtimeBegin.getTime() == oneOnSchedule.getTime())&&(overtimeEnd.getTime() == oneOffSchedule.getTime()))
		  {
		      calOTbeginDate=oneOnScheduleOT;
		      calOTendDate=oneOffScheduleOT;
		      
			  oneOffSchedule = (oneOnSchedule);
		  }
		
		  if ((overtimeBegin.getTime() == oneOnSchedule.getTime())&&(oneOffSchedule.getTime() <overtimeEnd.getTime()))
		  {	
		      calOTbeginDate=oneOnScheduleOT;
		      calOTendDate=oneOffScheduleOT;
		      
			  oneOffSchedule = (oneOnSchedule);
		  }
		
		  // Overtime strictly inside the segment gives no overlap and no change.
		  if ((oneOnSchedule.getTime() <overtimeBegin.getTime())&&(overtimeBegin.getTime() <oneOffSchedule.getTime())
			  &&(oneOnSchedule.getTime() < overtimeEnd.getTime() )&& (overtimeEnd.getTime() <oneOffSchedule.getTime())){}
		

		  // Overtime starting inside the segment and ending at or after its end cuts the segment
		  // at the overtime begin, and the overlap runs from that begin to the segment end.
		  if ((oneOnSchedule.getTime() <overtimeBegin.getTime())&&(overtimeBegin.getTime() <oneOffSchedule.getTime())&&(overtimeEnd.getTime() == oneOffSchedule.getTime()))
		  {

		      calOTbeginDate=overtimeBegin;
		      calOTendDate=overtimeEnd;
		      
			  oneOffSchedule = (overtimeBegin);
		  }
		
		  if ((oneOnSchedule.getTime() <overtimeBegin.getTime())&&(overtimeBegin.getTime() <oneOffSchedule.getTime())&&(oneOffSchedule.getTime() <overtimeEnd.getTime()))
		  {

		      calOTbeginDate=overtimeBegin;
		      calOTendDate=oneOffScheduleOT;
		      
			  oneOffSchedule = (overtimeBegin);
		  }
		
		  if ((oneOffSchedule.getTime() <=overtimeBegin.getTime()) && (oneOffSchedule.getTime() <=overtimeEnd.getTime())){}

		}
		
		// Overlap bounds are empty strings when no case applied; the schedule bounds are always
		// present.
		resMap.put("calOTbeginDate", calOTbeginDate==null?"":AtsDateUtils.timestampToString(calOTbeginDate));
		resMap.put("calOTendDate", calOTendDate==null?"":AtsDateUtils.timestampToString(calOTendDate));
		
		resMap.put("oneOnSchedule",AtsDateUtils.timestampToString(oneOnSchedule));
		resMap.put("oneOffSchedule",AtsDateUtils.timestampToString(oneOffSchedule));
		return resMap;
	}

	/**
	 * Two-segment version of getThreeScheduleTime with the same rules: fully covered segments are
	 * emptied, partly covered ones are cut, and overtime inside a segment is reported as minutes
	 * and a tag. Example: segments 09-12 and 13-17 with overtime 11:00-14:00 end segment one at
	 * 11:00 and start segment two at 14:00.
	 */
	public static Map<String, String> getTwoScheduleTime(Map<String, String> cardResultMap, Map<String, String> scheduleResultMap,
			List<AtsOverTimeBillInfo> overtimeList) {
		Map<String, String> resMap = new HashMap();
		String oneOnTimeSchedule = scheduleResultMap.get("oneOnTimeSchedule");
		String oneOffTimeSchedule = scheduleResultMap.get("oneOffTimeSchedule");
		String twoOnTimeSchedule = scheduleResultMap.get("twoOnTimeSchedule");
		String twoOffTimeSchedule = scheduleResultMap.get("twoOffTimeSchedule");

		Timestamp oneOnTime = AtsDateUtils.stringToTimestamp(oneOnTimeSchedule);
		Timestamp oneOffTime = AtsDateUtils.stringToTimestamp(oneOffTimeSchedule);
		Timestamp twoOnTime = AtsDateUtils.stringToTimestamp(twoOnTimeSchedule);
		Timestamp twoOffTime = AtsDateUtils.stringToTimestamp(twoOffTimeSchedule);

		Timestamp overtimeBegin = overtimeList.get(0).getEntries().get(0).getStartTime();
		Timestamp overtimeEnd = overtimeList.get(0).getEntries().get(0).getEndTime();

		double oneDiff = 0.0D;
		double twoDiff = 0.0D;
		int oneshiftTag = 0;
		int twoshiftTag = 0;

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() <= oneOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOnTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOffTime.getTime())
				&& (overtimeEnd.getTime() <= twoOnTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > twoOnTime.getTime())
				&& (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		// Overtime from before segment one to past segment two empties both segments.
		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > twoOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			oneshiftTag = 1;
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > oneOffTime.getTime()) && (overtimeEnd.getTime() <= twoOnTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOnTime.getTime()) && (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() <= twoOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > twoOnTime.getTime()) && (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			twoOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeBegin.getTime() <= twoOnTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime())) {
			twoOffTimeSchedule = twoOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() <= twoOffTime.getTime())) {
			twoDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			twoshiftTag = 2;
		}

		if ((overtimeBegin.getTime() > twoOnTime.getTime()) && (overtimeBegin.getTime() <= twoOffTime.getTime())
				&& (overtimeEnd.getTime() > twoOffTime.getTime())) {
			twoOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > twoOffTime.getTime()) && (overtimeEnd.getTime() > twoOffTime.getTime())) {
		}

		resMap.put("oneOnTimeSchedule", oneOnTimeSchedule);
		resMap.put("oneOffTimeSchedule", oneOffTimeSchedule);
		resMap.put("twoOnTimeSchedule", twoOnTimeSchedule);
		resMap.put("twoOffTimeSchedule", twoOffTimeSchedule);
		resMap.put("oneDiff", String.valueOf(oneDiff));
		resMap.put("twoDiff", String.valueOf(twoDiff));
		resMap.put("oneshiftTag", String.valueOf(oneshiftTag));
		resMap.put("twoshiftTag", String.valueOf(twoshiftTag));

		return resMap;
	}

	/**
	 * One-segment version: overtime covering the start moves the on time to the overtime end,
	 * overtime covering the end moves the off time to the overtime begin, and overtime covering
	 * the whole segment empties it. Example: segment 09-18 with overtime 17:00-20:00 gives an off
	 * time of 17:00.
	 */
	public static Map<String, String> getOneScheduleTime(Map<String, String> cardResultMap, Map<String, String> scheduleResultMap,
			List<AtsOverTimeBillInfo> overtimeList) {
		Map<String, String> resMap = new HashMap();
		String oneOnTimeSchedule = scheduleResultMap.get("oneOnTimeSchedule");
		String oneOffTimeSchedule = scheduleResultMap.get("oneOffTimeSchedule");

		Timestamp oneOnTime = AtsDateUtils.stringToTimestamp(oneOnTimeSchedule);
		Timestamp oneOffTime = AtsDateUtils.stringToTimestamp(oneOffTimeSchedule);

		Timestamp overtimeBegin = overtimeList.get(0).getEntries().get(0).getStartTime();
		Timestamp overtimeEnd = overtimeList.get(0).getEntries().get(0).getEndTime();

		double oneDiff = 0.0D;
		int oneshiftTag = 0;

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() <= oneOnTime.getTime())) {
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOnTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneOnTimeSchedule = AtsDateUtils.timestampToString(overtimeEnd);
		}

		if ((overtimeBegin.getTime() <= oneOnTime.getTime()) && (overtimeEnd.getTime() > oneOffTime.getTime())) {
			oneOffTimeSchedule = oneOnTimeSchedule;
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() <= oneOffTime.getTime())) {
			oneDiff = AtsDateUtils.getTwoTimeDiffMinutes(overtimeBegin, overtimeEnd);
			oneshiftTag = 1;
		}

		if ((overtimeBegin.getTime() > oneOnTime.getTime()) && (overtimeBegin.getTime() <= oneOffTime.getTime())
				&& (overtimeEnd.getTime() > oneOffTime.getTime())) {
			oneOffTimeSchedule = AtsDateUtils.timestampToString(overtimeBegin);
		}

		if ((overtimeBegin.getTime() > oneOffTime.getTime()) && (overtimeEnd.getTime() > oneOffTime.getTime())) {
		}

		resMap.put("oneOnTimeSchedule", oneOnTimeSchedule);
		resMap.put("oneOffTimeSchedule", oneOffTimeSchedule);
		resMap.put("oneDiff", String.valueOf(oneDiff));
		resMap.put("oneshiftTag", String.valueOf(oneshiftTag));

		return resMap;
	}

	/**
	 * Same as getSubOrgByLongNumber(String) but for the given person and context. An empty person
	 * id falls back to the current-user version. The person id is bound as a parameter through the
	 * "?" handed to getAdminRangeSql.
	 */
	public static String getSubOrgByLongNumber(String longNumber, String CurrentPersonId, Context ctx) throws BOSException, WafBizException {
		if (StringUtils.isEmpty(CurrentPersonId)) {
			return getSubOrgByLongNumber(longNumber);
		}
		String longNum = "";
		if (null != longNumber) {
			longNum = longNumber;
		}
		StringBuffer orgIDs = new StringBuffer();

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid fid,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql("?"));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.FIsSealUp = 0 and ( admin.flongnumber = ? or admin.flongnumber like ?)");
		sql.append(" order by fpersonid,flongnumber ");
		// Parameter order follows the placeholders: person id in the range subquery first, then
		// the exact long number, then the descendant pattern.
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString(), new Object[] { CurrentPersonId, longNum, longNum + "!%" });
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				if (orgIDs.length() > 0) {
					orgIDs.append(",");
				}
				orgIDs.append("'").append(fid).append("'");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return orgIDs.toString();
	}

	/**
	 * Person-specific variant without the sealed-org filter; an empty person id falls back to
	 * getSubOrgByLongNumber(String).
	 */
	public static String getSubOrgIdsByLongNumber(String longNumber, String CurrentPersonId, Context ctx) throws BOSException, WafBizException {
		if (StringUtils.isEmpty(CurrentPersonId)) {
			return getSubOrgByLongNumber(longNumber);
		}
		String longNum = "";
		if (null != longNumber) {
			longNum = longNumber;
		}
		StringBuffer orgIDs = new StringBuffer();

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid fid,admin.fname_l2 fname_l2,admin.flongnumber flongnumber,adminRange.fpersonid fpersonid from (");
		sql.append(getAdminRangeSql("?"));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.flongnumber = ? or admin.flongnumber like ?");
		sql.append(" order by fpersonid,flongnumber ");
		IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString(), new Object[] { CurrentPersonId, longNum, longNum + "!%" });
		try {
			while (rowSet.next()) {
				String fid = rowSet.getString("fid").toString();
				if (orgIDs.length() > 0) {
					orgIDs.append(",");
				}
				orgIDs.append("'").append(fid).append("'");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return orgIDs.toString();
	}

	/**
	 * Returns SQL text, not results: a subquery of the ids of non-sealed orgs in the current
	 * person's range at or below longNumber. The long number is written into the text as it was
	 * passed, and a null value is treated as empty.
	 */
	public static String getSubOrgByLongNumberSql(String longNumber, Context ctx) throws BOSException, WafBizException {
		String longNum = "";
		if (null != longNumber) {
			longNum = longNumber;
		}
		PersonInfo person = SHRBillUtil.getCurrPersonInfo(ctx);
		String personIds = "'" + person.getId().toString() + "'";

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid as fid  from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where admin.FIsSealUp = 0 and ( admin.flongnumber = '").append(longNum).append("' or admin.flongnumber like '")
				.append(longNum).append("!%')");
		sql.append(" ");

		return sql.toString();
	}

	/**
	 * Builds SQL text for the current person's range orgs matching longNumber, which may hold
	 * several long numbers joined by '@'. Each part adds an exact match and a descendant match.
	 * Inside that group, rows whose flevel equals the number of '!'-separated pieces of the whole
	 * input are excluded. The outer exact match on the full input still admits that org. Example:
	 * "01!02" excludes level 2 inside the group but still accepts "01!02" itself.
	 */
	public static String getSubOrgByLongNumberSql(String longNumber) throws BOSException, WafBizException {
		PersonInfo person = SHRBillUtil.getCurrPersonInfo();
		String personIds = "'" + person.getId().toString() + "'";

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid as fid  from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where ");
		sql.append(" ( ");
		sql.append(" admin.flongnumber = '" + longNumber + "' or ");
		StringBuffer sqlinner = new StringBuffer();
		sqlinner.append(" ( ( ");
		String[] longnumArr = longNumber.split("@");
		String[] longnumArrs = longNumber.split("!");
		for (int i = 0; i < longnumArr.length; i++) {
			sqlinner.append(" admin.flongnumber = '" + longnumArr[i] + "' or ");
			sqlinner.append(" admin.flongnumber like '" + longnumArr[i] + "!%' or ");
		}
		if (sqlinner.length() > 0) {
			// The loop leaves a trailing "or ", and deleting from the last "or" removes it so the
			// group closes cleanly.
			if (sqlinner.toString().trim().endsWith("or")) {
				sqlinner.delete(sqlinner.lastIndexOf("or"), sqlinner.length());
			}
		}
		sqlinner.append(" ) and admin.flevel !='" + longnumArrs.length + "' ");
		sqlinner.append(" ) ");
		sql.append(sqlinner.toString());
		sql.append(" ) ");
		sql.append(" ");

		return sql.toString();
	}

	/**
	 * Returns a job instance for the job definition, or null when none exists. Only the definition
	 * id and instance id are filled in. When several instances exist, the last row read is kept.
	 */
	public static JobInstInfo getJobinstInfoByDefId(Context ctx, String defId) {
		JobInstInfo instInfo = null;
		StringBuffer sql = new StringBuffer();
		sql.append(" select job.fjobinstid,job.ftitle,job.fuserid,job.forgid,job.fclientip,  ");
		sql.append(" job.fcreatedtime,job.fscheduledtime,job.fexpiredtime,job.fstartedtime, ");
		sql.append(" job.ffinishtime,job.fprogress,job.fpriorstate,job.fstate,job.fstatechangedtime,  ");
		sql.append(" job.fparameters,job.fresult,job.fexception,job.fjobdefid,job.finstanceconfig,  ");
		sql.append(" job.fisolationboundary,job.fhashCode,job.fholderid,job.fpriorJobId,job.flocalExplain  ");
		sql.append(" from t_job_inst job   ");
		sql.append(" where job.fjobdefid = ? ");
		sql.append(" order by job.fjobdefid ");
		try {
			IRowSet rowSet = DbUtil.executeQuery(ctx, sql.toString(), new Object[] { defId });
			while (rowSet.next()) {
				instInfo = new JobInstInfo();
				instInfo.setJobDefId(rowSet.getString("fjobdefid"));
				instInfo.setJobInstId(rowSet.getString("fjobinstid"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (BOSException e) {
			e.printStackTrace();
		}
		return instInfo;
	}

	/**
	 * Builds SQL text for the current person's range orgs that equal or lie below any
	 * '@'-separated long number in longNumber. There is no level exclusion and no sealed-org
	 * filter.
	 */
	public static String getSubOrgSql(String longNumber) throws BOSException, WafBizException {
		PersonInfo person = SHRBillUtil.getCurrPersonInfo();
		String personIds = "'" + person.getId().toString() + "'";

		StringBuffer sql = new StringBuffer();
		sql.append("select admin.fid as fid  from (");
		sql.append(getAdminRangeSql(personIds));
		sql.append(" ) adminRange ");
		sql.append(" inner join t_org_admin admin on admin.fid=adminRange.forgid ");
		sql.append(" where ");
		StringBuffer sqlinner = new StringBuffer();
		sqlinner.append(" ( ");
		String[] longnumArr = longNumber.split("@");
		for (int i = 0; i < longnumArr.length; i++) {
			sqlinner.append(" admin.flongnumber = '" + longnumArr[i] + "' or ");
			sqlinner.append(" admin.flongnumber like '" + longnumArr[i] + "!%' or ");
		}
		if (sqlinner.length() > 0) {
			if (sqlinner.toString().trim().endsWith("or")) {
				sqlinner.delete(sqlinner.lastIndexOf("or"), sqlinner.length());
			}
		}
		sqlinner.append(" ) ");
		sql.append(sqlinner.toString());
		sql.append(" ");

		return sql.toString();
	}

	/**
	 * Returns the person's punch times for a day as "HH:mm" strings. When the day has an
	 * attendance org result, scheduled segments and a card rule, the window is the shift span
	 * widened by the rule's hours. Otherwise the window is the whole calendar day.
	 */
	public static List<String> getOneDayPunchCardRecord(String personID, String attendanceDate, String adminOrgId) {
		List PunchCardRecord = new ArrayList();
		Map<String, Object> shiftMap = getMyScheduleShiftInfo(personID, attendanceDate, adminOrgId);
		if ((Boolean) shiftMap.get("flag") && ((List) shiftMap.get("listShift")).size() > 0
				&& shiftMap.get("preHour") != null) {
			List<String> firAndLast = (List) shiftMap.get("FirAndLast");
			int preHour = (Integer) shiftMap.get("preHour");
			int endHour = (Integer) shiftMap.get("endHour");
			PunchCardRecord = getShiftPunchCardRecord(firAndLast, attendanceDate, personID, adminOrgId, preHour, endHour);
		} else {
			PunchCardRecord = getMyDayPunchCardRecord(personID, attendanceDate);
		}
		return PunchCardRecord;
	}

	/**
	 * Builds the shift facts for a person and day. "flag" is true when an attendance result with
	 * an attendance org exists. "listShift" holds every segment's start and end in segment order.
	 * When the group has a card rule, "FirAndLast" holds the first start and last end, and
	 * "preHour" and "endHour" hold the rule's hours. The schedule items are read only when flag is
	 * true.
	 */
	public static Map<String, Object> getMyScheduleShiftInfo(String personID, String attendanceDate, String adminOrgId) {
		Map<String, Object> mapShift = new HashMap();
		List<String> listShift = new ArrayList();
		boolean flag = false;
		try {
			String attAdminOrgId = getAttAdminOrgByDayAndPersonId(attendanceDate, personID, adminOrgId);
			if (!StringUtils.isEmpty(attAdminOrgId)) {
				flag = true;
				EntityViewInfo entityViewInfo = new EntityViewInfo();
				SelectorItemCollection sic = new SelectorItemCollection();
				sic.add(new SelectorItemInfo("group.attendDate"));
				sic.add(new SelectorItemInfo("group.dayType"));
				sic.add(new SelectorItemInfo("group.id"));
				sic.add(new SelectorItemInfo("group.cardRule.startNum"));
				sic.add(new SelectorItemInfo("group.cardRule.endNum"));
				sic.add(new SelectorItemInfo("segment"));
				sic.add(new SelectorItemInfo("preTime"));
				sic.add(new SelectorItemInfo("nextTime"));
				entityViewInfo.setSelector(sic);
				FilterInfo filterInfo = new FilterInfo();
				filterInfo.getFilterItems().add(new FilterItemInfo("group.proposer.id", personID));
				filterInfo.getFilterItems().add(new FilterItemInfo("group.attendDate", attendanceDate));
				entityViewInfo.setFilter(filterInfo);
				SorterItemCollection sorterItemCollection = entityViewInfo.getSorter() != null ? entityViewInfo.getSorter()
						: new SorterItemCollection();
				SorterItemInfo sorterItemInfo = new SorterItemInfo("segment");
				sorterItemInfo.setSortType(SortType.ASCEND);
				sorterItemCollection.add(sorterItemInfo);
				entityViewInfo.setSorter(sorterItemCollection);
				ScheduleShiftItemCollection coll = ScheduleShiftItemFactory.getRemoteInstance()
						.getScheduleShiftItemCollection(entityViewInfo);
				for (int i = 0; i < coll.size(); i++) {
					ScheduleShiftItemInfo Info = coll.get(i);
					listShift.add(Info.getPreTime());
					listShift.add(Info.getNextTime());
				}
				List<String> FirAndLast = new ArrayList();
				if ((coll != null) && (!coll.isEmpty())) {
					ScheduleShiftInfo shiftInfo = coll.get(0).getGroup();
					// Missing times are stored as empty strings so the list always has two
					// entries.
					FirAndLast.add(coll.get(0).getPreTime() == null ? "" : coll.get(0).getPreTime());
					FirAndLast
							.add(coll.get(coll.size() - 1).getPreTime() == null ? "" : coll.get(coll.size() - 1).getNextTime());
					if ((shiftInfo != null) && (shiftInfo.getCardRule() != null)) {
						// ROUND_UP rounds away from zero to whole hours: 1.2 becomes 2 and 0.5
						// becomes 1.
						int preHour = shiftInfo.getCardRule().getStartNum().setScale(0, BigDecimal.ROUND_UP).intValue();
						int endHour = shiftInfo.getCardRule().getEndNum().setScale(0, BigDecimal.ROUND_UP).intValue();
						mapShift.put("FirAndLast", FirAndLast);
						mapShift.put("preHour", preHour);
						mapShift.put("endHour", endHour);
					}
				}
			}
			mapShift.put("flag", flag);
			mapShift.put("listShift", listShift);
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapShift;
	}

	/**
	 * Returns the attendance admin org of the person's attendance result for the day in the given
	 * admin org, or null when there is none. day must use the "yyyy-MM-dd" form because the stored
	 * date is formatted that way before comparing. When several rows match, the last one wins.
	 */
	public static String getAttAdminOrgByDayAndPersonId(String day, String personId, String adminOrg) {
		String attAdminOrg = null;
		StringBuffer sb = new StringBuffer();
		sb.append(" select FAttadminOrgUnitID from T_HR_ATS_AttendanceResult resultDetail ");
		sb.append(" where resultDetail.fproposerid='" + personId + "' and ");
		sb.append(" resultDetail.fadminorgunitid='" + adminOrg + "' and ");
		sb.append(" to_Char(resultDetail.FATTENCEDATE,'yyyy-MM-dd') ='" + day + "'");
		try {
			IRowSet rowSet = DynaSummaryResultHelper.executeQuery(sb.toString());
			while (rowSet.next())
				attAdminOrg = rowSet.getString("FAttadminOrgUnitID");
		} catch (WafException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return attAdminOrg;
	}

	/**
	 * Reads punches between the first shift start minus preHour hours and the last shift end plus
	 * endHour hours. Times in FirAndLast are expected as "HH:mm", because ":00" is appended to
	 * form full timestamps. Example: a 22:00-06:00 shift with preHour 2 and endHour 3 reads from
	 * 20:00 to 09:00 the next day.
	 */
	public static List<String> getShiftPunchCardRecord(List<String> FirAndLast, String attendanceDate, String personId, String adminOrgId,
			int preHour, int endHour) {
		Date curFirstDate = HRTimeWebUtils.stringToLongDate(attendanceDate + " " + FirAndLast.get(0) + ":00");
		Date curEndDate = HRTimeWebUtils.stringToLongDate(attendanceDate + " " + FirAndLast.get(1) + ":00");
		// An end earlier than the start marks an overnight shift, so the end moves to the
		// following day.
		if (curFirstDate.after(curEndDate)) {
			curEndDate = HRTimeWebUtils.getAfterOneDayTime(attendanceDate + " " + FirAndLast.get(1) + ":00");
		}
		// Negated so that the hour shift moves the start earlier.
		preHour = -preHour;
		curFirstDate = HRTimeWebUtils.getAfterOneHourTime(curFirstDate, preHour);
		curEndDate = HRTimeWebUtils.getAfterOneHourTime(curEndDate, endHour);
		EntityViewInfo entityViewInfo = new EntityViewInfo();
		SelectorItemCollection sic = new SelectorItemCollection();
		sic.add(new SelectorItemInfo("punchCardTime"));
		sic.add(new SelectorItemInfo("punchCardDate"));
		sic.add(new SelectorItemInfo("proposer.id"));
		sic.add(new SelectorItemInfo("punchCardSource"));
		entityViewInfo.setSelector(sic);
		FilterInfo filterInfo = new FilterInfo();
		filterInfo.getFilterItems().add(new FilterItemInfo("proposer.id", personId));
		filterInfo.getFilterItems().add(new FilterItemInfo("punchCardTime", curFirstDate, CompareType.GREATER_EQUALS));
		filterInfo.getFilterItems().add(new FilterItemInfo("punchCardTime", curEndDate, CompareType.LESS_EQUALS));
		entityViewInfo.setFilter(filterInfo);
		SorterItemCollection sorterItemCollection = entityViewInfo.getSorter() != null ? entityViewInfo.getSorter()
				: new SorterItemCollection();
		SorterItemInfo sorterItemInfo = new SorterItemInfo("punchCardTime");
		sorterItemInfo.setSortType(SortType.ASCEND);
		sorterItemCollection.add(sorterItemInfo);
		entityViewInfo.setSorter(sorterItemCollection);
		ArrayList list = new ArrayList();
		try {
			PunchCardRecordCollection coll = PunchCardRecordFactory.getRemoteInstance().getPunchCardRecordCollection(entityViewInfo);
			for (int i = 0; i < coll.size(); i++) {
				PunchCardRecordInfo Info = coll.get(i);
				String str = Info.getPunchCardTime().toString();
				String fillIndex = "";
				String source = Info.getPunchCardSource().getAlias();
				// Punches whose source alias equals this make-up-card alias get the "(补)" marker.
				if (source.equals("补卡")) {
					fillIndex = "(补)";
				}
				// Characters 11 to 16 of Timestamp.toString are "hh:mm". A minute already listed,
				// plain or marked, is skipped, so after the ascending sort the first punch of each
				// minute wins.
				if (!list.contains(str.substring(11, 16)) && !list.contains(str.substring(11, 16) + "(补)")) {
					list.add(str.substring(11, 16) + fillIndex);
				}
			}
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fallback that lists the person's punches within one calendar day, from 00:00:00 to 23:59:59
	 * on punchCardDate, with the same "HH:mm" format, marker and per-minute de-duplication as
	 * getShiftPunchCardRecord.
	 */
	public static List<String> getMyDayPunchCardRecord(String personID, String attendanceDate) {
		EntityViewInfo entityViewInfo = new EntityViewInfo();
		SelectorItemCollection sic = new SelectorItemCollection();
		sic.add(new SelectorItemInfo("punchCardTime"));
		sic.add(new SelectorItemInfo("punchCardDate"));
		sic.add(new SelectorItemInfo("proposer.id"));
		sic.add(new SelectorItemInfo("punchCardSource"));
		entityViewInfo.setSelector(sic);
		FilterInfo filterInfo = new FilterInfo();
		filterInfo.getFilterItems().add(new FilterItemInfo("proposer.id", personID));
		filterInfo.getFilterItems().add(new FilterItemInfo("punchCardDate", attendanceDate + " 00:00:00", CompareType.GREATER_EQUALS));
		filterInfo.getFilterItems().add(new FilterItemInfo("punchCardDate", attendanceDate + " 23:59:59", CompareType.LESS_EQUALS));
		entityViewInfo.setFilter(filterInfo);
		SorterItemCollection sorterItemCollection = entityViewInfo.getSorter() != null ? entityViewInfo.getSorter()
				: new SorterItemCollection();
		SorterItemInfo sorterItemInfo = new SorterItemInfo("punchCardTime");
		sorterItemInfo.setSortType(SortType.ASCEND);
		sorterItemCollection.add(sorterItemInfo);
		entityViewInfo.setSorter(sorterItemCollection);
		ArrayList list = new ArrayList();
		try {
			PunchCardRecordCollection coll = PunchCardRecordFactory.getRemoteInstance().getPunchCardRecordCollection(entityViewInfo);
			for (int i = 0; i < coll.size(); i++) {
				PunchCardRecordInfo Info = coll.get(i);
				String str = Info.getPunchCardTime().toString();
				String fillIndex = "";
				String source = Info.getPunchCardSource().getAlias();
				if (source.equals("补卡")) {
					fillIndex = "(补)";
				}
				if (!list.contains(str.substring(11, 16)) && !list.contains(str.substring(11, 16) + "(补)")) {
					list.add(str.substring(11, 16) + fillIndex);
				}
			}
		} catch (BOSException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * True when any of the comma-separated business object ids is linked to a process instance.
	 * Example: "a,b" gives the condition "(bizObjID = 'a' or bizObjID = 'b' )". An empty input
	 * gives false without a query.
	 */
	public static boolean isInWorkFlow(String bizObjId) throws WafBizException, BOSException {
		if (StringUtils.isEmpty(bizObjId)) {
			return false;
		}
		String oql = null;
		boolean inWorkFlow = false;
		String cndtn = null;
		// A comma at index 0 is not treated as a separator, so such a string goes through the
		// single-id branch.
		if (bizObjId.indexOf(",") > 0) {
			String[] ids = StringUtils.split(bizObjId, ",");
			int n = ids.length;
			for (int i = 0; i < n; i++) {
				if (i == 0) {
					cndtn = "(bizObjID = '" + ids[i] + "' ";
				} else {
					cndtn = cndtn + "or bizObjID = '" + ids[i] + "' ";
				}
			}
			cndtn = cndtn + ")";
		} else {
			cndtn = "(bizObjID = '" + bizObjId + "')";
		}
		oql = "where " + cndtn;
		ProcInstBizObjCollection piboc = ProcInstBizObjFactory.getRemoteInstance().getCollection(oql);
		if (piboc != null && piboc.size() > 0) {
			inWorkFlow = true;
		}
		return inWorkFlow;
	}

	/**
	 * Aborts one open process instance holding the bill: among the instances whose state starts
	 * with "open", the last one is aborted. When none is open, nothing happens.
	 */
	public static void abortWorkFlow(Context ctx, String billId) throws BOSException {
		IEnactmentService service = EnactmentServiceFactory.createEnactService(ctx);
		ProcessInstInfo[] procInsts = service.getProcessInstanceByHoldedObjectId(billId);
		if (procInsts != null && procInsts.length > 0) {
			ProcessInstInfo processInstInfo = null;
			for (int i = 0, length = procInsts.length; i < length; i++) {
				if (procInsts[i].getState().startsWith("open")) {
					processInstInfo = procInsts[i];
				}
			}
			if (processInstInfo != null) {
				service.abortProcessInst(processInstInfo.getProcInstId().toString());
			}
		}
	}
}
