/*
 * Checks that DigestSigner writes a transaction document that survives values full of XML special
 * characters. The operation, the service map and the signature profile carry quotes, ampersands,
 * angle brackets, a newline and a tab. The output is parsed with a namespace-aware DOM parser, and
 * each value must read back exactly as written. Finally, the RSA signature value must verify over
 * the SignedInfo text exactly as it appears in the output.
 */
package com.brivelia.identity.xades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivelia.identity.certificate.CertificateGenerator;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.core.json.GsonFactory;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.identity.signing.DigestSigner;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XadesSignerTest {

    /**
     * A literal newline or tab in an attribute becomes a space when an XML parser normalises it,
     * so this value survives only if the writer escapes them as character references.
     */
    private static final String NAME = "Tom \"&\" <Jerry>\n\tCo";
    /**
     * Ends up as element text, where "&" and "<" must be escaped.
     */
    private static final String POLICY = "urn:policy?a=1&b=<2>";

    @Test
    public void escapedValuesRoundTripAndSignedInfoVerifies() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        Gson gson = GsonFactory.createGson();
        // The operation id "op&1" needs escaping, and the "sign:commitment:transaction" type gives
        // the document its Transaction root element.
        OperationInfo info = gson.fromJson("{\"id\":\"op&1\",\"domain\":\"d\",\"service\":{\"id\":\"s\","
                + "\"domain\":\"d\",\"name\":\"n\"},\"device_configuration_url\":\"u\",\"input\":{},"
                + "\"links\":{\"finish\":\"f\",\"fail\":\"f\",\"cancel\":\"c\"},\"creation_time\":\"2024-01-01T00:00:00Z\","
                + "\"sign_identity_selectors\":[],\"operation_type\":\"sign:commitment:transaction\"}", OperationInfo.class);
        // The Service element takes its Name and Domain from this map, not from the operation's
        // own service.
        Map<String, Object> service = new HashMap<>();
        service.put("id", "s<1>");
        service.put("domain", "a&b.example");
        service.put("name", NAME);
        // The profile supplies the XAdES signature policy whose identifier must appear as
        // xades:Identifier.
        Map<String, Object> profile = gson.fromJson("{\"xades\":{\"signature_policy_identifier\":{\"signature_policy_id\":{"
                + "\"sig_policy_id\":{\"identifier\":{\"value\":\"" + POLICY + "\"}},"
                + "\"sig_policy_hash\":{\"digest_method\":\"sha256\",\"digest_value\":\"AA==\"}}}}}", Map.class);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // Pairs a certificate generated for the key pair with its private key, so the public key
        // can later check the signature.
        CryptoMaterial crypto = new CryptoMaterial(new CertificateGenerator().setKeyPair(keys).build(), keys.getPrivate());

        // The signed content "pay 5 < 6" also contains a character that must be escaped.
        String xml = new String(new DigestSigner(info, service, "pay 5 < 6".getBytes(StandardCharsets.UTF_8))
                .computeSignature(crypto, "sha256", profile), StandardCharsets.UTF_8);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Parsing fails if any value was left unescaped, so reaching the assertions already shows
        // the output is well-formed.
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("Transaction", document.getDocumentElement().getTagName());
        Element serviceElement = (Element) document.getElementsByTagName("Service").item(0);
        assertEquals(NAME, serviceElement.getAttribute("Name"));
        assertEquals("a&b.example", serviceElement.getAttribute("Domain"));
        assertEquals("op&1", ((Element) document.getElementsByTagName("SignatureProcess").item(0)).getAttribute("Id"));
        assertEquals(POLICY, document.getElementsByTagName("xades:Identifier").item(0).getTextContent());

        // SignedInfo is cut from the raw text, not rebuilt from the DOM, so verification runs over
        // the exact bytes the signer produced; 16 keeps the closing tag.
        String signedInfo = xml.substring(xml.indexOf("<ds:SignedInfo"), xml.indexOf("</ds:SignedInfo>") + 16);
        String value = document.getElementsByTagName("ds:SignatureValue").item(0).getTextContent();
        // "sha256" with an RSA key gives SHA256withRSA.
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(signedInfo.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(value)));
    }
}
