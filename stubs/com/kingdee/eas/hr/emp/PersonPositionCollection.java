// Stand-in for the host HR platform (not its real API): a list of PersonPosition objects.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class PersonPositionCollection extends AbstractObjectCollection<PersonPositionInfo> {
}
