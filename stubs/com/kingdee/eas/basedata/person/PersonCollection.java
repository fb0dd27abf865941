// Stand-in for the host HR platform (not its real API): a list of Person objects.
package com.kingdee.eas.basedata.person;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class PersonCollection extends AbstractObjectCollection<PersonInfo> {
}
