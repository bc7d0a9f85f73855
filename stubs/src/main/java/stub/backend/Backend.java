/*
 * Stand-in for the app's own backend (https://api-host.example/patientapi/<module_method>, /mobileapi/
 * and the older base URLs of the other request stacks), which can't be had. A plain HTTP server on
 * loopback in the same JVM (okhttp's MockWebServer): it answers each request by its API name with
 * the text of <name>.json from the data folder that the run gives, and with an empty success
 * envelope where that folder has no such file. Every stack puts the API name as the last segment of
 * the URL path (base URL + name, form/multipart body or query string beside it); the 002 Volley
 * stack's "batchExecute" carries several calls as params[<name>][<key>] and gets one object keyed by
 * name. Each request's name and parameters are kept so that a run can show what the app sent.
 */
package stub.backend;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    /** Answer for an API name that has no file in the data folder. */
    public static final String EMPTY_SUCCESS = "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");
    private static final Pattern BATCH_KEY = Pattern.compile("params\\[([^\\]]+)\\]\\[(.*)\\]");
    /** MockWebServer's own line per request; each request is printed once, below. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        SERVER_LOG.setLevel(Level.WARNING);
    }

    /** One request as the app sent it: the API name and its query, form and multipart values. */
    public static final class Call {
        public final String name;
        public final Map<String, String> params;

        Call(String name, Map<String, String> params) {
            this.name = name;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private final File dataDir;
    private final MockWebServer server = new MockWebServer();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private final Object gate = new Object();
    private boolean held;

    private Backend(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts a stand-in on 127.0.0.1 that answers from dataDir (may be null: every answer is empty). */
    public static Backend start(File dataDir) throws IOException {
        final Backend backend = new Backend(dataDir);
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = backend.answer(request);
                synchronized (backend.gate) {
                    while (backend.held) {
                        backend.gate.wait();
                    }
                }
                return response;
            }
        });
        backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return backend;
    }

    /** "127.0.0.1:port", for HostManager.setHost (with scheme "http"). */
    public String host() {
        return server.getHostName() + ":" + server.getPort();
    }

    /** "http://127.0.0.1:port/", the root to which "patientapi/" or "mobileapi/" is appended. */
    public String baseUrl() {
        return "http://" + host() + "/";
    }

    /** The requests received so far, oldest first. */
    public List<Call> requests() {
        synchronized (calls) {
            return new ArrayList<Call>(calls);
        }
    }

    /** While held, requests are taken (and kept) but their answers wait until it is let go. */
    public void hold(boolean hold) {
        synchronized (gate) {
            held = hold;
            gate.notifyAll();
        }
    }

    public void shutdown() throws IOException {
        hold(false);
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> segments = url.pathSegments();
        String name = "";
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                name = segment;
            }
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String key : url.queryParameterNames()) {
            if (!key.isEmpty()) {
                params.put(key, url.queryParameter(key));
            }
        }
        readBody(request, params);
        Call call = new Call(name, params);
        calls.add(call);
        System.out.println("backend stand-in: " + call);

        String body;
        if ("batchExecute".equals(name)) {
            StringBuilder batch = new StringBuilder("{");
            List<String> names = new ArrayList<String>();
            for (String key : params.keySet()) {
                Matcher m = BATCH_KEY.matcher(key);
                if (m.matches() && !names.contains(m.group(1))) {
                    names.add(m.group(1));
                    batch.append(batch.length() > 1 ? "," : "").append('"').append(m.group(1)).append("\":")
                            .append(reply(m.group(1)));
                }
            }
            body = batch.append('}').toString();
        } else {
            body = reply(name);
        }
        return new MockResponse().setResponseCode(HttpURLConnection.HTTP_OK)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** Text of <name>.json in the data folder, or the empty success envelope. */
    private String reply(String name) {
        if (dataDir != null && !name.isEmpty() && !name.startsWith(".")) {
            File file = new File(dataDir, name + ".json");
            if (file.isFile()) {
                try {
                    return new String(Files.readAllBytes(file.toPath()), UTF_8);
                } catch (IOException e) {
                    throw new IllegalStateException(file + " can't be read", e);
                }
            }
        }
        return EMPTY_SUCCESS;
    }

    /** Adds the values of a url-encoded form or multipart body to params. */
    private static void readBody(RecordedRequest request, Map<String, String> params) {
        String type = request.getHeader("Content-Type");
        byte[] bytes = request.getBody().readByteArray();
        if (bytes.length == 0) {
            return;
        }
        try {
            // A body without a type is read as a form, as the URLConnection stacks send it.
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(bytes, UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    if (!key.isEmpty()) {
                        params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            } else if (type.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (b.find()) {
                    readMultipart(new String(bytes, LATIN_1), "--" + b.group(1), params);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each part gives name=value, or name=filename for a file part. */
    private static void readMultipart(String body, String boundary, Map<String, String> params) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            Matcher n = name.matcher(headers);
            if (!n.find()) {
                continue;
            }
            Matcher f = fileName.matcher(headers);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            params.put(new String(n.group(1).getBytes(LATIN_1), UTF_8),
                    f.find() ? new String(f.group(1).getBytes(LATIN_1), UTF_8) : new String(value.getBytes(LATIN_1), UTF_8));
        }
    }
}
