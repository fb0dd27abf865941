/*
 * Receives a map of person fields from another system and creates or updates that person, keyed on
 * person_number. Right after the person lookup, the context's current user and control unit are
 * set to fixed ids. A new person is built by getOtherSysPersonByEffdt and added through the
 * employee data import facade. Its position-org relation then receives an employee type, an action
 * reason and a business definition. For an existing person, a change of employee type or of
 * primary position saves a PersonChangeInfo bill before the person record is updated. In each
 * existing-person path, the person_ fields are copied onto PersonInfo.
 */
package databus.basedata;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.bos.bsf.service.app.IHRMsfService;
import com.kingdee.bos.dao.ormapping.ObjectUuidPK;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.eas.base.permission.UserFactory;
import com.kingdee.eas.base.permission.UserInfo;
import com.kingdee.eas.basedata.org.CtrlUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.org.PositionMemberCollection;
import com.kingdee.eas.basedata.org.PositionMemberInfo;
import com.kingdee.eas.basedata.person.PersonFactory;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;
import com.kingdee.eas.hr.base.AffairActionReasonCollection;
import com.kingdee.eas.hr.base.AffairActionReasonFactory;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmpPosOrgRelationFactory;
import com.kingdee.eas.hr.base.EmpPosOrgRelationInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineInfo;
import com.kingdee.eas.hr.emp.EmployeeDataImportFacadeFactory;
import com.kingdee.eas.hr.emp.HRImportConstraints;
import com.kingdee.eas.hr.emp.PersonChangeFactory;
import com.kingdee.eas.hr.emp.PersonChangeInfo;
import com.kingdee.eas.hr.emp.PersonPositionFactory;
import com.kingdee.eas.hr.emp.PersonPositionInfo;
import com.kingdee.eas.util.app.ContextUtil;
import com.kingdee.util.DateTimeUtils;
import com.kingdee.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class synPersonToSHRService implements IHRMsfService {
    public synPersonToSHRService() {
    }

    /**
     * Returns a map with code 0000 and msg success once a path completes. Any failure leaves as an
     * exception instead, so no error map is ever returned.
     */
    public Object process(Context context, Map map) throws EASBizException, BOSException {
    	String person_number=(String) map.get("person_number");
    	//先根据工号查找人员信息PersonInfo
    	 PersonInfo personInfo =SynOtherToSHRServiceUtil.getPersonInfo(context, person_number);
    	//登入用户
         UserInfo user = UserFactory.getLocalInstance(context).getUserInfo(new ObjectUuidPK("00000000-0000-0000-0000-00000000000013B7DE7F"));
         // The user and control unit are put on the context before any save below, so every write
         // in this call runs with them set.
         ContextUtil.setCurrentUserInfo(context,user);
         CtrlUnitInfo cuInfo=new CtrlUnitInfo ();
         // Only the id is set on this control unit object before it goes onto the context.
         cuInfo.setId(BOSUuid.read("00000000-0000-0000-0000-000000000000CCE7AED4"));//组织ID。
         ContextUtil.setCurrentCtrlUnit(context,cuInfo);
        //如果该人员不存在，那么说明是入职，这样就创建一条人员信息
    	if(personInfo==null) {

        	// New person path: getOtherSysPersonByEffdt needs person_effdt as yyyy-MM-dd and a posNumber
        	// that exists.
        	PersonInfo otherSysPerson=getOtherSysPersonByEffdt(context,map);
    		// The add comes before the relation lookup below, which queries by the same person
    		// number.
    		EmployeeDataImportFacadeFactory.getLocalInstance(context).doWithPersonInfoAdd(otherSysPerson);
            System.out.println(otherSysPerson.getId().toString());
		    String oql="select * where person.number='"+SynOtherToSHRServiceUtil.escapeOql(person_number)+"'";
	        // The first relation matching the person number is taken. Its employee type, action
	        // type and action are then replaced by the records found from the map's numbers.
	        EmpPosOrgRelationInfo info= EmpPosOrgRelationFactory.getLocalInstance(context).getEmpPosOrgRelationInfo(oql);
	        String bizDefineNumber=(String) map.get("bizDefineNumber");
	        String actionReasonNumber=(String)map.get("actionReasonNumber");
	        // The type number comes from person_employeeType, the same key the fill copies onto
	        // the person's employeeType field.
	        String employeeTypeNumber=(String)map.get("person_employeeType");
	        //查找业务模型
	        HRBizDefineInfo bizDefInfo=SynOtherToSHRServiceUtil.getHRBizDefineInfo(context, bizDefineNumber);
	        //查找变动类型
	        AffairActionReasonInfo affairActionReasonInfo=SynOtherToSHRServiceUtil.getAffairActionReasonInfo(context, actionReasonNumber);
	        //查找员工类型
	        EmployeeTypeInfo newEmpTypeInfo=SynOtherToSHRServiceUtil.getEmployeeTypeInfo(context, employeeTypeNumber);
	        info.setEmployeeType(newEmpTypeInfo);
	        info.setActionType(affairActionReasonInfo);
	        info.setAction(bizDefInfo);
	        //保存人员任职关系
            EmpPosOrgRelationFactory.getLocalInstance(context).save(info);
    	}else {
    		//如果该人员信息已经存在，则需要做变动操作，在这里拼装变动单
    		//员工类型Number
            String employeeTypeNumber=(String)map.get("person_employeeType");
    		//岗位Number
    		String posNumber=(String)map.get("posNumber");
    		// Only the primary position and department ids and numbers are read; they supply the
    		// old side of any change bill.
    		String oql="select primaryPosition.id,primaryPosition.number,personDep.id,personDep.number where person.number='"+SynOtherToSHRServiceUtil.escapeOql(person_number)+"'";
    		//查找人员与岗位关系
    		PersonPositionInfo ppInfo=PersonPositionFactory.getLocalInstance(context).getPersonPositionInfo(oql);
    		//业务模型
    		String bizDefineNumber=(String) map.get("bizDefineNumber");
    		//变动类型
    		String actionReasonNumber=(String)map.get("actionReasonNumber");
    		//如果员工类型没有变，但是岗位变了
    		if(personInfo.getEmployeeType().getNumber().equals(employeeTypeNumber)&&posNumber!=null&&!ppInfo.getPrimaryPosition().getNumber().equals(posNumber)) {
    			//将岗位变动的字段信息设置到人员信息里边去
    			SynOtherToSHRServiceUtil.fillObjectInfoByParam(context, map, personInfo, "person_");
    			PersonChangeInfo changeInfo=new PersonChangeInfo();
    			// For a position change, SHR20 is sent as SHR32; any other number is used
    			// unchanged. Without a bizDefineNumber no bill can be made.
    			if(StringUtils.isEmpty(bizDefineNumber)) {
    				throw new BOSException("业务模型编码不能为空");
    			}
    			if(bizDefineNumber.equals("SHR20")){
    				bizDefineNumber="SHR32";
    			}
    			// With no person_effdt, today's date truncated to midnight goes on both the person
    			// and the bill. Otherwise the bill reuses whatever effective date personInfo holds
    			// after the fill.
    			if(map.get("person_effdt")==null) {
    				Date curDate=DateTimeUtils.truncateDate(new Date());
    				personInfo.setEFFDT(curDate);
    				changeInfo.setEFFDT(curDate);
    			}else {
    				changeInfo.setEFFDT(personInfo.getEFFDT());
    			}
                //查找变动类型
    			AffairActionReasonInfo affairActionReasonInfo=SynOtherToSHRServiceUtil.getAffairActionReasonInfo(context, actionReasonNumber);
    			changeInfo.setActionType(affairActionReasonInfo);
    			//查找业务模型
    			HRBizDefineInfo bizDefInfo=SynOtherToSHRServiceUtil.getHRBizDefineInfo(context, bizDefineNumber);
    			changeInfo.setActionDef(bizDefInfo);
    			changeInfo.setPerson(personInfo);
    			// The old position is the object read with ppInfo. Its admin org is set to the
    			// person's department so that the bill's old position and old admin agree.
    			PositionInfo oldPositionInfo=ppInfo.getPrimaryPosition();
    			oldPositionInfo.setAdminOrgUnit(ppInfo.getPersonDep());
    			changeInfo.setOldPosition(oldPositionInfo);
    			changeInfo.setOldAdmin(ppInfo.getPersonDep());
    			// The employee type is unchanged in this branch, so the old and new labor relation
    			// states are both the person's current type.
    			changeInfo.setOldLaborRelState(personInfo.getEmployeeType());
    			// The new admin org is the target position's own admin org unit, which
    			// getPositionInfo selects.
    			PositionInfo newPositionInfo=SynOtherToSHRServiceUtil.getPositionInfo(context, posNumber);
    			changeInfo.setNewAdmin(newPositionInfo.getAdminOrgUnit());
    			changeInfo.setNewPosition(newPositionInfo);
    			changeInfo.setNewLaborRelState(personInfo.getEmployeeType());
    			PersonChangeFactory.getLocalInstance(context).save(changeInfo);
    		}else if(!personInfo.getEmployeeType().getNumber().equals(employeeTypeNumber)) {
    			//如果员工类型发生变动，这种情况无论岗位是否变动，都应该是一种变动
    			//如果没有给操作和变动类型
    			if(StringUtils.isEmpty(bizDefineNumber)||StringUtils.isEmpty(actionReasonNumber)) {
    				throw new BOSException("业务模型编码和变动类型编码不能为空");
    			}else {
    			// Reached only when bizDefineNumber and actionReasonNumber are both non-empty;
    			// otherwise the change is refused above. Here SHR20 is sent as SHR33.
    			if(bizDefineNumber.equals("SHR20")){
    				bizDefineNumber="SHR33";
    			}
    			// Captured before the fill, because the fill resolves person_employeeType onto
    			// personInfo's employeeType and would replace the old type.
    			EmployeeTypeInfo oldEmpTypeInfo=personInfo.getEmployeeType();
    			//将岗位变动的字段信息设置到人员信息里边去
    			SynOtherToSHRServiceUtil.fillObjectInfoByParam(context, map, personInfo, "person_");
    			PersonChangeInfo changeInfo=new PersonChangeInfo();
    			//如果员工变动生效日期
    			if(map.get("person_effdt")==null) {
    				Date curDate=DateTimeUtils.truncateDate(new Date());
    				personInfo.setEFFDT(curDate);
    				changeInfo.setEFFDT(curDate);
    			}else {
    				changeInfo.setEFFDT(personInfo.getEFFDT());
    			}
                //查找变动类型
    			AffairActionReasonInfo affairActionReasonInfo=SynOtherToSHRServiceUtil.getAffairActionReasonInfo(context, actionReasonNumber);
    			changeInfo.setActionType(affairActionReasonInfo);
    			//查找业务模型
    			HRBizDefineInfo bizDefInfo=SynOtherToSHRServiceUtil.getHRBizDefineInfo(context, bizDefineNumber);
    			changeInfo.setActionDef(bizDefInfo);
    			changeInfo.setPerson(personInfo);
    			PositionInfo oldPositionInfo=ppInfo.getPrimaryPosition();
    			oldPositionInfo.setAdminOrgUnit(ppInfo.getPersonDep());
    			changeInfo.setOldPosition(oldPositionInfo);
    			changeInfo.setOldAdmin(ppInfo.getPersonDep());
    			changeInfo.setOldLaborRelState(oldEmpTypeInfo);
    			// Without a posNumber the person keeps the old position.
    			PositionInfo newPositionInfo=posNumber==null?oldPositionInfo:SynOtherToSHRServiceUtil.getPositionInfo(context, posNumber);
    			changeInfo.setNewAdmin(newPositionInfo.getAdminOrgUnit());
    			changeInfo.setNewPosition(newPositionInfo);
    			// The new labor relation state is looked up from person_employeeType; the old one
    			// is the type personInfo held before the fill.
    			EmployeeTypeInfo newEmpTypeInfo=SynOtherToSHRServiceUtil.getEmployeeTypeInfo(context, employeeTypeNumber);
    			changeInfo.setNewLaborRelState(newEmpTypeInfo);
    			PersonChangeFactory.getLocalInstance(context).save(changeInfo);
    			}
    		}else {
    		//如果既没有岗位变动，也没有员工类型变动，那么将字段信息设置到人员信息里面
    		SynOtherToSHRServiceUtil.fillObjectInfoByParam(context, map, personInfo, "person_");
    		}
    		// Runs after every existing-person branch and writes the filled personInfo back by its
    		// id.
    		PersonFactory.getLocalInstance(context).update(new ObjectUuidPK(personInfo.getId().toString()),personInfo);
    	}
        // Built only when the chosen path has finished without an exception.
        Map result=new HashMap();
        result.put("code", "0000");
        result.put("msg", "success");
        return result;
    }

    private void doChange() {

    }

    /**
    * @discription:用于生成Person对象
    **/
    private PersonInfo getOtherSysPerson(Context context,Map map) throws BOSException, EASBizException {
        // Builds an unsaved person the same way as getOtherSysPersonByEffdt, with two differences.
        // The effective date comes from the filled person, or today when none is set, and an
        // optional action reason is attached.
        PersonInfo otherSysPerson=new PersonInfo();
        // The id is created from the person's BOS type here, so the person already carries it when
        // linked into the relation and member rows below.
        otherSysPerson.setId(BOSUuid.create(otherSysPerson.getBOSType()));
        otherSysPerson.put("notNeedGenerateObjectNumber",true);
        //填充person所有的属性
        SynOtherToSHRServiceUtil.fillObjectInfoByParam(context,map,otherSysPerson,"person_");
        //岗位Number
		String posNumber=(String)map.get("posNumber");
        PersonPositionInfo ppInfo=new PersonPositionInfo();
        Date curDate=DateTimeUtils.truncateDate(new Date());
        // An empty or missing posNumber fails, and so does a number with no matching position, so
        // a person is returned only with a primary position.
        if(!StringUtils.isEmpty(posNumber)) {
            //获取岗位对象，里面有ID
            PositionInfo posInfo=SynOtherToSHRServiceUtil.getPositionInfo(context, posNumber);
            if(posInfo!=null) {
                ppInfo.setPrimaryPosition(posInfo);
                ppInfo.setPersonDep(posInfo.getAdminOrgUnit());
                ppInfo.setPerson(otherSysPerson);
                // The effective date is the filled person's value if present, else today at
                // midnight. It is applied to both the relation and the person.
                if(otherSysPerson.getEFFDT()==null) {
                    ppInfo.setEFFDT(curDate);
                    otherSysPerson.setEFFDT(curDate);
                }else {
                    ppInfo.setEFFDT(otherSysPerson.getEFFDT());
                }

                otherSysPerson.put("personPosition",ppInfo);

                PositionMemberCollection pmColl=new PositionMemberCollection();
                PositionMemberInfo ppmInfo=new PositionMemberInfo();
                ppmInfo.setPerson(otherSysPerson);
                ppmInfo.setPosition(posInfo);
                ppmInfo.setIsPrimary(true);
                pmColl.add(ppmInfo);

                otherSysPerson.put(HRImportConstraints.importPositionList,pmColl);

				String actionReasonNumber =(String)map.get("actionReasonNumber");
				//允许为空
				if(!StringUtils.isEmpty(actionReasonNumber) ){
					AffairActionReasonCollection col = AffairActionReasonFactory.getLocalInstance(context).getAffairActionReasonCollection("select id,number where number='"+SynOtherToSHRServiceUtil.escapeOql(actionReasonNumber)+"'");
					if(col.size()>0){
						// When several reasons share the number, the first in the collection is
						// used.
						AffairActionReasonInfo actionReasonInfo = col.get(0);
						otherSysPerson.put("affairActionReason", actionReasonInfo);
					}else{
						throw new BOSException("变动类型" + actionReasonNumber + "不存在");
					}
				}
                return otherSysPerson;
            }else {

                throw new BOSException("岗位编码"+posNumber+"不存在");
            }

        }else {

            throw new BOSException("岗位编码不能为空");
        }

    }
    /**
    * @discription: 用于生成person对象
    **/
    private PersonInfo getOtherSysPersonByEffdt(Context context,Map map) throws BOSException, EASBizException {
        // Builds the unsaved new person: a generated id, the filled person_ fields, a primary
        // position relation and one primary position member, all dated from person_effdt.
        PersonInfo otherSysPerson=new PersonInfo();
        otherSysPerson.setId(BOSUuid.create(otherSysPerson.getBOSType()));
        otherSysPerson.put("notNeedGenerateObjectNumber",true);
        //填充person所有的属性
        SynOtherToSHRServiceUtil.fillObjectInfoByParam(context,map,otherSysPerson,"person_");
        //岗位Number
		String posNumber=(String)map.get("posNumber");
        PersonPositionInfo ppInfo=new PersonPositionInfo();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date effdt;
		try {
			// The date is parsed before posNumber is checked, so a malformed date fails first. A
			// yyyy-MM-dd value parses to that day's midnight, and a parse failure is rethrown as
			// BOSException.
			effdt = sdf.parse((String) map.get("person_effdt"));
		} catch (ParseException e) {
			throw new BOSException(e);
		}
        Date curDate=DateTimeUtils.truncateDate(effdt);
        if(!StringUtils.isEmpty(posNumber)) {
            //获取岗位对象，里面有ID
            PositionInfo posInfo=SynOtherToSHRServiceUtil.getPositionInfo(context, posNumber);
            if(posInfo!=null) {
                ppInfo.setPrimaryPosition(posInfo);
                ppInfo.setPersonDep(posInfo.getAdminOrgUnit());
                ppInfo.setPerson(otherSysPerson);
                // Unlike getOtherSysPerson, the parsed date replaces any effective date the fill
                // wrote, on both the relation and the person.
                ppInfo.setEFFDT(curDate);
                otherSysPerson.setEFFDT(curDate);

                otherSysPerson.put("personPosition",ppInfo);

                PositionMemberCollection pmColl=new PositionMemberCollection();
                PositionMemberInfo ppmInfo=new PositionMemberInfo();
                ppmInfo.setPerson(otherSysPerson);
                ppmInfo.setPosition(posInfo);
                ppmInfo.setIsPrimary(true);
                pmColl.add(ppmInfo);

                // The member list holds exactly one entry, the primary position.
                otherSysPerson.put(HRImportConstraints.importPositionList,pmColl);

                return otherSysPerson;
            }else {

                throw new BOSException("岗位编码"+posNumber+"不存在");
            }

        }else {

            throw new BOSException("岗位编码不能为空");
        }

    }
}
