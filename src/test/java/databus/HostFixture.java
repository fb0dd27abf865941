package databus;

import com.kingdee.bos.Context;
import com.kingdee.bos.webframework.context.WafContext;
import com.kingdee.eas.framework.CoreBaseInfo;

import host.HostDatabase;
import host.HostStore;

import java.sql.SQLException;

/** Fills the host stand-in for a test: objects in its store, rows in its database. */
public final class HostFixture {
	private HostFixture() {
	}

	/** A fresh Context, set as the web context's, over an empty store and database. */
	public static Context host() {
		HostStore.clear();
		try {
			HostDatabase.clear();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		Context ctx = new Context();
		WafContext.getInstance().setContext(ctx);
		return ctx;
	}

	/** Stores the object with the given name/value pairs. */
	public static <T extends CoreBaseInfo> T save(T info, Object... properties) {
		for (int i = 0; i < properties.length; i += 2) {
			info.put((String) properties[i], properties[i + 1]);
		}
		return HostStore.save(info);
	}

	public static String id(CoreBaseInfo info) {
		return info.getId().toString();
	}

	public static void sql(String sql, Object... params) {
		try {
			HostDatabase.update(sql, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
