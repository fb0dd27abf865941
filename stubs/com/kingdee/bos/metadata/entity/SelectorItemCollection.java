// Stand-in for the host HR platform (not its real API): the properties a query selects; the stand-in returns all of them.
package com.kingdee.bos.metadata.entity;

import java.util.ArrayList;

public class SelectorItemCollection extends ArrayList<SelectorItemInfo> {
}
