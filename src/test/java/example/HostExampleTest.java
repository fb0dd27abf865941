/*
 * Checks that one line on standard input makes HostExample.main store exactly one leave bill whose
 * hrOrgUnit link has the number HR01. The line holds a service class name followed by key=value
 * parameters.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.ats.AtsLeaveBillInfo;

import databus.HostFixture;
import host.HostStore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class HostExampleTest {
	@Test
	void submitsTheLeaveBillUnderTheHostsCurrentHRUnit() throws Exception {
		HostFixture.host();
		String call = "databus.SubmitHolidayService personNumber=E0001 holidayTypeName=年假 applyDate=2026-03-01 leaveLength=2"
				+ " beginTime=2026-03-02 endTime=2026-03-03\n";
		InputStream stdin = System.in;
		// System.setIn swaps the stream for the whole JVM, so the finally block puts the old one
		// back even if main throws.
		System.setIn(new ByteArrayInputStream(call.getBytes(StandardCharsets.UTF_8)));
		try {
			HostExample.main(new String[0]);
		} finally {
			System.setIn(stdin);
		}
		List<AtsLeaveBillInfo> bills = HostStore.list(AtsLeaveBillInfo.class);
		assertEquals(1, bills.size());
		assertEquals("HR01", ((CoreBaseInfo) bills.get(0).get("hrOrgUnit")).get("number"));
	}
}
