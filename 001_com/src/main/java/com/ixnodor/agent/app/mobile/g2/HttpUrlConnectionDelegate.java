/*
 * Wraps an HttpURLConnection and forwards calls to it, while recording the exchange in one
 * TransactionState that is reported through MobileDispatcher.insertHttpEvent. Response getters
 * refresh the request data with getTransactionState before reading from the wrapped connection and
 * then call checkResponse, so the data is captured whichever accessor the caller uses first. The
 * input and output streams are wrapped in counting streams whose listeners record byte counts. The
 * input listener's completion, disconnect and getContent() report only while the state is still
 * open, whereas the error paths report every time. A URL-encoded POST body taken from the output
 * stream is attached to the state just before each report.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.CWUtil;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Extends HttpURLConnection only so it can stand in for the wrapped connection; the superclass is
 * built with the same URL, but the overrides read from real rather than from inherited fields.
 */
public class HttpUrlConnectionDelegate extends HttpURLConnection {
    /**
     * The connection that does the network work; all overrides delegate to it.
     */
    private HttpURLConnection real;
    /**
     * One state per delegate, shared by every method and both stream listeners; once it has ended,
     * the isComplete checks stop the later report paths.
     */
    private TransactionState transactionState = new TransactionState();
    /**
     * Id from HttpInjector.getIxnodorHeader; it is copied into the state on every
     * getTransactionState call, whether or not it is also sent as a header.
     */
    private String reqId;
    /**
     * URL-encoded POST body set by the output stream listener; it stays empty until that stream
     * completes, so a POST reported earlier carries an empty body.
     */
    private String httpParams = "";//http请求参数

    public HttpUrlConnectionDelegate(HttpURLConnection real) {
        super(real.getURL());
        this.real = real;
        reqId = HttpInjector.getIxnodorHeader(transactionState);
        // Headers are added only when a server config is loaded and StringUtil.isAddHeader accepts
        // this URL against the domain map; they must be set before real connects, because
        // HttpURLConnection rejects request properties after connecting.
        if (MobileDispatcher.mServerConfig != null && StringUtil.isAddHeader(MobileDispatcher.mServerConfig.isAddHttpHeader, real.getURL().toString(), MobileDispatcher.mServerConfig.httpDomainMap)) {
            real.setRequestProperty("IXNODOR_REQUEST_INFO", reqId);
            real.setRequestProperty("CLOUDWISEREQUESTINFO", reqId);
            // Records on the state that the tracking headers were actually sent.
            transactionState.isAddHeader = true;
        }
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        real.addRequestProperty(field, newValue);
    }

    @Override
    public void disconnect() {
        // Reports only if no earlier path (input stream completion, getContent) has ended the
        // state; addTransactionAndErrorData ends it before the event is queued.
        if (transactionState != null && !transactionState.isComplete()) {
            addTransactionAndErrorData(transactionState);
            // The method is upper-cased, so "post" and "POST" both attach the captured body; other
            // methods never carry it.
            if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
                transactionState.setHttpBody(httpParams);
            }
            MobileDispatcher.insertHttpEvent(transactionState);
        }
        // The wrapped connection is always disconnected, whether or not a report was sent.
        real.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return real.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // Called for its side effect: the request is inspected on real before the connection
        // opens.
        getTransactionState();
        try {
            real.connect();
        } catch (IOException e) {
            // Records and reports the failure, then rethrows the same exception so the caller's
            // error handling is unchanged.
            error(e);
            throw e;
        }
    }

    @Override
    public boolean getAllowUserInteraction() {
        return real.getAllowUserInteraction();
    }

    @Override
    public int getConnectTimeout() {
        return real.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        getTransactionState();
        Object object;
        try {
            object = real.getContent();
        } catch (IOException e) {

            error(e);
            throw e;
        }
        // Read after the content, when the response headers are available; -1 means the length is
        // unknown.
        int contentLength = real.getContentLength();
        TransactionState state = getTransactionState();
        if (state.isComplete()) {
            return object;
        }
        // With a length of -1 the received byte count is left as it was.
        if (contentLength >= 0) {
            state.setBytesReceived(contentLength);
        }
        addTransactionAndErrorData(state);
        if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
            transactionState.setHttpBody(httpParams);
        }
        // This dispatch runs only when the state was still open on entry, so the same transaction
        // is reported once.
        MobileDispatcher.insertHttpEvent(transactionState);
        return object;
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        getTransactionState();
        Object object;
        try {
            object = real.getContent(types);
        } catch (IOException e) {

            error(e);
            throw e;
        }
        // Unlike getContent(), this overload only records response data and does not report the
        // transaction.
        checkResponse();
        return object;
    }

    @Override
    public String getContentEncoding() {
        // Same pattern as the other header accessors: refresh the request data, read from real,
        // then record the response if the state is still open.
        getTransactionState();
        String contentEncoding = real.getContentEncoding();
        checkResponse();
        return contentEncoding;
    }

    @Override
    public int getContentLength() {
        getTransactionState();
        int contentLength = real.getContentLength();
        checkResponse();
        return contentLength;
    }

    @Override
    public String getContentType() {
        getTransactionState();
        String contentType = real.getContentType();
        checkResponse();
        return contentType;
    }

    @Override
    public long getDate() {
        getTransactionState();
        long date = real.getDate();
        checkResponse();
        return date;
    }

    @Override
    public InputStream getErrorStream() {
        getTransactionState();
        // Stays 0 when the response code cannot be read; that 0 is passed to the counting stream.
        int code = 0;
        try {
            code = real.getResponseCode();
        } catch (Exception e) {
        }
        InputStream stream;
        try {
            // If building the counting wrapper throws, the raw error stream is returned, which
            // calls real.getErrorStream a second time.
            stream = new CountingInputStream(real.getErrorStream(), true, code);
        } catch (Exception e) {
            stream = real.getErrorStream();
        }
        return stream;
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        getTransactionState();
        long date = real.getHeaderFieldDate(field, defaultValue);
        checkResponse();
        return date;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return real.getInstanceFollowRedirects();
    }

    @Override
    public Permission getPermission() throws IOException {
        return real.getPermission();
    }

    @Override
    public String getRequestMethod() {
        return real.getRequestMethod();
    }

    @Override
    public int getResponseCode() throws IOException {
        getTransactionState();
        int responseCode;
        try {
            responseCode = real.getResponseCode();
            // CWUtil.isHttpError decides which codes count; the isReadError flag limits header
            // capture to the first such call.
            if (CWUtil.isHttpError(responseCode) && !transactionState.isReadError) {
                setErrorData(real);
            }
        } catch (IOException e) {

            // error2 takes the error code from the exception instead of asking for the response
            // code again, since that call just threw.
            error2(e);
            throw e;
        }
        checkResponse();
        return responseCode;
    }

    /**
     * Replaces the stored response headers only when the connection returns any, then saves the
     * current thread's stack trace; any exception leaves the state as it was up to that point.
     */
    private void setErrorData(HttpURLConnection httpconn) {
        try {
            Map<String, List<String>> map = httpconn.getHeaderFields();
            if (!map.isEmpty()) {
                transactionState.responseHeadersMap.clear();
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // List.toString yields "[a, b]"; stripping the brackets gives "a, b", so
                    // ["text/html"] is stored as "text/html"; the status-line entry is copied with
                    // its key as is.
                    String value = entry.getValue().toString();
                    if (value.startsWith("[")) {
                        value = value.substring(1);
                    }
                    if (value.endsWith("]")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    transactionState.responseHeadersMap.put(entry.getKey(), value);
                }
            }
            transactionState.threadStack = Thread.currentThread().getStackTrace();
            // Set last, so if anything above throws, the flag stays false and the next
            // getResponseCode tries again.
            transactionState.setIsReadError(true);
        } catch (Exception e) {

        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        getTransactionState();

        String message;
        try {
            message = real.getResponseMessage();
        } catch (IOException e) {

            error(e);
            throw e;
        }
        checkResponse();
        return message;
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        real.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        real.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        real.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // The state is refreshed before the method changes; later accessors refresh it again and
        // see the new method.
        getTransactionState();

        try {
            real.setRequestMethod(method);
        } catch (ProtocolException e) {

            error(e);
            throw e;
        }
    }

    @Override
    public boolean getDefaultUseCaches() {
        return real.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return real.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return real.getDoOutput();
    }

    @Override
    public long getExpiration() {
        getTransactionState();
        long expiration = real.getExpiration();
        checkResponse();
        return expiration;
    }

    @Override
    public String getHeaderField(int pos) {
        getTransactionState();
        String header = real.getHeaderField(pos);
        checkResponse();
        return header;
    }

    @Override
    public String getHeaderField(String key) {
        getTransactionState();
        String header = real.getHeaderField(key);
        checkResponse();
        return header;
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        getTransactionState();
        int header = real.getHeaderFieldInt(field, defaultValue);
        checkResponse();
        return header;
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        getTransactionState();
        String key = real.getHeaderFieldKey(posn);
        checkResponse();
        return key;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        getTransactionState();
        Map<String, List<String>> fields = real.getHeaderFields();
        checkResponse();
        return fields;

    }

    @Override
    public long getIfModifiedSince() {
        getTransactionState();
        long ifModifiedSince = real.getIfModifiedSince();
        checkResponse();
        return ifModifiedSince;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A final local is needed so the anonymous listener can capture it; it refers to the same
        // object as the field.
        final TransactionState transactionState = getTransactionState();
        CountingInputStream in;
        try {
            int code = 0;
            try {
                code = real.getResponseCode();
            } catch (Exception ignored) {

            }
            in = new CountingInputStream(real.getInputStream(), real.getContentLength(), code);
            // The response is inspected as soon as the stream is obtained, before any bytes are
            // read.
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, real);
        } catch (IOException e) {

            error(e);
            throw e;
        }

        // The report for a successful read is made when the caller finishes the stream, not when
        // the stream is returned.
        in.addStreamCompleteListener(new FinishListener() {

            @Override
            public void streamError(FinishEvent e) {
                if (!transactionState.isComplete()) {
                    transactionState.setBytesReceived(e.getBytes());
                }
                // error reports even if the state is already complete, so a read failure is always
                // sent along with its exception.
                error(e.getException());
            }

            @Override
            public void streamComplete(FinishEvent e) {
                if (!transactionState.isComplete()) {
                    long contentLength = real.getContentLength();
                    long numBytes = e.getBytes();
                    // The declared length wins over the counted bytes: a header of 500 with 200
                    // bytes read records 500, and a length of -1 records the count.
                    numBytes = contentLength >= 0 ? contentLength : numBytes;
                    transactionState.setBytesReceived(numBytes);
                    transactionState.responseBody = e.getResponseBody();
                    addTransactionAndErrorData(transactionState);
                    if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
                        transactionState.setHttpBody(httpParams);
                    }
                    // Reports only while the state is open, so a disconnect after full consumption
                    // does not report a second time.
                    MobileDispatcher.insertHttpEvent(transactionState);
                }
            }
        });

        return in;
    }

    @Override
    public long getLastModified() {
        getTransactionState();
        long lastModified = real.getLastModified();
        checkResponse();
        return lastModified;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // This listener records only bytes sent and the POST body; it never reports, and leaves
        // that to the response side.
        TransactionState transactionState = getTransactionState();
        CountingOutputStream out;
        try {
            out = new CountingOutputStream(real.getOutputStream());
        } catch (IOException e) {

            error(e);
            throw e;
        }

        out.addStreamCompleteListener(new FinishListener() {

            @Override
            public void streamError(FinishEvent e) {
                if (!transactionState.isComplete()) {
                    transactionState.setBytesSent(e.getBytes());
                }
                error(e.getException());
            }

            @Override
            public void streamComplete(FinishEvent e) {
                if (!transactionState.isComplete()) {
                    // A content-length request property overrides the counted bytes; if it does
                    // not parse as a long, the count is kept.
                    String header = real.getRequestProperty("content-length");
                    long numBytes = e.getBytes();
                    if (header != null) {
                        try {
                            numBytes = Long.parseLong(header);
                        } catch (NumberFormatException ex) {

                        }
                    }
                    //POSTrequest数据，做url编码
                    if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenPostParams) {
                        // Captured only when the server config enables post params; the
                        // one-argument URLEncoder.encode uses the platform default charset.
                        httpParams = URLEncoder.encode(e.getParams());
                    }
                    transactionState.setBytesSent(numBytes);
                }
            }
        });
        return out;
    }

    @Override
    public int getReadTimeout() {
        return real.getReadTimeout();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return real.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return real.getRequestProperty(field);
    }

    @Override
    public URL getURL() {
        return real.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return real.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        real.setAllowUserInteraction(newValue);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        real.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        real.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        real.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        real.setDoOutput(newValue);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        real.setIfModifiedSince(newValue);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        real.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        real.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        real.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return real.toString();
    }

    /**
     * getTransactionState is called twice here, and each call re-inspects the request before the
     * response is recorded.
     */
    private void checkResponse() {
        if (!getTransactionState().isComplete()) {

            TransactionStateUtil.inspectAndInstrumentResponse(getTransactionState(), real);
        }
    }

    /**
     * The field is set when the object is built and never reassigned here, so the null check only
     * guards; each call copies reqId and re-inspects real.
     */
    private TransactionState getTransactionState() {
        if (transactionState != null) {
            transactionState.IXNODOR_REQUEST_INFO = reqId;
            TransactionStateUtil.inspectAndInstrument(transactionState, real);
        }
        return transactionState;
    }

    /**
     * Used for failures where a response code may still be readable; setErrorCode is tried before
     * and after end(), and each try is skipped silently if getResponseCode throws.
     */
    private void error(Exception e) {
        try {
            transactionState.setErrorCode(real.getResponseCode());
        } catch (IOException e1) {

        }
        final TransactionState transactionState = getTransactionState();
        // The response is inspected and the state is ended only once; a repeat error still reports
        // below.
        if (!transactionState.isComplete()) {
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, real);

            transactionState.end();
        }
        try {
            transactionState.setErrorCode(real.getResponseCode());
        } catch (IOException e1) {

        }
        if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
            transactionState.setHttpBody(httpParams);
        }
        // This dispatch is not gated on isComplete, so every call reports, together with the
        // exception.
        MobileDispatcher.insertHttpEvent(transactionState, e);
    }

    private void error2(Exception e) {
        // The order matters: the error code is set from the exception before end(), so the ended
        // state includes it.
        final TransactionState transactionState = getTransactionState();
        TransactionStateUtil.setErrorCodeFromException(transactionState, e);

        if (!transactionState.isComplete()) {
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, real);

            transactionState.end();
        }

        if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
            transactionState.setHttpBody(httpParams);
        }
        MobileDispatcher.insertHttpEvent(transactionState, e);
    }

    private void addTransactionAndErrorData(TransactionState transactionState) {
        // end() closes the transaction; a null result means there is nothing to add, and the
        // method returns at once.
        final TransactionData transactionData = transactionState.end();

        if (null == transactionData) {
            return;
        }

        // For status 400 and above, the error body is read through this class's getErrorStream so
        // that the CountingInputStream buffer can be turned into a string.
        if (transactionState.getStatusCode() >= 400) {
            StringBuilder responseBody = new StringBuilder();
            try {
                // This call also refreshes the request data and calls real.getResponseCode again.
                InputStream in = getErrorStream();
                if (in instanceof CountingInputStream) {
                    responseBody.append(((CountingInputStream) in).getBufferAsString());
                }
            } catch (Exception e) {

            }

            // The TreeMap keeps keys sorted; content_type is added only when non-empty, and
            // content_length is always the received byte count as text.
            Map params = new TreeMap();
            String contentType = real.getContentType();
            if (contentType != null && !"".equals(contentType)) {
                params.put("content_type", contentType);
            }
            params.put("content_length", "" + transactionState.getBytesReceived());

        }
    }
}
