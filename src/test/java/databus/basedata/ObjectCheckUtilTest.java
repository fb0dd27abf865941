/*
 * Checks that ObjectCheckUtil.checkNull returns a present value as text, Integer 3 giving "3", and
 * throws with the key plus a fixed suffix both for a null value and for an absent key.
 */
package databus.basedata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ObjectCheckUtilTest {
	@Test
	void returnsAPresentValueAsTextAndRejectsAMissingOne() {
		Map<String, Object> map = new HashMap<String, Object>(Collections.singletonMap("days", 3));
		map.put("empty", null);
		ObjectCheckUtil check = new ObjectCheckUtil();
		assertEquals("3", assertDoesNotThrowValue(check, map));
		assertEquals("empty不能为空", assertThrows(Exception.class, () -> check.checkNull(map, "empty")).getMessage());
		assertEquals("none不能为空", assertThrows(Exception.class, () -> check.checkNull(map, "none")).getMessage());
	}

	/**
	 * Turns an unexpected exception into an assertion failure so the call can hand back its value.
	 */
	private static String assertDoesNotThrowValue(ObjectCheckUtil check, Map<String, Object> map) {
		try {
			return check.checkNull(map, "days");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
