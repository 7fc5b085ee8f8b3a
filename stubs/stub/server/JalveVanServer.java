/*
 * Stand-in for the app's REST server (the one client/JalveVanApi talks to), which cannot be had.
 * It runs on this machine (localhost) with okhttp3's MockWebServer and a Dispatcher, keeps its
 * state in memory (ServerState) and answers every endpoint a job of the app calls from that
 * state, in the JSON of the app's own model classes (Gson). It also stands in for the upload host
 * (Qiniu form upload: POST / with token, key and file) and serves uploaded files back under
 * /media/.
 */
package stub.server;

import com.google.gson.Gson;
import com.prirara.tribe.android.model.api.response.ErrorModel;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Use: {@code JalveVanServer server = new JalveVanServer(); String baseUrl = server.start();
 * server.applySystemProperties(); ... server.shutdown();}. start() seeds a community with a leader,
 * members, topics and posts (see {@link ServerState#seed()}); {@link #codeFor(String)} gives the
 * last verification code sent to a phone, as the phone would receive it.
 */
public class JalveVanServer {

    /** System property names read by client/ApiConfig (kept here so the stand-in needs no app class). */
    public static final String BASE_URL_PROPERTY = "jalvevan.api.baseUrl";
    public static final String UPLOAD_URL_PROPERTY = "jalvevan.upload.url";
    public static final String MEDIA_URL_PROPERTY = "jalvevan.media.url";

    private final MockWebServer web = new MockWebServer();
    private final Gson gson = new Gson();
    private ServerState state;
    private volatile String forceUpdateUrl;

    /** Starts on a free localhost port, seeds the data and returns the API base URL (ends in /v1/). */
    public synchronized String start() throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return withForceUpdate(JalveVanServer.this.dispatch(request));
            }
        });
        web.start(0);
        state = new ServerState(gson, mediaUrl());
        state.seed();
        log("listening at " + baseUrl());
        return baseUrl();
    }

    public String baseUrl() {
        return web.url("/v1/").toString();
    }

    /** Upload host (plain http) the upload SDK posts files to (POST /). */
    public String uploadUrl() {
        return web.url("/").toString();
    }

    /** Prefix of the public address of an uploaded file; the upload key follows it. */
    public String mediaUrl() {
        return web.url("/media/").toString();
    }

    /** Points the app (client/ApiConfig, upload, media) at this server. */
    public void applySystemProperties() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(UPLOAD_URL_PROPERTY, uploadUrl());
        System.setProperty(MEDIA_URL_PROPERTY, mediaUrl());
    }

    /**
     * Test hook: while a download URL is set, every answer carries the headers {@code Force-Update: true} and
     * {@code Download-Url} with it, as the real server does when the app's version is too old; null stops it.
     */
    public void setForceUpdate(String downloadUrl) {
        forceUpdateUrl = downloadUrl;
    }

    private MockResponse withForceUpdate(MockResponse response) {
        String url = forceUpdateUrl;
        return url == null ? response : response.setHeader("Force-Update", "true").setHeader("Download-Url", url);
    }

    /** The last verification code made for this phone number, or null. */
    public String codeFor(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    public ServerState state() {
        return state;
    }

    public synchronized void shutdown() throws IOException {
        web.shutdown();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** Runs the server alone: prints the base URL and serves until the process ends. */
    public static void main(String[] args) throws Exception {
        JalveVanServer server = new JalveVanServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    /** One call's input, as ServerState reads it. */
    static final class Call {
        final String method;
        final String[] seg;
        final HttpUrl url;
        final byte[] body;
        final String token;
        final Map<String, String> headers = new HashMap<>();

        Call(RecordedRequest r) {
            method = r.getMethod();
            url = HttpUrl.parse("http://localhost" + r.getPath());
            String path = url.encodedPath();
            if (path.startsWith("/v1/")) path = path.substring(4);
            else if (path.startsWith("/")) path = path.substring(1);
            seg = path.isEmpty() ? new String[0] : path.split("/");
            body = r.getBody().readByteArray();
            token = r.getHeader("SessionToken");
            for (String name : r.getHeaders().names()) headers.put(name, r.getHeader(name));
        }

        String q(String name) {
            return url.queryParameter(name);
        }

        int qInt(String name, int def) {
            String v = q(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            Map<String, String> out = new HashMap<>();
            for (String pair : text().split("&")) {
                int i = pair.indexOf('=');
                if (i <= 0) continue;
                try {
                    out.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }

        boolean is(String m, String... pattern) {
            if (!method.equals(m) || pattern.length != seg.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!"*".equals(pattern[i]) && !pattern[i].equals(seg[i])) return false;
            }
            return true;
        }
    }

    /** An answer with a status other than 200; its body is an ErrorModel carrying the message. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Marker for a 204 answer without a body. */
    static final Object NO_CONTENT = new Object();

    MockResponse dispatch(RecordedRequest request) {
        Call call = new Call(request);
        try {
            Object out;
            synchronized (state) {
                out = state.handle(call);
            }
            if (out instanceof MockResponse) return (MockResponse) out;
            if (out == NO_CONTENT) return new MockResponse().setResponseCode(204);
            return json(200, out);
        } catch (Failure f) {
            log(call.method + " " + call.url.encodedPath() + " -> " + f.status + " " + f.getMessage());
            ErrorModel error = new ErrorModel();
            error.message = f.getMessage();
            return json(f.status, error);
        } catch (RuntimeException e) {
            log(call.method + " " + call.url.encodedPath() + " -> 500 " + e);
            e.printStackTrace();
            ErrorModel error = new ErrorModel();
            error.message = String.valueOf(e);
            return json(500, error);
        }
    }

    private MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    static MockResponse bytes(String contentType, byte[] data) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
    }
}
