/*
 * Web view settings returned by fetchWebviewConfig: the page URL, the finish protocol and optional
 * root certificates.
 */
package com.brivelia.identity.remote.device;

import app.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebviewConfig {

    @SerializedName("root_certs")
    private List<String> rootCerts;

    @SerializedName("webview_finish_protocol")
    @NonNull
    private String finishProtocol;

    @SerializedName("webview_url")
    @NonNull
    private String webviewUrl;

    public String getFinishProtocol() {
        return finishProtocol;
    }

    public List<String> getRootCerts() {
        // Returns null when "root_certs" was absent from the response.
        return rootCerts;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }
}
