/*
 * Defines an HTTP client contract. A poolable HttpRequest carries method, URL, headers, a body as
 * a String or an InputStream, a timeout and a redirect flag. sendRequest takes a request and an
 * HttpResponseListener, whose two callbacks accept either an HttpResponse (bytes, string, stream,
 * status, headers) or a Throwable. supportsMethod answers per method string.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Pool;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public interface HttpConnector {
    interface HttpResponse {
        byte[] getResultBytes();

        String getResultString();

        InputStream getResultStream();

        HttpStatus getStatus();

        String getHeader(String key);
    }

    interface HttpResponseListener {
        void handleResponse(HttpResponse httpResponse);

        void handleFailure(Throwable t);
    }

    /**
     * Poolable, so reset() must return every field to the no-argument constructor's defaults for a
     * reused instance to behave like a new one.
     */
    class HttpRequest implements Pool.Poolable {
        public String content;
        public String method;
        public InputStream contentStream;
        public boolean followRedirects;
        public Map<String, String> headers;
        public String url;
        public int timeOut;

        /**
         * The header map is created only here; reset() clears it instead of replacing it, so one
         * map serves the object's whole pooled life.
         */
        public HttpRequest() {
            this.timeOut = 0;
            this.followRedirects = true;
            this.headers = new HashMap<String, String>();
        }

        public HttpRequest(final String method) {
            this();
            this.method = method;
        }

        public String getContent() {
            return this.content;
        }

        public InputStream getContentStream() {
            return this.contentStream;
        }

        public boolean isFollowRedirects() {
            return this.followRedirects;
        }

        public Map<String, String> getHeaders() {
            return this.headers;
        }

        public String getMethod() {
            return this.method;
        }

        public int getTimeOut() {
            return this.timeOut;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * Only turning redirects off on the WebGL backend is refused; passing true, or false on
         * any other backend, just stores the value.
         */
        public void setFollowRedirects(final boolean followRedirects) throws IllegalArgumentException {
            if (!followRedirects && Gdx.app.getType() == Application.ApplicationType.WebGL) {
                throw new IllegalArgumentException("Following redirects can't be disabled using the GWT/WebGL backend!");
            }
            this.followRedirects = followRedirects;
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        @Override
        public void reset() {
            this.method = null;
            this.url = null;
            // Clearing in place means a map obtained earlier through getHeaders() is emptied too.
            this.headers.clear();
            this.timeOut = 0;
            this.content = null;
            this.contentStream = null;
            // true matches the constructor default, so pooled and fresh requests agree.
            this.followRedirects = true;
        }
    }

    void sendRequest(final HttpRequest httpRequest, final HttpResponseListener httpResponseListener);

    boolean supportsMethod(final String method);
}
