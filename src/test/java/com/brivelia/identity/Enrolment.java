package com.brivelia.identity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.identity.IdentityCreationListener;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.stubs.AndroidKeyStoreStandIn;
import com.brivelia.stubs.SignatureProviderStub;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: a manager as the app creates it, pointed at the stand-in, and an enrolment through it. */
public final class Enrolment {
    private Enrolment() { }

    public static IdentityManager manager(SignatureProviderStub stub, RegistrationProtocolVersion version) {
        return IdentityManagerFactory.create(RuntimeEnvironment.getApplication(), configuration(stub, version).build());
    }

    /** The app's settings; below API 23 BEST_EFFORT keeps keys in the software store (Robolectric has no AndroidKeyStore keys). */
    public static IdentityManagerConfiguration.Builder configuration(SignatureProviderStub stub, RegistrationProtocolVersion version) {
        AndroidKeyStoreStandIn.install();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        return new IdentityManagerConfiguration.Builder()
                .registrationProtocolVersion(version)
                .signatureProviderUrl(stub.getUrl())
                .signatureProviderTlsAnchorCertificates(new X509Certificate[0])
                .connectionTimeout(30, TimeUnit.SECONDS)
                .signatureProviderDiscoveryPath("/discovery/{version_id}")
                .signatureProviderRegistrationPath(version == RegistrationProtocolVersion.V2
                        ? "/discovery/{version_id}" : "/v1/registration/{device_type}")
                .deviceType(SignatureProviderStub.DEVICE_TYPE)
                .tracer(trace -> { });
    }

    /** Enrols through identities().create; fails unless an identity comes back. */
    public static Identity enrol(IdentityManager manager) throws Throwable {
        Object result = create(manager, null);
        if (result instanceof Throwable) throw (Throwable) result;
        return (Identity) result;
    }

    /**
     * Runs identities().create and does the registration page's part: the request the library
     * gives the WebView goes to the stand-in, and the address it finishes on (or finish, if not
     * null) goes to the WebViewClient that the library installed. Returns the Identity or the failure.
     */
    public static Object create(IdentityManager manager, String finish) throws Exception {
        Object[] result = new Object[1];
        String[][] page = new String[1][];
        WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override public void postUrl(String url, byte[] body) { page[0] = new String[]{url, new String(body)}; }
            @Override public void loadUrl(String url) { page[0] = new String[]{url, null}; }
        };
        manager.identities().create(webView, new IdentityCreationListener() {
            @Override public void onSuccess(Identity identity) { result[0] = identity; }
            @Override public void onFailure(Throwable error) { result[0] = error; }
        });
        for (long end = System.currentTimeMillis() + 30000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page[0] != null) {
                String location = load(page[0][0], page[0][1]);
                page[0] = null;
                shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, finish != null ? finish : location);
            }
            Thread.sleep(5);
        }
        return result[0];
    }

    /** A listener; await() gives its result: the value (null for a void success) or the failure. */
    public static class Outcome<T> implements ActionListener<T>, VoidActionListener {
        private volatile boolean done;
        private Object result;

        @Override public void onSuccess(T value) { result = value; done = true; }
        @Override public void onSuccess() { done = true; }
        @Override public void onFailure(Throwable error) { result = error; done = true; }

        public Object await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 30000; !done && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return result;
        }
    }

    /** The page's request (a form POST, or a GET without body); returns where it redirects. */
    public static String load(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }
}
