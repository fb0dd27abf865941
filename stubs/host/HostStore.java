// Stand-in for the host HR platform (not its real API): the host's object store, one for the whole host and shared by every
// Context. Reads return copies; links are stored as ids and loaded again when read.
package host;

import com.kingdee.bos.dao.AbstractObjectCollection;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.eas.framework.CoreBaseInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HostStore {
	private static final Map<Class<?>, Map<String, Map<String, Object>>> TABLES = new HashMap<Class<?>, Map<String, Map<String, Object>>>();

	private HostStore() {
	}

	/** Stores the object, giving it an id when it has none; linked objects without an id are stored too. */
	public static synchronized <T extends CoreBaseInfo> T save(T info) {
		if (info.getId() == null) {
			info.setId(BOSUuid.create(info.getBOSType()));
		}
		Map<String, Object> row = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
		table(info.getClass()).put(info.getId().toString(), row);
		for (Map.Entry<String, Object> property : info.properties().entrySet()) {
			row.put(property.getKey(), stored(property.getValue()));
		}
		return info;
	}

	public static synchronized <T extends CoreBaseInfo> T load(Class<T> type, String id) {
		Map<String, Object> row = table(type).get(id);
		return row == null ? null : copy(type, row);
	}

	public static synchronized <T extends CoreBaseInfo> List<T> list(Class<T> type) {
		List<T> rows = new ArrayList<T>();
		for (Map<String, Object> row : table(type).values()) {
			rows.add(copy(type, row));
		}
		return rows;
	}

	public static synchronized void clear() {
		TABLES.clear();
	}

	private static Map<String, Map<String, Object>> table(Class<?> type) {
		return TABLES.computeIfAbsent(type, t -> new LinkedHashMap<String, Map<String, Object>>());
	}

	private static Object stored(Object value) {
		if (value instanceof CoreBaseInfo) {
			CoreBaseInfo linked = (CoreBaseInfo) value;
			if (linked.getId() == null) {
				save(linked);
			}
			return new Ref(linked.getClass(), linked.getId().toString());
		}
		if (value instanceof AbstractObjectCollection) {
			AbstractObjectCollection<?> items = (AbstractObjectCollection<?>) value;
			List<Ref> refs = new ArrayList<Ref>();
			for (int i = 0; i < items.size(); i++) {
				refs.add((Ref) stored(items.get(i)));
			}
			return new Refs(items.getClass(), refs);
		}
		return time(value);
	}

	private static Object time(Object value) {
		if (value instanceof Timestamp) {
			return new Timestamp(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return new java.sql.Date(((Date) value).getTime());
		}
		return value;
	}

	private static <T extends CoreBaseInfo> T copy(Class<T> type, Map<String, Object> row) {
		T info = create(type);
		for (Map.Entry<String, Object> property : row.entrySet()) {
			info.put(property.getKey(), time(property.getValue()));
		}
		return info;
	}

	static <T> T create(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final class Ref implements Link {
		private final Class<? extends CoreBaseInfo> type;
		private final String id;

		Ref(Class<? extends CoreBaseInfo> type, String id) {
			this.type = type;
			this.id = id;
		}

		public Object load() {
			CoreBaseInfo info = HostStore.load(type, id);
			if (info == null) {
				info = create(type);
				info.setId(BOSUuid.read(id));
			}
			return info;
		}
	}

	private static final class Refs implements Link {
		private final Class<?> type;
		private final List<Ref> refs;

		Refs(Class<?> type, List<Ref> refs) {
			this.type = type;
			this.refs = refs;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public Object load() {
			AbstractObjectCollection items = (AbstractObjectCollection) create(type);
			for (Ref ref : refs) {
				items.add((CoreBaseInfo) ref.load());
			}
			return items;
		}
	}
}
