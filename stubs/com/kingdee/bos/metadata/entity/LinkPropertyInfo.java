// Stand-in for the host HR platform (not its real API): a property that links to another entity.
package com.kingdee.bos.metadata.entity;

public class LinkPropertyInfo extends PropertyInfo {
	private final RelationshipInfo relationship;

	public LinkPropertyInfo(RelationshipInfo relationship) {
		this.relationship = relationship;
	}

	public RelationshipInfo getRelationship() {
		return relationship;
	}
}
