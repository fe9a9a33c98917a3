/*
 * Exercises service operations and local signatures through the manager against
 * SignatureProviderStub. Each test starts from a newly enrolled identity with a PIN set. A
 * credentials handler stands in for the app's PIN screen and proceeds or cancels the request. The
 * tests check what each execution, refusal, cancel or failure reports locally and what the stub
 * records on the server. `await` wraps a callback-style call in an Outcome and returns its value,
 * its error or null.
 */
package com.brivelia.identity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivelia.identity.Enrolment;
import com.brivelia.identity.Enrolment.Outcome;
import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.InternalException;
import com.brivelia.identity.action.ActionHandle;
import com.brivelia.identity.esigp.OperationNotFoundException;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.identity.SignIdentity;
import com.brivelia.identity.rap.RegistrationProtocolVersion;
import com.brivelia.identity.xadesSignature.SimpleXadesSignatureCreator;
import com.brivelia.stubs.SignatureProviderStub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Service operations and local signatures through the manager, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {
    /**
     * Set as the PIN after enrolment and checked by `verifyPin`.
     */
    private static final byte[] PIN = "2580".getBytes(StandardCharsets.UTF_8);
    private SignatureProviderStub stub;
    private IdentityManager manager;
    private Identity identity;

    @Before
    public void enrol() throws Throwable {
        // The order matters: the manager needs the stub, enrolment needs the manager, and the PIN
        // is set last.
        stub = new SignatureProviderStub(0);
        manager = Enrolment.manager(stub, RegistrationProtocolVersion.V2);
        identity = Enrolment.enrol(manager);
        manager.passwords().get("").set(PIN);
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void eachPendingOperationExecutesWithThePinAndTheServerRecordsItFinished() throws Exception {
        List<String> ids = new ArrayList<>();
        // Creates one server operation for each operation type, plus one carrying an inline
        // document.
        for (Operation.Type type : Operation.Type.values()) {
            ids.add(stub.createOperation(null, type.getUrn()).get("id"));
        }
        ids.add(stub.createInlineDocumentOperation(null).get("id"));
        for (String id : ids) {
            // Operations finish in creation order, so the pending call should each time yield the
            // id of the earliest one still unfinished.
            assertEquals(id, await(pending -> manager.operations().getPending(pending)));
            Operation operation = get(id);
            // The handler gets the credentials request's handle and proceeds only if the PIN
            // verifies.
            Object executed = await(done -> operation.execute(ExecuteOperationListener.build(done,
                    (credentialsOf, handle) -> verifyPin(handle, PIN))));
            assertNull(executed);
            // The type URN is the failure message, so a failing type can be identified; the stub
            // must record "finished".
            assertEquals(operation.getType().getUrn(), "finished", stub.operationResult(id));
            assertEquals(Operation.Result.Status.Finished, get(id).getResult().getStatus());
        }
        // Once all are finished, nothing is pending and the result is null.
        assertNull(await(pending -> manager.operations().getPending(pending)));
    }

    @Test
    public void refusedCredentialsPostNothingAndCancelPostsCanceled() throws Exception {
        String id = stub.createOperation(null, "sign:raw").get("id");
        Operation operation = get(id);
        // A wrong PIN makes the handler cancel, so the execution ends with
        // CredentialsRequestCancelled and nothing is posted to the server.
        Object refused = await(done -> operation.execute(ExecuteOperationListener.build(done,
                (credentialsOf, handle) -> verifyPin(handle, "0000".getBytes(StandardCharsets.UTF_8)))));
        assertEquals(CredentialsRequestCancelled.class, refused.getClass());
        assertNull(stub.operationResult(id));

        // Cancelling the same operation afterwards posts "canceled" and changes its local status.
        assertNull(await(done -> operation.cancel(done)));
        assertEquals("canceled", stub.operationResult(id));
        assertEquals(Operation.Result.Status.Canceled, get(id).getResult().getStatus());
    }

    @Test
    public void aFailedExecutionPostsFailedAndAnUnknownOperationIsNotFound() throws Exception {
        String id = stub.createOperation(null, "sign:commitment:transaction").get("id");
        Operation operation = get(id);
        // Deleting the identity before executing leaves no key to sign with, so the execution
        // fails with InternalException and posts "failed".
        assertNull(await(done -> identity.delete(done)));
        Object failure = await(done -> operation.execute(ExecuteOperationListener.build(done,
                (credentialsOf, handle) -> verifyPin(handle, PIN))));
        assertEquals(InternalException.class, failure.getClass());
        assertEquals("failed", stub.operationResult(id));
        // An id the server does not know yields OperationNotFoundException instead of a null
        // operation.
        assertEquals(OperationNotFoundException.class,
                await(unknown -> manager.operations().get("unknown", unknown)).getClass());
    }

    @Test
    public void localRawAndXadesSignaturesVerifyWithTheIdentityCertificate() throws Exception {
        byte[] document = "local document".getBytes(StandardCharsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(document);
        for (SignIdentity signIdentity : identity.getSignIdentities()) {
            // For example, an EC identity gives "SHA256withECDSA" and any other key gives
            // "SHA256withRSA".
            String hashWith = "SHA256with" + (signIdentity.getKeyAlgorithm().equals("EC") ? "ECDSA" : "RSA");
            // The raw request carries the SHA-256 digest, yet the result verifies as a signature
            // over the document itself, so the digest is signed without hashing it again.
            SignatureResult raw = (SignatureResult) await(result -> manager.operations().execute(signIdentity,
                    new RawSignatureInfo("sha256", digest), result));
            assertTrue(verifies(signIdentity, hashWith, document, raw.getValue()));

            String xml = new String((byte[]) await(result -> new SimpleXadesSignatureCreator(manager)
                    .sign(signIdentity, document, result)), StandardCharsets.UTF_8);
            // 16 is the length of "</ds:SignedInfo>", so the slice includes the closing tag; 10
            // does the same for "</Content>".
            String signedInfo = xml.substring(xml.indexOf("<ds:SignedInfo"), xml.indexOf("</ds:SignedInfo>") + 16);
            String content = xml.substring(xml.indexOf("<Content"), xml.indexOf("</Content>") + 10);
            assertTrue(content.contains(Base64.getEncoder().encodeToString(document)));
            // SignedInfo must hold the SHA-256 of the Content element's exact text, so Content is
            // digested exactly as written.
            assertTrue(signedInfo.contains(Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)))));
            // 19 is the length of "<ds:SignatureValue>", which skips the opening tag.
            String value = xml.substring(xml.indexOf("<ds:SignatureValue>") + 19, xml.indexOf("</ds:SignatureValue>"));
            // XML signatures hold EC values as plain r and s, so the EC algorithm name changes to
            // the P1363 form; RSA names stay as they are.
            assertTrue(verifies(signIdentity, hashWith.replace("ECDSA", "ECDSAinP1363Format"),
                    signedInfo.getBytes(StandardCharsets.UTF_8), Base64.getDecoder().decode(value)));
            // Each DataObjectFormat names a Reference that SignedInfo holds, and the signing time carries its zone.
            Matcher formats = Pattern.compile("ObjectReference=\"#([^\"]+)\"").matcher(xml);
            // Each ObjectReference "#id" must match an Id attribute inside SignedInfo.
            while (formats.find()) {
                assertTrue(signedInfo.contains("Id=\"" + formats.group(1) + "\""));
            }
            String time = xml.substring(xml.indexOf("<xades:SigningTime>") + 19, xml.indexOf("</xades:SigningTime>"));
            // The "X" pattern needs a zone designator such as "Z" or "+01", so parsing fails if
            // the time has none; the time must be within a minute of now.
            assertTrue(Math.abs(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(time).getTime() - System.currentTimeMillis()) < 60_000);
        }
    }

    /** What the app's PIN screen does with the credentials request. */
    private void verifyPin(ActionHandle handle, byte[] pin) {
        // Any exception, for example a PIN that was never set, also cancels the request.
        try {
            if (manager.passwords().get("").verify(pin)) {
                handle.proceed();
            } else {
                handle.cancel();
            }
        } catch (Exception e) {
            handle.cancel();
        }
    }

    /**
     * Fetches the operation with this id from the manager; the cast fails if the call ended with
     * an error.
     */
    private Operation get(String id) throws Exception {
        return (Operation) await(operation -> manager.operations().get(id, operation));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object await(Consumer<Outcome> call) throws Exception {
        Outcome outcome = new Outcome();
        call.accept(outcome);
        return outcome.await();
    }

    /**
     * Verifies the signature with the public key from the identity's certificate.
     */
    private static boolean verifies(SignIdentity signer, String algorithm, byte[] data, byte[] signature) throws Exception {
        Signature verifier = Signature.getInstance(algorithm);
        verifier.initVerify(signer.getCertificate().getPublicKey());
        verifier.update(data);
        return verifier.verify(signature);
    }
}
