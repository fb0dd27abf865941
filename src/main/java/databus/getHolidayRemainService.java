/*
 * Returns a person's holiday limit rows as a list of maps keyed by data bus names. process
 * resolves person_number to a person, then builds one SQL query whose select part comes from the
 * mapping list of initMappingField. It runs the query and passes the result and the same list to
 * dataBusUtil.getRsListData, whose list is returned. Errors come back as a Map with code and msg,
 * while success returns the List itself, so callers must check which type they got.
 */
package databus;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.bos.bsf.service.app.IHRMsfService;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.metadata.entity.FilterInfo;
import com.kingdee.bos.metadata.entity.FilterItemInfo;
import com.kingdee.bos.metadata.query.util.CompareType;
import com.kingdee.eas.basedata.person.PersonCollection;
import com.kingdee.eas.basedata.person.PersonFactory;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;
import com.kingdee.eas.util.app.DbUtil;

import databus.utils.dataBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class getHolidayRemainService implements IHRMsfService {

	public Object process(Context context, Map params) throws EASBizException,
			BOSException {

		Object numValue = params.get("person_number");
		String num = null;
		Map<String, String> result = new HashMap<String, String>();
		PersonInfo info = null;
		// A missing person_number gives code 0001 and an unknown one 0002; when several persons
		// match, the first is used.
		if (numValue != null) {
			num = String.valueOf(numValue);
			EntityViewInfo evi = new EntityViewInfo();
			FilterInfo filter = new FilterInfo();
			filter.getFilterItems().add(
					new FilterItemInfo("Number", num, CompareType.EQUALS));
			evi.setFilter(filter);

			// 查询人员信息
			PersonCollection percoll = PersonFactory.getLocalInstance(context)
					.getPersonCollection(evi);
			if (percoll.size() == 0) {
				result.put("code", "0002");
				result.put("msg", "人员编码不存在");
				return result;
			}
			info = percoll.get(0);
		} else {
			result.put("code", "0001");
			result.put("msg", "人员编码不能为空");
			return result;
		}

		// One list is passed to both the select builder and the row reader, so it defines both the
		// query columns and the keys of each returned map.
		List<MappingFieldInfo> fieldList = initMappingField();
		StringBuffer sql = dataBusUtil.getSelectFieldSql(fieldList);
		// The LEFT JOIN keeps limit rows that have no matching policy, and only rows whose
		// proposer is the found person are selected; no ORDER BY is given.
		sql.append(" FROM T_HR_ATS_HolidayLimit  "
				+ " limit LEFT JOIN T_HR_ATS_HolidayPolicy  policy ON limit.FHolidayPolicyID=policy.FID"
				+ " where limit.FProposerID='"+info.getId().toString()+"'");
		
		List<HashMap<String, String>> dataList = dataBusUtil.getRsListData(
				fieldList,
				DbUtil.executeQuery(context, sql.toString()));
		
		// An empty list means the person exists but has no limit rows; unlike the error replies,
		// success adds no code.
		return dataList;
	}

	/**
	 * Builds twelve mappings in a fixed order, each pairing an SQL select expression with the key
	 * it is reported under.
	 */
	private List<MappingFieldInfo> initMappingField() {
		List<MappingFieldInfo> list = new ArrayList<MappingFieldInfo>();
		MappingFieldInfo info = new MappingFieldInfo();
		info.setDataBusFieldInfo("holidayType");
		info.setShrFieldInfo("policy.fname_l2");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("cycleBeginDate");
		info.setShrFieldInfo("limit.FCycleBeginDate");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("cycleEndDate");
		info.setShrFieldInfo("limit.FCycleEndDate");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("effectDate");
		info.setShrFieldInfo("limit.FEffectDate");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("delayDate");
		info.setShrFieldInfo("limit.FDelayDate");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("holidayUnit");
		// The unit is turned into a label in SQL: value 1 maps to the day label and any other
		// value, null included, to the hour label.
		info.setShrFieldInfo("CASE limit.FHolidayUnit WHEN 1 THEN '天' ELSE '小时'  END ");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("standardLimit");
		info.setShrFieldInfo("limit.FStandardLimit");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("addOrSubLimit");
		info.setShrFieldInfo("limit.FAddOrSubLimit");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("realLimit");
		info.setShrFieldInfo("limit.FRealLimit");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("usedLimit");
		info.setShrFieldInfo("limit.FUsedLimit");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("freezeLimit");
		info.setShrFieldInfo("limit.FreezeLimit");
		list.add(info);
		info = new MappingFieldInfo();
		info.setDataBusFieldInfo("remainLimit");
		info.setShrFieldInfo("limit.FRemainLimit");
		list.add(info);
		return list;
	}

}
