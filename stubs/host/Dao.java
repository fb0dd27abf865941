// Stand-in for the host HR platform (not its real API): one data access for every entity: getXxxCollection (all rows, an OQL
// string or an EntityViewInfo), getXxxInfo and getValue (the first match, or null), getXxxInfo(pk),
// update(pk, info) and the saves (save, submitEffect), all on HostStore.
package host;

import com.kingdee.bos.dao.AbstractObjectCollection;
import com.kingdee.bos.dao.IObjectPK;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.util.BOSUuid;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.framework.ICoreBase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Dao implements InvocationHandler {
	private final Class<? extends CoreBaseInfo> type;

	private Dao(Class<? extends CoreBaseInfo> type) {
		this.type = type;
	}

	public static <I> I of(Class<I> face, Class<? extends CoreBaseInfo> type) {
		return face.cast(Proxy.newProxyInstance(face.getClassLoader(), face == ICoreBase.class ? new Class<?>[] { face } : new Class<?>[] { face, ICoreBase.class }, new Dao(type)));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object invoke(Object proxy, Method method, Object[] args) {
		Class<?> result = method.getReturnType();
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? hashCode() : "Dao of " + type.getName();
		}
		if (AbstractObjectCollection.class.isAssignableFrom(result)) {
			AbstractObjectCollection items = (AbstractObjectCollection) HostStore.create(result);
			for (CoreBaseInfo row : select(args)) {
				items.add(row);
			}
			return items;
		}
		if (CoreBaseInfo.class.isAssignableFrom(result)) {
			if (args[0] instanceof IObjectPK) {
				return HostStore.load(type, args[0].toString());
			}
			List<? extends CoreBaseInfo> rows = select(args);
			return rows.isEmpty() ? null : rows.get(0);
		}
		CoreBaseInfo info = (CoreBaseInfo) args[args.length - 1];
		if (args[0] instanceof IObjectPK) {
			info.setId(BOSUuid.read(args[0].toString()));
		}
		HostStore.save(info);
		return null;
	}

	private List<? extends CoreBaseInfo> select(Object[] args) {
		List<? extends CoreBaseInfo> rows = HostStore.list(type);
		if (args == null || args.length == 0) {
			return rows;
		}
		if (args[0] instanceof EntityViewInfo) {
			return Query.select(rows, (EntityViewInfo) args[0]);
		}
		List<CoreBaseInfo> selected = new ArrayList<CoreBaseInfo>();
		rows.stream().filter(Oql.parse((String) args[0])).forEach(selected::add);
		return selected;
	}
}
