// Stand-in for the host HR platform (not its real API): the base of every XxxCollection.
package com.kingdee.bos.dao;

import com.kingdee.eas.framework.CoreBaseInfo;

import host.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractObjectCollection<T extends CoreBaseInfo> {
	private final List<T> items = new ArrayList<T>();

	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public T get(int index) {
		return items.get(index);
	}

	public void add(T item) {
		items.add(item);
	}

	public void sort(String property) {
		items.sort((a, b) -> Query.order(Query.value(a, property), Query.value(b, property)));
	}
}
