// Stand-in for the host HR platform (not its real API): the context of a call; it carries the current user, control unit and HR unit.
package com.kingdee.bos;

import java.util.HashMap;
import java.util.Map;

public class Context {
	public final Map<String, Object> attributes = new HashMap<String, Object>();
}
