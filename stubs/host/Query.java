// Stand-in for the host HR platform (not its real API): how the host's queries read and compare property paths. Booleans compare
// as '1'/'0', enums by their value, links by their id, dates and numbers by their value.
package host;

import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.metadata.entity.FilterItemInfo;
import com.kingdee.bos.metadata.query.util.CompareType;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.util.enums.EnumBase;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class Query {
	private Query() {
	}

	/** The value at a dotted path, such as holidayPolicy.holidayType.id; null where a link is missing. */
	public static Object value(CoreBaseInfo info, String path) {
		Object value = info;
		for (String name : path.trim().split("\\.")) {
			if (!(value instanceof CoreBaseInfo)) {
				return null;
			}
			value = ((CoreBaseInfo) value).get(name);
		}
		return value;
	}

	/** The stored objects of the type whose value at the path equals the given value. */
	public static <T extends CoreBaseInfo> List<T> where(Class<T> type, String path, Object value) {
		List<T> rows = new ArrayList<T>();
		for (T row : HostStore.list(type)) {
			if (matches(value(row, path), "=", value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** op is =, <= or >=; a Collection operand holds the values that match. */
	public static boolean matches(Object field, String op, Object operand) {
		Object value = plain(field);
		if (operand instanceof Collection) {
			return value != null && ((Collection<?>) operand).contains(value.toString());
		}
		Object other = plain(operand);
		if (value == null || other == null) {
			return false;
		}
		int order = compare(value, other);
		return "=".equals(op) ? order == 0 : "<=".equals(op) ? order <= 0 : order >= 0;
	}

	/** Ascending order of two values, nulls first. */
	public static int order(Object a, Object b) {
		Object x = plain(a);
		Object y = plain(b);
		return x == null ? (y == null ? 0 : -1) : y == null ? 1 : compare(x, y);
	}

	public static <T extends CoreBaseInfo> List<T> select(List<T> rows, EntityViewInfo view) {
		List<T> selected = new ArrayList<T>();
		for (T row : rows) {
			boolean all = true;
			for (FilterItemInfo item : view.getFilter() == null ? new ArrayList<FilterItemInfo>() : view.getFilter().getFilterItems()) {
				CompareType type = item.getCompareType();
				String op = type == CompareType.GREATER_EQUALS ? ">=" : type == CompareType.LESS_EQUALS ? "<=" : "=";
				all &= matches(value(row, item.getPropertyName()), op, item.getCompareValue());
			}
			if (all) {
				selected.add(row);
			}
		}
		if (view.getSorter() != null) {
			for (int i = view.getSorter().size() - 1; i >= 0; i--) {
				String property = view.getSorter().get(i).getPropertyName();
				selected.sort((a, b) -> order(value(a, property), value(b, property)));
			}
		}
		return selected;
	}

	private static Object plain(Object value) {
		if (value instanceof CoreBaseInfo) {
			return String.valueOf(((CoreBaseInfo) value).getId());
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? "1" : "0";
		}
		if (value instanceof EnumBase) {
			return String.valueOf(((EnumBase<?>) value).getValue());
		}
		return value instanceof Date || value instanceof Number || value == null ? value : value.toString();
	}

	private static int compare(Object value, Object other) {
		if (value instanceof Date) {
			return Long.compare(((Date) value).getTime(), time(other));
		}
		if (value instanceof Number) {
			return new BigDecimal(value.toString()).compareTo(new BigDecimal(other.toString().trim()));
		}
		return value.toString().compareTo(other.toString());
	}

	private static long time(Object value) {
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value.toString()).getTime();
		} catch (ParseException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(value.toString()).getTime();
			} catch (ParseException notADate) {
				throw new IllegalArgumentException("not a date: " + value);
			}
		}
	}
}
