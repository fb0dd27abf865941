// Stand-in for the host HR platform (not its real API): the items of a filter.
package com.kingdee.bos.metadata.entity;

import java.util.ArrayList;

public class FilterItemCollection extends ArrayList<FilterItemInfo> {
}
