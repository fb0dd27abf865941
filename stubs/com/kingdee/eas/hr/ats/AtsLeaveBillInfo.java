// Stand-in for the host HR platform (not its real API): the AtsLeaveBill entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.HROrgUnitInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.base.HRBillStateEnum;

import java.util.Date;

public class AtsLeaveBillInfo extends CoreBaseInfo {
	public AtsLeaveBillEntryCollection getEntries() {
		return collection("entries", AtsLeaveBillEntryCollection::new);
	}

	public void setNumber(String number) {
		put("number", number);
	}

	public void setApplyDate(Date applyDate) {
		put("applyDate", applyDate);
	}

	public void setAdminOrg(AdminOrgUnitInfo adminOrg) {
		put("adminOrg", adminOrg);
	}

	public void setProposer(PersonInfo proposer) {
		put("proposer", proposer);
	}

	public void setIsMultiEntry(boolean isMultiEntry) {
		put("isMultiEntry", isMultiEntry);
	}

	public void setHrOrgUnit(HROrgUnitInfo hrOrgUnit) {
		put("hrOrgUnit", hrOrgUnit);
	}

	public void setBizDate(Date bizDate) {
		put("bizDate", bizDate);
	}

	public void setBillState(HRBillStateEnum billState) {
		put("billState", billState);
	}

	public void setBillType(BillSubmitTypeEnum billType) {
		put("billType", billType);
	}

	public void setCreator(UserInfo creator) {
		put("creator", creator);
	}

	public void setLastUpdateUser(UserInfo lastUpdateUser) {
		put("lastUpdateUser", lastUpdateUser);
	}
}
