// Stand-in for the host HR platform (not its real API): the web context; the host sets the Context of the current call.
package com.kingdee.bos.webframework.context;

import com.kingdee.bos.Context;

public class WafContext {
	private static final WafContext INSTANCE = new WafContext();
	private Context context = new Context();

	public static WafContext getInstance() {
		return INSTANCE;
	}

	public Context getContext() {
		return context;
	}

	/** The host's part: the Context that the current call runs in. */
	public void setContext(Context context) {
		this.context = context;
	}
}
