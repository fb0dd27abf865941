// Stand-in for the host HR platform (not its real API): the relationship behind a link property.
package com.kingdee.bos.metadata.entity;

public class RelationshipInfo {
	private final EntityObjectInfo supplierObject;
	private final EntityObjectInfo clientObject;

	public RelationshipInfo(EntityObjectInfo supplierObject, EntityObjectInfo clientObject) {
		this.supplierObject = supplierObject;
		this.clientObject = clientObject;
	}

	public EntityObjectInfo getSupplierObject() {
		return supplierObject;
	}

	public EntityObjectInfo getClientObject() {
		return clientObject;
	}
}
