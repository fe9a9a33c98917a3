package com.brivelia.stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import app.annotation.RuntimeTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelia.identity.api.identity.SignIdentityInfo;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.core.json.GsonFactory;
import com.brivelia.identity.core.model.CurveKeyParams;
import com.brivelia.identity.core.model.KeyParams;
import com.brivelia.identity.core.model.RsaKeyParams;
import com.brivelia.identity.core.operation.Signer;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.core.service.StaticConnectionInfo;
import com.brivelia.identity.core.service.operation.SignaturePayload;
import com.brivelia.identity.discovery.UnauthorizedDeviceException;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.notification.Notifications;
import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.identity.remote.device.DeviceRegistrationClient;
import com.brivelia.identity.remote.device.RegistrationRequest;
import com.brivelia.identity.remote.device.RegistrationResponse;
import com.brivelia.identity.remote.device.SigningSession;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.services.AcceptedStatus;
import com.brivelia.identity.services.CertificatesInstalledRequest;
import com.brivelia.identity.services.CreateSynchronizationProcessRequest;
import com.brivelia.identity.services.ErrorStatus;
import com.brivelia.identity.services.IdentityServiceClient;
import com.brivelia.identity.services.IssuanceProcess;
import com.brivelia.identity.services.IssuanceProcessResource;
import com.brivelia.identity.services.IssuedCertificate;
import com.brivelia.identity.services.IssuedCertificatesStatus;
import com.brivelia.identity.services.KeyTemplateTask;
import com.brivelia.identity.services.KeyTemplateTasksStatus;
import com.brivelia.identity.services.PopTask;
import com.brivelia.identity.services.PopTasksStatus;
import com.brivelia.identity.services.PutKeysRequest;
import com.brivelia.identity.services.PutPopRequest;
import com.brivelia.identity.services.SignIdentitiesGroup;
import com.brivelia.identity.signing.SignatureOperation;
import com.brivelia.useridentity.credentials.CertificateUtils;

import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder;

/** The stand-in driven through the library's own client classes; the tests do the web pages' part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureProviderStubTest {
    private static final String DISCOVERY_PATH = "/discovery/{version_id}";
    private static final long TIMEOUT = 10000;

    private final Tracer tracer = trace -> { };
    private final Gson gson = GsonFactory.createGson();
    private final String deviceId = UUID.randomUUID().toString();
    private final Map<String, CryptoMaterial> identities = new HashMap<>();
    private SignatureProviderStub stub;
    private SecretKey deviceKey;

    @Before
    public void start() throws Exception {
        stub = new SignatureProviderStub(0);
        deviceKey = newDeviceKey();
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void enrolmentCertifiesThePostedKeysAndSynchronisationAnswersTheDeviceGroup() throws Exception {
        IssuanceProcess process = enrol(true);

        assertTrue(process.getStatus() instanceof AcceptedStatus);
        String groupId = process.getSignIdentitiesGroup().getId();
        Set<SignIdentitiesGroup<SignIdentityInfo>> synced = services(deviceKey).getSynchronizationProcesses()
            .createSynchronizationProcess(new CreateSynchronizationProcessRequest(deviceId, Set.of(groupId)))
            .blockingGet().getSignIdentitiesGroups();
        assertEquals(groupId, synced.iterator().next().getGroupId());
        assertEquals(2, synced.iterator().next().getSignIdentities().size());
        assertEquals(groupId, services(deviceKey).getSignIdentitiesGroups().listByDeviceId(deviceId)
            .blockingGet().iterator().next().getGroupId());
    }

    @Test
    public void wrongProofOfPossessionIsRefused() throws Exception {
        assertEquals("invalid_pop", ((ErrorStatus) enrol(false).getStatus()).getCause());
    }

    @Test
    public void badHmacAndForgottenDeviceGetTheDeviceNotFoundChallenge() throws Exception {
        enrol(true);
        SecretKey otherKey = newDeviceKey();
        assertDeviceNotFound(() -> services(otherKey).getSignIdentitiesGroups().listByDeviceId(deviceId).blockingGet());

        stub.forgetDevice(deviceId);
        assertDeviceNotFound(() -> services(deviceKey).getSignIdentitiesGroups().listByDeviceId(deviceId).blockingGet());
    }

    @Test
    public void deviceTypeAndPushTokenSubscription() throws Exception {
        enrol(true);
        IdentityClientFactory.ServiceEndpoints endpoints = operationsClient().getServiceEndpoints().blockingGet();

        assertEquals(SignatureProviderStub.WAKEUP_SCHEME, endpoints.deviceTypes()
            .deviceType(SignatureProviderStub.DEVICE_TYPE).getDeviceType().blockingGet().getWakeupUriScheme());
        endpoints.devices().device(deviceId).setNotifications("push-token", Notifications.Type.FCM).blockingAwait();
        assertEquals("push-token", stub.pushToken(deviceId));
    }

    @Test
    public void operationsOfEveryTypeArePendingFetchedSignedAndVerified() throws Exception {
        enrol(true);
        IdentityClientFactory client = operationsClient();
        IdentityClientFactory.ServiceEndpoints endpoints = client.getServiceEndpoints().blockingGet();

        for (Operation.Type type : Operation.Type.values()) {
            String id = stub.createOperation(deviceId, type.getUrn()).get("id");
            assertEquals(id, endpoints.devices().device(deviceId).getSignature().blockingGet().getSignatureId());
            OperationInfo info = endpoints.signatures().signature(id).getOperation().blockingGet();
            CryptoMaterial identity = identities.get(info.getSignIdentitySelectors().get(0).getLabels().get(0));
            SignatureResult result = SignatureOperation.createOperation(client, SignatureProviderStub.DEVICE_TYPE, gson,
                TIMEOUT, type, info, tracer).sign(identity).blockingGet();
            endpoints.signatures().signature(id).setResult(new URL(info.getLinks().getFinish()),
                new SignaturePayload(result.getAlgorithm(), result.getValue(), identity.getCertificate())).blockingAwait();
            assertEquals(type.getUrn(), "finished", stub.operationResult(id));
        }
        assertNull(endpoints.devices().device(deviceId).getSignature().blockingGet());
    }

    @Test
    public void signatureThatDoesNotVerifyIsRecordedAsFailedAndCancelAsCanceled() throws Exception {
        enrol(true);
        IdentityClientFactory.ServiceEndpoints endpoints = operationsClient().getServiceEndpoints().blockingGet();
        String signed = stub.createOperation(deviceId, "sign:raw").get("id");
        String cancelled = stub.createOperation(deviceId, "sign:raw").get("id");
        OperationInfo info = endpoints.signatures().signature(signed).getOperation().blockingGet();
        CryptoMaterial identity = identities.get(info.getSignIdentitySelectors().get(0).getLabels().get(0));

        byte[] otherDigest = new Signer(identity.getPrivateKey()).sign(new byte[32], "SHA-256");
        endpoints.signatures().signature(signed).setResult(new URL(info.getLinks().getFinish()),
            new SignaturePayload("ecdsa-sha256", otherDigest, identity.getCertificate())).blockingAwait();
        endpoints.signatures().signature(cancelled).setResult(new URL(endpoints.signatures().signature(cancelled)
            .getOperation().blockingGet().getLinks().getCancel()), new SignaturePayload("cancelledByUser".getBytes())).blockingAwait();

        assertEquals("failed", endpoints.signatures().signature(signed).getOperation().blockingGet().getResult().getStatus());
        assertEquals("canceled", stub.operationResult(cancelled));
    }

    @Test
    public void v1RegistrationCertifiesThePkcs10Requests() throws Exception {
        Gson v1Gson = new GsonBuilder().registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(KeyParams.class, "type")
            .registerSubtype(RsaKeyParams.class, "RSA").registerSubtype(CurveKeyParams.class, "EC")).create();
        DeviceRegistrationClient.DeviceRegistrationApi api =
            new DeviceRegistrationClient(null, TIMEOUT, SignatureProviderStub.DEVICE_TYPE, v1Gson, tracer).getApi();
        String webViewUrl = api.fetchWebviewConfig(stub.getUrl() + "/v1/registration/{device_type}").blockingGet().getWebviewUrl();
        Uri finish = Uri.parse(page(new Request.Builder().url(webViewUrl)));
        RegistrationResponse requests = api.fetchRegistration(new URL(finish.getQueryParameter("registration_data_url"))).blockingGet();

        Map<String, String> csrs = new HashMap<>();
        Map<String, KeyPair> keys = new HashMap<>();
        for (Map.Entry<String, KeyParams> request : requests.getCertRequests().entrySet()) {
            KeyPair pair = generate(request.getValue());
            keys.put(request.getKey(), pair);
            String algorithm = request.getValue() instanceof RsaKeyParams ? "SHA256WithRSAEncryption" : "SHA256withECDSA";
            csrs.put(request.getKey(), b64(new PKCS10CertificationRequestBuilder(new X500Name("CN=request"),
                SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()))
                .build(new JcaContentSignerBuilder(algorithm).build(pair.getPrivate())).getEncoded()));
        }
        SigningSession session = api.submitRegistration(new URL(requests.getRegistrationUrl()),
            new RegistrationRequest(deviceId, b64(deviceKey.getEncoded()), csrs)).blockingGet();

        IdentityClientFactory.ServiceEndpoints endpoints = new IdentityClientFactory(new StaticConnectionInfo(
            session.getEndpoint().getUrl(), null), DISCOVERY_PATH, TIMEOUT, gson, device(deviceKey), tracer)
            .getServiceEndpoints().blockingGet();
        for (Map.Entry<String, String> identityId : session.getSignIdentities().entrySet()) {
            SignIdentityInfo identity = endpoints.signIdentities().signIdentity(identityId.getValue()).fetch().blockingGet();
            X509Certificate certificate = CertificateUtils.decodeCertificate(identity.getCertificate());
            certificate.verify(stub.ca.certificate.getPublicKey());
            assertArrayEquals(keys.get(identityId.getKey()).getPublic().getEncoded(), certificate.getPublicKey().getEncoded());
            assertEquals(b64(certificate.getPublicKey().getEncoded()), identity.getPublicKey());
        }
        api.ping(new URL(session.getFinishUrl())).blockingAwait();
    }

    /**
     * Runs the v2 issuance process the way RegistrationProcess does; the registration page's part
     * (the form POST whose redirect the WebView hands to the app) is done here.
     */
    private IssuanceProcess enrol(boolean provePossession) throws Exception {
        IdentityServiceClient.Services services = services(deviceKey);
        String page = services.getRegistrationApplications().listByDeviceType(SignatureProviderStub.DEVICE_TYPE).blockingGet().getUrl();
        String form = "device_id=" + deviceId + "&device_authentication_key=" + URLEncoder.encode(b64(deviceKey.getEncoded()), "UTF-8")
            + "&device_type=" + SignatureProviderStub.DEVICE_TYPE;
        Uri finish = Uri.parse(page(new Request.Builder().url(page)
            .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded")))));
        IssuanceProcessResource process = services.getIssuanceProcesses().connect(new URL(finish.getQueryParameter("issuanceProcessUri")));

        Map<String, KeyPair> keys = new HashMap<>();
        Map<String, String> publicKeys = new HashMap<>();
        for (Map.Entry<String, KeyTemplateTask> task : ((KeyTemplateTasksStatus) process.get2().blockingGet().getStatus()).getTasks().entrySet()) {
            keys.put(task.getKey(), generate(task.getValue().getKeyTemplate()));
            publicKeys.put(task.getKey(), b64(keys.get(task.getKey()).getPublic().getEncoded()));
        }
        Map<String, String> proofs = new HashMap<>();
        for (Map.Entry<String, PopTask> task : ((PopTasksStatus) process.setStatus(new PutKeysRequest(publicKeys))
                .blockingGet().getStatus()).getTasks().entrySet()) {
            PopTask.PopDetails pop = task.getValue().getPop();
            assertEquals(publicKeys.get(task.getKey()), pop.getPublicKey());
            byte[] digest = provePossession ? Base64.decode(pop.getDigest(), Base64.DEFAULT) : new byte[32];
            proofs.put(task.getKey(), b64(new Signer(keys.get(task.getKey()).getPrivate()).sign(digest, "SHA-256")));
        }
        IssuanceProcess state = process.setStatus(new PutPopRequest(proofs)).blockingGet();
        if (!provePossession) {
            return state;
        }
        for (Map.Entry<String, IssuedCertificate> task : ((IssuedCertificatesStatus) state.getStatus()).getTasks().entrySet()) {
            X509Certificate certificate = CertificateUtils.decodeCertificate(task.getValue().getCertificate());
            certificate.verify(stub.ca.certificate.getPublicKey());
            assertEquals(publicKeys.get(task.getKey()), b64(certificate.getPublicKey().getEncoded()));
            identities.put(task.getValue().getLabels().get(0), new CryptoMaterial(certificate, keys.get(task.getKey()).getPrivate()));
        }
        state = process.setStatus(new CertificatesInstalledRequest()).blockingGet();
        process.remove().blockingGet();
        return state;
    }

    /** What a registration page answers: the finish address it redirects to. */
    private static String page(Request.Builder request) throws Exception {
        return new OkHttpClient.Builder().followRedirects(false).build().newCall(request.build()).execute().header("Location");
    }

    private IdentityServiceClient.Services services(SecretKey key) {
        return new IdentityServiceClient(device(key), stub.getUrl(), DISCOVERY_PATH, null, TIMEOUT, gson, tracer)
            .getServices().blockingGet();
    }

    private IdentityClientFactory operationsClient() {
        return new IdentityClientFactory(new StaticConnectionInfo(stub.getUrl(), null), DISCOVERY_PATH, TIMEOUT, gson,
            device(deviceKey), tracer);
    }

    /** The device id and key that the library's DeviceKeyManager would hold. */
    private DeviceKeyManager device(SecretKey key) {
        SecureRepository noStorage = new SecureRepository() {
            @Override public <T> RepositoryEntry<T> get(String partitionId, Class<T> dataType) { return null; }
            @Override public <T> Map<String, RepositoryEntry<T>> getAll(String prefix, Class<T> dataType) { return null; }
            @Override public void clearAll() { }
        };
        return new DeviceKeyManager(noStorage, null, tracer) {
            @Override public String getDeviceId() { return deviceId; }
            @Override public SecretKey getKey() { return key; }
        };
    }

    private static void assertDeviceNotFound(org.junit.function.ThrowingRunnable call) {
        assertTrue(assertThrows(RuntimeException.class, call).getCause() instanceof UnauthorizedDeviceException);
    }

    private static KeyPair generate(KeyParams template) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(template instanceof RsaKeyParams ? "RSA" : "EC");
        if (template instanceof RsaKeyParams) {
            generator.initialize(((RsaKeyParams) template).getSize());
        } else {
            generator.initialize(new ECGenParameterSpec(((CurveKeyParams) template).getCurveName()));
        }
        return generator.generateKeyPair();
    }

    private static SecretKey newDeviceKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }

    private static String b64(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }
}
