// Stand-in for the host HR platform (not its real API): the primary key of a stored object.
package com.kingdee.bos.dao;

public interface IObjectPK {
}
