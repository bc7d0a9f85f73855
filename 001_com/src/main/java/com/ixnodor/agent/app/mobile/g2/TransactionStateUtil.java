package com.ixnodor.agent.app.mobile.g2;

import java.io.FileNotFoundException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fills a TransactionState from what the exchange shows: the request's address and method, the
 * answer's status, headers and size, and the kind of network failure (the codes 51 to 67 that the
 * agent reports).
 */
public class TransactionStateUtil {

    public static void inspectAndInstrument(TransactionState state, HttpURLConnection connection) {
        if (state.getUrl() == null || state.getUrl().length() == 0) {
            state.setUrl(connection.getURL() == null ? "" : connection.getURL().toString());
        }
        if (state.getHttpMethod() == null || state.getHttpMethod().length() == 0) {
            state.setHttpMethod(connection.getRequestMethod());
        }
    }

    public static void inspectAndInstrumentResponse(TransactionState state, HttpURLConnection connection) {
        try {
            state.setStatusCode(connection.getResponseCode());
        } catch (Exception e) {
            // no answer yet: the status stays as it was
        }
        Map<String, List<String>> fields = connection.getHeaderFields();
        if (fields != null) {
            for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    state.responseHeadersMap.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        int contentLength = connection.getContentLength();
        if (contentLength >= 0) {
            state.setBytesReceived(contentLength);
        }
    }

    public static HttpUriRequest inspectAndInstrument(TransactionState state, HttpUriRequest request) {
        state.setUrl(request.getURI() == null ? "" : request.getURI().toString());
        state.setHttpMethod(request.getMethod());
        return request;
    }

    public static HttpRequest inspectAndInstrument(TransactionState state, HttpHost host, HttpRequest request) {
        String uri = request.getRequestLine().getUri();
        state.setUrl(uri.startsWith("http") ? uri : host.toURI() + uri);
        state.setHttpMethod(request.getRequestLine().getMethod());
        return request;
    }

    /**
     * Reads the answer and ends the exchange.
     */
    public static HttpResponse inspectAndInstrument(TransactionState state, HttpResponse response) {
        state.setStatusCode(response.getStatusLine().getStatusCode());
        for (Header header : response.getAllHeaders()) {
            state.responseHeadersMap.put(header.getName(), header.getValue());
        }
        HttpEntity entity = response.getEntity();
        if (entity != null && entity.getContentLength() >= 0) {
            state.setBytesReceived(entity.getContentLength());
        }
        state.end();
        return response;
    }

    public static void setErrorCodeFromException(TransactionState state, Exception e) {
        int code;
        if (e instanceof BindException) {
            code = 51;
        } else if (e instanceof ConnectException) {
            code = 52;
        } else if (e instanceof HttpRetryException) {
            code = 53;
        } else if (e instanceof MalformedURLException) {
            code = 54;
        } else if (e instanceof NoRouteToHostException) {
            code = 55;
        } else if (e instanceof PortUnreachableException) {
            code = 56;
        } else if (e instanceof ProtocolException) {
            code = 57;
        } else if (e instanceof SocketTimeoutException) {
            code = 59;
        } else if (e instanceof SocketException) {
            code = 58;
        } else if (e instanceof UnknownHostException) {
            code = 60;
        } else if (e instanceof UnknownServiceException) {
            code = 61;
        } else if (e instanceof SSLHandshakeException) {
            code = 63;
        } else if (e instanceof SSLKeyException) {
            code = 64;
        } else if (e instanceof SSLPeerUnverifiedException) {
            code = 65;
        } else if (e instanceof SSLProtocolException) {
            code = 66;
        } else if (e instanceof SSLException) {
            code = 62;
        } else if (e instanceof FileNotFoundException) {
            code = 67;
        } else {
            code = -1;
        }
        state.setErrorCode(code);
    }
}
