/*
 * Wraps a platform HttpsURLConnection and forwards each overridden call to it, while filling one
 * TransactionState per connection with request and response data for the monitoring agent. The
 * constructor builds a request id from that state and, when the server config allows it for the
 * URL, adds it to the request as two headers. Most response getters first call
 * getTransactionState, which refreshes the state from the wrapped connection, then read the value
 * and call checkResponse to capture response data while the state is not complete. The input and
 * output streams are wrapped in counting streams whose listeners record byte counts, the response
 * body and POST parameters. The transaction goes to MobileDispatcher when the input stream
 * finishes, on disconnect, or through error and error2 on a failure.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.CWUtil;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * https(SSL)请求的仿造对象，用于监控代理
 */
public class HttpsUrlConnectionDelegate
        extends HttpsURLConnection {
    /**
     * The single record for this connection; every instrumented method reads and writes this same
     * object, and whether it reports complete decides if later calls may still change it.
     */
    private TransactionState transactionState = new TransactionState();
    /**
     * The wrapped connection that does the real network work; request settings and response reads
     * all go to it, not to the superclass fields.
     */
    private HttpsURLConnection real ;
    /**
     * Request id produced from transactionState at construction; getTransactionState copies it
     * back into the state on each call.
     */
    private String reqId;
    /**
     * URL-encoded request body captured by the output stream listener when the server config
     * enables it; it stays empty otherwise, and it is attached to the state only for POST
     * requests.
     */
    private String httpParams = "";
    private InputStream httpis  = null;

    public HttpsUrlConnectionDelegate(HttpsURLConnection real) {

        // The superclass is built from the wrapped connection's URL, so getURL-style fields
        // inherited from it match the real target.
        super(real.getURL());
        this.real = real;
        reqId = HttpInjector.getIxnodorHeader(transactionState);
        // The id is created before this check, so it exists even when there is no server config;
        // in that case no headers are added and isAddHeader keeps its default.
        if(MobileDispatcher.mServerConfig == null)
            return;
        boolean isAdd = StringUtil.isAddHeader(MobileDispatcher.mServerConfig.isAddHttpHeader , real.getURL().toString() , MobileDispatcher.mServerConfig.httpDomainMap);
        // Both headers carry the same id, and isAddHeader records on the state that the outgoing
        // request was marked.
        if(isAdd) {
            real.setRequestProperty("IXNODOR_REQUEST_INFO", reqId);
            real.setRequestProperty("CLOUDWISEREQUESTINFO", reqId);
            transactionState.isAddHeader = true;
        }
    }

    @Override
    public String getCipherSuite() {
        return real.getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return real.getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException{
        // A failure to read the peer's certificates is reported as a transaction error and then
        // rethrown unchanged, so the caller sees the same exception as with the plain connection.
        try {
            return real.getServerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        real.addRequestProperty(field, newValue);
    }

    @Override
    public void disconnect() {
        // Closes the transaction only if neither the input stream listener nor an error path has
        // finished it: the state is ended, captured POST parameters are attached and the event is
        // sent before the wrapped connection is closed.
        if (transactionState != null && !transactionState.isComplete()) {
            addTransactionAndErrorData(transactionState);
            // The method name is compared upper-cased, so "post" also qualifies.
            if (transactionState.getHttpMethod() != null && transactionState.getHttpMethod().toUpperCase().equals("POST")) {
                transactionState.setHttpBody(httpParams);
            }
            MobileDispatcher.insertHttpEvent(transactionState);
        }
        real.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return real.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // The state is refreshed from the connection before it opens; the log line prints the time
        // since the state's startTimeMicro, measured with the agent timer.
        final TransactionState transactionState = getTransactionState();
        CLog.e("[IXNODOR]","TransactionState 1 startTime : " + (IxnodorTimer.getIxnodorTimeMilli() - transactionState.startTimeMicro));
        try {
            real.connect();
        } catch (IOException e) {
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
        Object result;

        try {
            result = real.getContent();
        } catch (IOException e) {
            error(e);
            throw e;
        }

        // A known content length (zero or more) is stored as bytes received and the transaction is
        // ended; -1, meaning unknown, leaves the state open for later calls.
        int contentLength = real.getContentLength();
        if (contentLength >= 0) {
            TransactionState tt = getTransactionState();
            if (!tt.isComplete()) {
                tt.setBytesReceived(contentLength);
                addTransactionAndErrorData(tt);
            }
        }
        return result;
    }

    @Override
    public Object getContent(final Class[] types) throws IOException {
        getTransactionState();

        Object result;
        try {
            result = real.getContent(types);
        } catch (IOException e) {
            error(e);
            throw e;
        }
        // Unlike the no-argument form, this records no byte count and only runs checkResponse.
        checkResponse();
        return result;
    }

    @Override
    public String getContentEncoding() {
        // Response getters share one pattern: refresh the state, read from the wrapped connection,
        // then call checkResponse so response data is captured the first time any header or
        // metadata is read.
        getTransactionState();
        String result = real.getContentEncoding();
        checkResponse();
        return result;
    }

    @Override
    public int getContentLength() {
        getTransactionState();
        int result = real.getContentLength();
        checkResponse();
        return result;
    }

    @Override
    public String getContentType() {
        getTransactionState();
        String result = real.getContentType();
        checkResponse();
        return result;
    }

    @Override
    public long getDate() {
        getTransactionState();
        long result = real.getDate();
        checkResponse();
        return result;
    }

    @Override
    public InputStream getErrorStream() {
        getTransactionState();
        InputStream error;
        int code = 0;
        // The response code is fetched first so the counting wrapper knows it; if it cannot be
        // read, code stays 0.
        try {
            code = real.getResponseCode();
        } catch (Exception ignored) {}
        // If building the counting wrapper throws, the raw error stream is returned unwrapped;
        // addTransactionAndErrorData also calls this method to read error bodies.
        try {
            error = new CountingInputStream(real.getErrorStream(),true,code);
        } catch (Exception e) {
            error = real.getErrorStream();
        }
        return error;
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        getTransactionState();
        long result = real.getHeaderFieldDate(field,defaultValue);
        checkResponse();
        return result;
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
        int result;
        try {
            result = real.getResponseCode();
            // An HTTP error code, as judged by CWUtil.isHttpError, triggers setErrorData once per
            // state, because setErrorData sets isReadError.
            if (CWUtil.isHttpError(result) && !transactionState.isReadError) {
                setErrorData(real);
            }
        } catch (IOException e) {
            // An IOException goes to error2, which takes the error code from the exception instead
            // of asking the connection for the response code again.
            error2(e);
            throw e;
        }
        checkResponse();
        return result;
    }
    /**
     * Copies response headers into responseHeadersMap as flat strings, stores the current thread's
     * stack and marks the error as read. Each value list becomes text via List.toString with its
     * brackets removed, so [a, b] is stored as "a, b". Any exception is swallowed; if it happens
     * before the last step, isReadError is not set by this call.
     */
    private void setErrorData(HttpsURLConnection httpconn) {
        try {
            Map<String, List<String>> headers = httpconn.getHeaderFields();
            // An empty header map leaves earlier stored headers in place instead of clearing them.
            if (!headers.isEmpty()) {
                transactionState.responseHeadersMap.clear();
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String value = entry.getValue().toString();
                    if(value.startsWith("["))
                        value = value.substring(1);
                    if(value.endsWith("]"))
                        value = value.substring(0 , value.length() - 1);
                    transactionState.responseHeadersMap.put(entry.getKey(), value);
                }
            }
            transactionState.threadStack = Thread.currentThread().getStackTrace();
            transactionState.setIsReadError(true);

        } catch (Exception e) {

        }
    }
    @Override
    public String getResponseMessage() throws IOException {
        getTransactionState();
        String result;
        try {
            result = real.getResponseMessage();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        checkResponse();
        return result;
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
        long result = real.getExpiration();
        checkResponse();
        return result;
    }

    @Override
    public String getHeaderField(int pos) {
        getTransactionState();
        String result = real.getHeaderField(pos);
        checkResponse();
        return result;
    }

    @Override
    public String getHeaderField(String key) {
        getTransactionState();
        String result = real.getHeaderField(key);
        checkResponse();
        return result;
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        getTransactionState();
        int result = real.getHeaderFieldInt(field,defaultValue);
        checkResponse();
        return result;
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        getTransactionState();
        String result = real.getHeaderFieldKey(posn);
        checkResponse();
        return result;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        getTransactionState();
        Map<String, List<String>> result = real.getHeaderFields();
        checkResponse();
        return result;
    }

    @Override
    public long getIfModifiedSince() {
        getTransactionState();
        long result = real.getIfModifiedSince();
        checkResponse();
        return result;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        final TransactionState tt = getTransactionState();
        int code = 0;
        CountingInputStream in;
        try {
            // The response code is read before wrapping so the counting stream knows it; a failure
            // there is ignored and leaves 0.
            try {
                code = real.getResponseCode();
            } catch (Exception ignored) {}
            in = new CountingInputStream(real.getInputStream(),real.getContentLength(),code);
            // The stream is wrapped with the declared content length, and the response is
            // instrumented right away, before the caller reads any body bytes.
            TransactionStateUtil.inspectAndInstrumentResponse(tt, real);
        } catch (IOException e) {
            error(e);
            throw e;
        }

        // Runs when the caller finishes or fails reading: on error it stores the bytes read so far
        // and reports the failure; on completion it ends the transaction and sends it.
        in.addStreamCompleteListener(new FinishListener() {
            @Override
            public void streamError(FinishEvent event) {
                if (!tt.isComplete()) {
                    tt.setBytesReceived(event.getBytes());
                }
                error(event.getException());
            }

            @Override
            public void streamComplete(FinishEvent event) {
                if (!tt.isComplete()) {
                    // If we know the content length, use that, otherwise guess
                    long contentLength = real.getContentLength();
                    long receivedBytes = event.getBytes();
                    long received = 0;
                    // A declared length of 1200 is recorded as 1200 even if only 800 bytes were
                    // counted; a length of -1 falls back to the counted bytes.
                    if(contentLength >= 0 ){
                        received = contentLength;
                    } else {
                        received = receivedBytes;
                    }
                    tt.setBytesReceived(received);
                    // The body text captured by the counting stream is stored on the state before
                    // the transaction is ended.
                    tt.responseBody = event.getResponseBody();
                    addTransactionAndErrorData(tt);

                    if(tt.getHttpMethod() != null && tt.getHttpMethod().toUpperCase().equals("POST")){
                        tt.setHttpBody(httpParams);
                    }
                    MobileDispatcher.insertHttpEvent(tt);
                }
            }
        });
        return in;
    }

    @Override
    public long getLastModified() {
        getTransactionState();
        long result = real.getLastModified();
        checkResponse();
        return result;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        final TransactionState tt = getTransactionState();
        CountingOutputStream out;
        try {
            // The request body stream is wrapped so its byte count and written parameters reach
            // the state when the caller closes or fails writing.
            out = new CountingOutputStream(real.getOutputStream());
        } catch (IOException e) {
            error(e);
            throw e;
        }

        // These callbacks only update bytes sent and httpParams; sending the event is left to
        // disconnect, the input stream listener or the error paths.
        out.addStreamCompleteListener(new FinishListener() {
            @Override
            public void streamError(FinishEvent event) {
                if (!tt.isComplete()) {
                    tt.setBytesSent(event.getBytes());
                }
                error(event.getException());
            }

            @Override
            public void streamComplete(FinishEvent event) {
                if (!tt.isComplete()) {

                    String contentLength = real.getRequestProperty("content-length");
                    // If we know the content length, use that, otherwise guess
                    long sentBytes = event.getBytes();
                    // A content-length request property overrides the counted bytes when it parses
                    // as a number; a value such as "abc" is ignored and the counted total stays.
                    if (contentLength != null) {
                        try {
                            sentBytes = Long.parseLong(contentLength);
                        } catch (NumberFormatException ignored) {}
                    }
                    // Parameters are kept only when a server config exists and enables them; the
                    // one-argument URLEncoder.encode uses the platform default charset.
                    if(MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenPostParams) {
                        httpParams = URLEncoder.encode(event.getParams());
                    }
                    tt.setBytesSent(sentBytes);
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
        real.setRequestProperty(field,newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        real.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return real.toString();
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return real.getPeerPrincipal();
    }

    @Override
    public Principal getLocalPrincipal() {
        return real.getLocalPrincipal();
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        real.setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return real.getHostnameVerifier();
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        real.setSSLSocketFactory(sf);
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return real.getSSLSocketFactory();
    }

    private void checkResponse() {
        // getTransactionState runs twice here, so the request-side refresh happens again before
        // the response is inspected; nothing is inspected once the state is complete.
        if (!getTransactionState().isComplete()) {
            TransactionStateUtil.inspectAndInstrumentResponse(getTransactionState(),real);
        }
    }

    private TransactionState getTransactionState() {
        // transactionState is assigned once at construction and never reassigned here, so the id
        // copy and refresh run on every call.
        if (transactionState != null) {
            transactionState.IXNODOR_REQUEST_INFO = reqId;
            TransactionStateUtil.inspectAndInstrument(transactionState,real);
        }
        return transactionState;
    }

    /**
     * Catch network connection failure
     * @param e
     */
    private void error(Exception e) {
        // Stores the status code when the connection can still give one, captures response data
        // and ends the state if it is still open, then sends the event with the exception. Unlike
        // disconnect and the stream listener, the event is sent even if the state was already
        // complete.
        TransactionState tt = getTransactionState();
        try {
            tt.setErrorCode(real.getResponseCode());
        } catch (IOException ignored) {}
        if (!tt.isComplete()) {
            TransactionStateUtil.inspectAndInstrumentResponse(tt,real);
            tt.end();
        }
        if(tt.getHttpMethod() != null && tt.getHttpMethod().toUpperCase().equals("POST")){
            tt.setHttpBody(httpParams);
        }
        MobileDispatcher.insertHttpEvent(tt,e);

    }
    /**
     * Catch network connection failure
     * @param e
     */
    private void error2(Exception e) {
        // Same flow as error, but the error code comes from the exception through
        // TransactionStateUtil, for the case where reading the response code itself failed.
        TransactionState tt = getTransactionState();
        TransactionStateUtil.setErrorCodeFromException(tt, e);
        if (!tt.isComplete()) {
            TransactionStateUtil.inspectAndInstrumentResponse(tt,real);
            tt.end();
        }
        if(tt.getHttpMethod() != null && tt.getHttpMethod().toUpperCase().equals("POST")){
            tt.setHttpBody(httpParams);
        }
        MobileDispatcher.insertHttpEvent(tt,e);

    }
    /**
     * Completion processing
     * @param transactionState
     */
    private void addTransactionAndErrorData(TransactionState transactionState) {
        TransactionData txData = transactionState.end();
        // A null result from end stops the method early.
        if (txData == null) {
            return;
        }

        // For status 400 and above, the error body, content type and bytes received are gathered.
        if(transactionState.getStatusCode() >= 400) {
            StringBuilder responseBody = new StringBuilder();
            try{
                // This is this class's own getErrorStream override, so a successful wrap yields a
                // CountingInputStream whose buffer text can be read.
                InputStream error = getErrorStream();
                if (error instanceof CountingInputStream) {
                    responseBody.append(((CountingInputStream) error).getBufferAsString());
                }
            } catch(Exception ignored) {

            }
            Map<String, Object> params = new TreeMap<>();

            String contentType = real.getContentType();
            if (contentType != null && !"".equals(contentType)){
                params.put("content_type", contentType);
            }

            params.put("content_length", ""+transactionState.getBytesReceived());
        }
    }
}
