// Stand-in for the host HR platform (not its real API): the employee import. It stores the person with the personPosition and the
// position members it carries, and an EmpPosOrgRelation (person, position, admin org, date).
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.Context;
import com.kingdee.eas.hr.base.EmpPosOrgRelationInfo;

import host.HostStore;

public class EmployeeDataImportFacadeFactory {
	public static IEmployeeDataImportFacade getLocalInstance(Context ctx) {
		return person -> {
			HostStore.save(person);
			PersonPositionInfo personPosition = (PersonPositionInfo) person.get("personPosition");
			EmpPosOrgRelationInfo relation = new EmpPosOrgRelationInfo();
			relation.put("person", person);
			relation.put("position", personPosition.getPrimaryPosition());
			relation.put("adminOrg", personPosition.getPersonDep());
			relation.put("EFFDT", person.getEFFDT());
			HostStore.save(relation);
		};
	}
}
