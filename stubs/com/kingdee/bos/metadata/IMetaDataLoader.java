// Stand-in for the host HR platform (not its real API): reads an entity's metadata.
package com.kingdee.bos.metadata;

import com.kingdee.bos.metadata.entity.EntityObjectInfo;
import com.kingdee.bos.util.BOSObjectType;

public interface IMetaDataLoader {
	EntityObjectInfo getEntity(BOSObjectType type);
}
