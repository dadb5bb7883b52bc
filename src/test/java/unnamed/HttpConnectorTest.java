/*
 * Checks that HttpRequest.reset clears the method, URL, content, stream and timeout and turns
 * redirects back on. It must also keep the same header map object and empty it, so a caller's
 * reference to the headers stays valid after reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

public class HttpConnectorTest {
    @Test
    public void requestResetsToItsDefaultsAndKeepsItsHeaderMap() {
        HttpConnector.HttpRequest request = new HttpConnector.HttpRequest("POST");
        request.setUrl("http://127.0.0.1/apps");
        Map<String, String> headers = request.getHeaders();
        headers.put("Accept", "application/json");
        request.content = "{}";
        request.contentStream = new ByteArrayInputStream(new byte[1]);
        request.timeOut = 500;
        request.followRedirects = false;

        request.reset();

        assertEquals(Arrays.asList(null, null, null, null, 0, true), Arrays.asList(request.getMethod(), request.getUrl(),
                request.getContent(), request.getContentStream(), request.getTimeOut(), request.isFollowRedirects()));
        // assertSame rather than equality: the map must be the identical instance, cleared in
        // place.
        assertSame(headers, request.getHeaders());
        assertEquals(0, headers.size());
    }
}
