/*
 * Looks up HR and organisation base data by number, and copies prefixed map entries onto BOS
 * entity objects. Each lookup builds an OQL filter on number, passing the value through escapeOql
 * first. Some lookups return the first match or null; the others return whatever the single-result
 * get gives back. fillObjectInfoByParam walks the map keys and resolves each stripped key against
 * the entity metadata. It converts the value by the property's data type, or resolves it by number
 * for link properties, and writes it onto the object. No state is kept between calls.
 */
package databus.basedata;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.BOSObjectFactory;
import com.kingdee.bos.Context;
import com.kingdee.bos.metadata.MetaDataLoaderFactory;
import com.kingdee.bos.metadata.MetaDataPK;
import com.kingdee.bos.metadata.entity.EntityObjectInfo;
import com.kingdee.bos.metadata.entity.LinkPropertyInfo;
import com.kingdee.bos.metadata.entity.OwnPropertyInfo;
import com.kingdee.bos.metadata.entity.PropertyInfo;
import com.kingdee.bos.metadata.entity.RelationshipInfo;
import com.kingdee.eas.basedata.org.AdminOrgUnitCollection;
import com.kingdee.eas.basedata.org.AdminOrgUnitFactory;
import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.IAdminOrgUnit;
import com.kingdee.eas.basedata.org.IPosition;
import com.kingdee.eas.basedata.org.PositionCollection;
import com.kingdee.eas.basedata.org.PositionFactory;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.IPerson;
import com.kingdee.eas.basedata.person.PersonCollection;
import com.kingdee.eas.basedata.person.PersonFactory;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.framework.ICoreBase;
import com.kingdee.eas.hr.base.AffairActionReasonFactory;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmployeeTypeFactory;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineFactory;
import com.kingdee.eas.hr.base.HRBizDefineInfo;
import com.kingdee.eas.hr.base.IAffairActionReason;
import com.kingdee.eas.hr.base.IEmployeeType;
import com.kingdee.eas.hr.base.IHRBizDefine;
import com.kingdee.util.enums.EnumUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

public class SynOtherToSHRServiceUtil {
	//变动类型编码：入职
	public static final String ActionType_EmpHire = "SHR03";
	public static final String ActionType_Resign = "SHR04";//离职
	public static final String ActionType_Fire = "SHR05";//辞退
	public SynOtherToSHRServiceUtil() {
	}

	//转义OQL字符串中的单引号
	static String escapeOql(Object value) {
		// Doubles each single quote so the value can sit inside a quoted OQL literal, e.g. a'b
		// becomes a''b. A null stays null, and concatenating it into a query then yields the text
		// null.
		return value == null ? null : value.toString().replace("'", "''");
	}

	/**
	 * 获取管理体系对象
	 * 
	 * @param ctx
	 * @param orgNumber
	 * @return
	 * @throws BOSException
	 */
	public static AdminOrgUnitInfo getAdminOrgUnitInfo(Context ctx,
			String orgNumber) throws BOSException {
		IAdminOrgUnit iAdminOrgUnit = AdminOrgUnitFactory.getLocalInstance(ctx);
		String oql ="select id,name,number,effdt,parent.id,parent.effdt where number='"+ escapeOql(orgNumber) + "'";
		AdminOrgUnitCollection orgColl = iAdminOrgUnit.getAdminOrgUnitCollection(oql);
		// Every org with that number is read, but only the first in collection order is returned.
		// An empty result gives null, so callers must check for it.
		return orgColl.size() == 0 ? null:orgColl.get(0);
	}

	/**
	 * 获取岗位对象
	 * 
	 * @param ctx
	 * @param posNumber
	 * @return
	 * @throws BOSException
	 */
	public static PositionInfo getPositionInfo(Context ctx, String posNumber)
			throws BOSException {
		IPosition iPosition = PositionFactory.getLocalInstance(ctx);
		String oql ="select id,name,number,isRespPosition,effdt,parent.id,parent.number,parent.effdt,adminOrgUnit.id,adminOrgUnit.number,adminOrgUnit.effdt where number='"+ escapeOql(posNumber) + "'";
		PositionCollection posColl = iPosition.getPositionCollection(oql);
		// The select also reads the admin org unit's id, number and effdt, so callers can use
		// getAdminOrgUnit() on the result without another query. Returns null when nothing
		// matches.
		return posColl.size() == 0 ? null:posColl.get(0);
	}

	/**
	 * 获取人员对象
	 * 
	 * @param ctx
	 * @param personNumber
	 * @return
	 * @throws BOSException
	 */
	public static PersonInfo getPersonInfo(Context ctx,String personNumber) throws BOSException {
		IPerson iPerson = PersonFactory.getLocalInstance(ctx);
		// Selecting employeeType.number as well lets callers compare the stored employee type
		// number directly. Returns the first match, or null.
		String oql ="select *,employeeType.number where number='"+ escapeOql(personNumber) + "'";
		PersonCollection perColl = iPerson.getPersonCollection(oql);
		return perColl.size() == 0 ? null:perColl.get(0);
	}

	/**
	 * 将Map中非空的值按照字段名字取值后填充到对象
	 * @param ctx 上下文
	 * @param param Map对象
	 * @param otherSysPerson 填充的BOS系统的对象
	 * @param personProp 属性名前缀
	 * @throws BOSException
	 * @throws EASBizException
	 */
	@SuppressWarnings("unchecked")
	public static void fillObjectInfoByParam(Context ctx,Map param,CoreBaseInfo otherSysPerson,String personProp) throws BOSException,EASBizException {
		// Entity metadata is loaded once per call from the object's BOS type and used to resolve
		// every matching key.
		Iterator iterator=param.keySet().iterator();
		//找到实体对像
		EntityObjectInfo  entityInfo=MetaDataLoaderFactory.getMetaDataLoader(ctx).getEntity(otherSysPerson.getBOSType());
		while(iterator.hasNext()){
			// A key matches when the prefix occurs anywhere in it. The field name is the key minus
			// its first prefix-length characters: with prefix person_, person_name gives name.
			String propName=(String) iterator.next();
			//筛选包含前缀的参数
			if(propName.indexOf(personProp)>=0){
				//去除前缀
				String fieldName = propName.substring(personProp.length());
				//取到属性
				PropertyInfo propertyInfo = entityInfo.getPropertyByName(fieldName);
				// Null values are skipped, so the map cannot clear a field. A key that names no
				// property also writes nothing, since propertyInfo is then null and neither branch
				// applies.
				Object propValue=param.get(propName);
				if(propValue != null){
					if( propertyInfo instanceof OwnPropertyInfo){
						OwnPropertyInfo ownPropertyInfo=(OwnPropertyInfo) propertyInfo;
						//多语言属性需要赋4遍值
						if(ownPropertyInfo.isMultilingual()){
							otherSysPerson.put(fieldName, param.get(propName));
							otherSysPerson.put(fieldName+"_l1", param.get(propName));
							otherSysPerson.put(fieldName+"_l2", param.get(propName));
							otherSysPerson.put(fieldName+"_l3", param.get(propName));
						}else {
							//获取该属性是什么数据类型。
							String propDataType=ownPropertyInfo.getDataType().getName();
							//直接给对象的属性复制
							if("Enum".equalsIgnoreCase(propDataType)) {
		
								//获取该枚举属性的枚举类名称
								String enumClass=(String) ownPropertyInfo.getStateManager().getStateValue("metadataRef");
								//获取该枚举类名称里边的枚举类型
								Object enumVal=getEnumPropVal(enumClass,(String)propValue);
								//把该枚举类型赋值给该属性
								otherSysPerson.put(fieldName, enumVal);
							}
		
							// Date is matched case-sensitively and the other type names ignoring
							// case. The value must be a yyyy-MM-dd string; a parse failure is
							// rethrown as BOSException. A type name matching none of these leaves
							// the field untouched.
							if("Date".equals(propDataType)) {
					           SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
					           try {
								otherSysPerson.put(fieldName, df.parse((String)propValue));
							} catch (ParseException e) {
								throw new BOSException(e);
							}
		
							}
		
							if("String".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, propValue);
							}
		
							// Boolean.valueOf gives true only for "true" in any letter case; any
							// other string, such as "1", becomes false.
							if("Boolean".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, Boolean.valueOf((String)propValue));
							}
		
							// The numeric branches cast the value to String and parse it, e.g.
							// "42" becomes Integer 42. A malformed number throws
							// NumberFormatException out of the method.
							if("Integer".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, Integer.valueOf((String)propValue));
							}
		
							if("Float".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, Float.valueOf((String)propValue));
							}
		
							if("Double".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, Double.valueOf((String)propValue));
							}
		
							if("BigDecimal".equalsIgnoreCase(propDataType)) {
								otherSysPerson.put(fieldName, new BigDecimal((String)propValue));
							}
						}
					}else if(propertyInfo != null){
						//如果是关联对象
						LinkPropertyInfo linkPropertyInfo=(LinkPropertyInfo) propertyInfo;
						//获取关联关系
		                RelationshipInfo relaShip=linkPropertyInfo.getRelationship();
						// The related entity is taken from the relationship's supplier side, or
						// from the client side when no supplier is set.
						EntityObjectInfo supplier=relaShip.getSupplierObject();
		                if(supplier==null) {
		                    supplier=relaShip.getClientObject();
		                }
		                //获取关联实体的全名
		                String supplierEntityName=supplier.getFullName();
		                //获取关联实体的Ibizcoll
		                ICoreBase corebase=(ICoreBase)BOSObjectFactory.createCommonBOSObject(ctx,MetaDataPK.create(supplierEntityName));
		                //按编码查找关联对象
		                String oql ="select id where number='"+ escapeOql(propValue) + "'";
		                // The value is treated as the related record's number and only its id is
		                // selected, so the field receives a reference carrying that id.
		                CoreBaseInfo corebaseInfo=corebase.getValue(oql);
		                otherSysPerson.put(fieldName, corebaseInfo);
		
					}
				}
            }
		}
	}
	/**
	* @discription: 获取枚举的值
	**/
	public static Object getEnumPropVal(String enumClass,String objValue) throws BOSException{
		Map enumMap;
		try {
			// enumClass is the class name read from the property's metadataRef state; a missing
			// class is wrapped in a BOSException.
			enumMap=EnumUtils.getEnumMap(Class.forName(enumClass));
		} catch (ClassNotFoundException e) {

			throw new BOSException(e);
		}
		Iterator iterator=enumMap.values().iterator();
		Object enumObject=null;
		Object enumVal=null;
		while (iterator.hasNext()){
			enumObject=iterator.next();
			// Each enum item's toString is compared exactly with the given text and the first
			// match wins. With no match the method returns null, and the caller still writes that
			// null to the field.
			if(enumObject.toString().equals(objValue.toString())) {
				enumVal=enumObject;
				break;
			}
		}
		return enumVal;
	}
	/**
	* @discription: 找的业务模型
	**/
	public static HRBizDefineInfo getHRBizDefineInfo(Context ctx,String bizDefineNumber) throws EASBizException,BOSException {
		//根据Number找的业务模型
		IHRBizDefine ihrbz=HRBizDefineFactory.getLocalInstance(ctx);
		String oql ="select id,number where number='"+ escapeOql(bizDefineNumber) + "'";
		// Unlike the collection lookups above, this uses the single-result get with the OQL filter
		// and returns its result unchanged.
		HRBizDefineInfo hrBizDefineInfo=ihrbz.getHRBizDefineInfo(oql);
		return hrBizDefineInfo;
	}
	/**
	* @discription:变动类型
	**/
	public static AffairActionReasonInfo getAffairActionReasonInfo(Context ctx,String affairActionReasonNumber) throws EASBizException,BOSException {
		//查找变动类型
		IAffairActionReason iar=AffairActionReasonFactory.getLocalInstance(ctx);
		String oql ="select id,number where number='"+ escapeOql(affairActionReasonNumber) + "'";
		// Same single-result lookup pattern as the business definition lookup.
		AffairActionReasonInfo affairActionReasonInfo=iar.getAffairActionReasonInfo(oql);
		return affairActionReasonInfo;
	}
	/**
	* @discription: 找的员工类型
	**/
	public static EmployeeTypeInfo getEmployeeTypeInfo(Context ctx,String employeeTypeNumber) throws EASBizException,BOSException {
		//查找员工类型
		IEmployeeType ie=EmployeeTypeFactory.getLocalInstance(ctx);
		String oql ="select id,number where number='"+ escapeOql(employeeTypeNumber) + "'";
		// Same single-result lookup pattern, keyed on the employee type number.
		EmployeeTypeInfo employeeTypeInfo=ie.getEmployeeTypeInfo(oql);
		return employeeTypeInfo;
	}

}
