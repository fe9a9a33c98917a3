/*
 * Checks how a service client built from a discovery document maps 401 answers. A local HTTP
 * server serves the discovery document at /discovery/v1 and describes a single DeviceTypes
 * resource under /api. Every request for a device type gets 401 with a WWW-Authenticate challenge.
 * The test expects UnauthorizedDeviceException when the challenge's error_description is
 * "device_not_found" and plain UnauthorizedException otherwise.
 */
package com.brivelia.identity.discovery;

import com.brivelia.identity.core.json.GsonFactory;
import com.brivelia.identity.core.service.IdentityClientFactory.ServiceEndpoints;
import com.brivelia.identity.http.UnauthorizedException;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.http2.ServerClockInterceptor;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceClientTest {
    private HttpServer server;
    private ServiceEndpoints endpoints;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A single handler on "/" serves every path and branches on the request path.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{}";
            int code = 200;
            if (path.equals("/discovery/v1")) {
                // The document points back at this server: root URL plus "/api" plus the method
                // path, so a request for device type "x" becomes /api/device_types/x.
                body = "{\"rootUrl\":\"" + base + "\",\"servicePath\":\"/api\",\"resources\":{\"DeviceTypes\":"
                        + "{\"methods\":{\"get\":{\"httpMethod\":\"GET\",\"path\":\"/device_types/{device_type}\"}}}}}";
            } else if (path.startsWith("/api/device_types/")) {
                // Every device type request is refused, and only the last path segment decides
                // which description the challenge carries.
                code = 401;
                String description = path.endsWith("/unknown") ? "device_not_found" : "expired";
                exchange.getResponseHeaders().add("WWW-Authenticate",
                        "JWS error=\"invalid_token\", error_description=\"" + description + "\"");
            } else {
                // Any other path gets 404 with the same "{}" body.
                code = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent so the client knows where the body ends; close then
            // ends the exchange.
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();

        // The "{version_id}" placeholder is filled with "v1", which matches the discovery path the
        // handler serves; each client gets a tracer that discards its traces.
        DiscoveryClient discovery = new DiscoveryClient(new DiscoveryClient.BasicConnectionInfo(base, null),
                "/discovery/{version_id}", "v1", 5000, new ServerClockInterceptor(),
                url -> new HttpClient.HttpClientBuilder().setBaseUrl(url).setTracer(t -> { }).build(),
                t -> { });
        // Blocks until the discovery client and document are loaded, then builds the endpoints
        // from them.
        endpoints = new ServiceEndpoints(discovery.getClient().blockingGet(),
                discovery.getDocument().blockingGet(), GsonFactory.createGson());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void unauthorizedIsDeviceNotFoundOnlyWhenTheChallengeSaysSo() throws Exception {
        // "unknown" makes the server answer with "device_not_found".
        endpoints.deviceTypes().deviceType("unknown").getDeviceType().test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(UnauthorizedDeviceException.class);
        // Any other device type gets "expired", which must stay a plain unauthorized error.
        endpoints.deviceTypes().deviceType("other").getDeviceType().test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(UnauthorizedException.class);
    }
}
