// Stand-in for the host HR platform (not its real API): a property of an entity.
package com.kingdee.bos.metadata.entity;

public class PropertyInfo {
}
