/*
 * Fetches the discovery document from a path under the HTTP client's base URL and parses it with
 * Gson. The constructor expands the version_id placeholder in the path with the given version id.
 */
package com.brivelia.identity.discovery;

import static lib.rx.util.RxFunctions.toFunction;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.util.UrlTemplate;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class DiscoveryService {
    private static final String VERSION_ID_KEY = "version_id";

    private HttpClient client;
    private Gson gson;

    public DiscoveryService(HttpClient client, Gson gson, String docPath, String versionId) {
        String expandedPath = UrlTemplate.expandPlaceholder(docPath, VERSION_ID_KEY, versionId);
        // Drops the first character as a leading slash, so "/discovery/v2" becomes "discovery/v2"
        // before it is appended.
        String withoutLeadingSlash = expandedPath.substring(1);

        // The stored client uses the document location as its base URL, so sendToBaseUrl in
        // fetchDocument requests the document itself.
        this.client = client.withBaseUrl(HttpUrl.get(client.getBaseUrl()).newBuilder().addPathSegments(withoutLeadingSlash).build().url());
        this.gson = gson;
    }

    public Single<DiscoveryDocument> fetchDocument() {
        return client.sendToBaseUrl("GET").map(toFunction(this::parseDocument));
    }

    private DiscoveryDocument parseDocument(Response response) throws Exception {
        // The response is checked before the body is read and parsed.
        client.checkResponse(response);

        return gson.fromJson(response.body().string(), DiscoveryDocument.class);
    }
}
