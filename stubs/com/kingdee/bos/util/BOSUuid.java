// Stand-in for the host HR platform (not its real API): an object id: a random uuid followed by the type's eight hex digits.
package com.kingdee.bos.util;

import com.kingdee.util.UuidException;

import java.util.UUID;

public final class BOSUuid {
	private final String text;

	private BOSUuid(String text) {
		this.text = text;
	}

	public static BOSUuid create(BOSObjectType type) {
		return new BOSUuid(UUID.randomUUID().toString() + type);
	}

	public static BOSUuid read(String text) {
		if (text == null || text.trim().isEmpty()) {
			throw new UuidException("not an id: " + text);
		}
		return new BOSUuid(text);
	}

	public boolean equals(Object other) {
		return other instanceof BOSUuid && text.equals(other.toString());
	}

	public int hashCode() {
		return text.hashCode();
	}

	public String toString() {
		return text;
	}
}
