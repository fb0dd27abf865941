// Stand-in for the host HR platform (not its real API): the sort keys of a query, the first one first.
package com.kingdee.bos.metadata.entity;

import java.util.ArrayList;

public class SorterItemCollection extends ArrayList<SorterItemInfo> {
}
