/*
 * Checks that running AcknowledgeErrorLogger with a client and an exception passes exactly one
 * INTERNAL_ERROR to the client's acknowledge listener. It also checks that the exception text is
 * logged under the BillingClient tag, read back through Robolectric's log capture.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AcknowledgeErrorLoggerTest {
    @Test
    public void reportsTheFailureToTheAcknowledgeListener() {
        List<BillingResult> results = new ArrayList<>();
        BillingClientImpl client = new BillingClientImpl();
        client.acknowledgeListener = results::add;

        new AcknowledgeErrorLogger(client, new IllegalStateException("boom")).run();

        assertEquals(Collections.singletonList(BillingResult.INTERNAL_ERROR), results);
        assertEquals("Error acknowledge purchase; ex: java.lang.IllegalStateException: boom",
                ShadowLog.getLogsForTag("BillingClient").get(0).msg);
    }
}
