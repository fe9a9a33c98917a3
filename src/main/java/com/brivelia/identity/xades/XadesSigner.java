/*
 * Assembles a XAdES-style XML signature as concatenated strings in two phases. getSignedInfoDigest
 * fixes the element ids and algorithm URIs, builds SignedInfo (references to the message, service
 * and signature-process contents, plus SignedProperties) and returns its digest.
 * getDocumentDataToSign or getTransactionDataToSign then wrap a given signature, the certificate
 * and the properties into a UTF-8 document. Each fragment is memoized in a cache field. The first
 * phase clears every cache, while the second clears only the content and document caches, so the
 * SignedInfo embedded in the document is the exact string whose digest was returned.
 */
package com.brivelia.identity.xades;

import com.brivelia.identity.core.operation.DigestAlgorithm;
import com.brivelia.identity.operation.InvalidKeyException;
import com.brivelia.identity.operation.UnknownHashAlgorithmException;
import com.brivelia.identity.xadesSignature.NeededCallException;
import com.brivelia.useridentity.cache.PathMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongycastle.util.encoders.Base64;

public class XadesSigner {
    
    /**
     * Each array holds, by position, the MessageDigest name, the XML-DSig digest URI, the RSA
     * signature URI and the ECDSA signature URI. getSignedInfoDigest reads indices 0 to 3 and
     * buildPolicyIdentifier reads index 1; the map is keyed by the toString of each
     * DigestAlgorithm constant.
     */
    private static final Map<String, String[]> ALGORITHM_URIS = new HashMap<String, String[]>() {{
        put(
            DigestAlgorithm.SHA1.toString(), 
            new String[] {
                "SHA-1",
                "http://www.w3.org/2000/09/xmldsig#sha1",
                "http://www.w3.org/2000/09/xmldsig#rsa-sha1",
                "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha1"
            }
        );
        put(
            DigestAlgorithm.SHA256.toString(), 
            new String[] {
                "SHA-256",
                "http://www.w3.org/2001/04/xmlenc#sha256",
                "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256",
                "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256"
            }
        );
        put(
            DigestAlgorithm.SHA384.toString(),
            new String[] {
                "SHA-384",
                "http://www.w3.org/2001/04/xmldsig-more#sha384",
                "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384",
                "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384"
            }
        );
        put(
            DigestAlgorithm.SHA512.toString(), 
            new String[] {
                "SHA-512",
                "http://www.w3.org/2001/04/xmlenc#sha512",
                "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512",
                "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512"
            }
        );
    }};
    
    private Map<String, Object> signaturePolicy;
    private String hashAlgorithm;
    private String signingTime;
    private byte[] message;
    private Map<String, Object> signatureProcess;
    private Map<String, Object> service;
    private String signatureAlgorithmUri;
    private String digestAlgorithmUri;
    private X509Certificate certificate;
    private String keyAlgorithm;
    /**
     * Maps logical names to the Id attribute values used in the XML; it is filled only by
     * getSignedInfoDigest, which must run before any builder reads it.
     */
    private Map<String, String> ids;
    /**
     * Set only by getSignedInfoDigest; a null value here is how the data-to-sign methods detect
     * that the first phase has not run.
     */
    private MessageDigest messageDigest;
    
    /**
     * In each cache field, null means the fragment has not been built; a builder stores its result
     * here and returns it unchanged on later calls.
     */
    private String signatureDocumentCache;
    private String signatureElementCache;
    private String signedInfoCache;
    private String policyIdentifierCache;
    private String signedPropertiesCache;
    private String messageContentCache;
    private String serviceContentCache;
    private String signatureProcessContentCache;

//**********************************************************************************************************
//  Build XML fragments                                                                                    *
//**********************************************************************************************************

    private String buildMessageContent() {
        if (messageContentCache != null) {
            return messageContentCache;
        } else {
            // This exact string is both digested into the SignedInfo reference and embedded in the
            // final document. After clearCache it is rebuilt from the same message and id, so the
            // two copies match as long as the message is not changed between phases.
            return messageContentCache =
                    "<Content Encoding=\"http://www.w3.org/2000/09/xmldsig#base64\" " +
                            "Id=\"" + ids.get("message") + "\" MimeType=\"text/html\">" + Base64.toBase64String(message) + "</Content>";
        }
    }
    
    private String buildServiceContent() {
        if (serviceContentCache != null) {
            return serviceContentCache;
        } else {            
            // Only the "domain", "id" and "name" entries of the service map are read; each is
            // escaped as an attribute value.
            PathMap serviceMap = new PathMap(service);

            final String domain = ((String) serviceMap.get("domain"));
            final String id = ((String) serviceMap.get("id"));
            final String name = ((String) serviceMap.get("name"));
            
            return serviceContentCache =
                    "<Content Id=\"" + ids.get("service") + "\" MimeType=\"text/xml\">" +
                            "<Service Domain=\"" + XmlUtils.escapeAttribute(domain) + "\" Id=\"" + XmlUtils.escapeAttribute(id) +
                            "\" Name=\"" + XmlUtils.escapeAttribute(name) + "\">" +
                            "</Service></Content>";
        }       
    }
    
    private String buildPolicyIdentifier() {
        if (policyIdentifierCache != null) {
            return policyIdentifierCache;
        } else {
            String result;
            PathMap signaturePolicyMap = new PathMap(signaturePolicy);

            // With no policy identifier entry the result is an empty string, and it is cached so
            // later calls return it without another lookup.
            if (signaturePolicyMap.get("xades/signature_policy_identifier") == null) {
                return policyIdentifierCache = "";
            } else {
                PathMap policyIdentifierMap = new PathMap((Map<String, Object>)signaturePolicyMap.
                        get("xades/signature_policy_identifier"));

                // The Qualifier attribute is written only when a qualifier is present; otherwise
                // the Identifier element carries just the value.
                if (policyIdentifierMap.get("signature_policy_id/sig_policy_id/identifier/qualifier") != null) {
                    result = "<xades:SignaturePolicyIdentifier>" +
                                "<xades:SignaturePolicyId>" +
                                  "<xades:SigPolicyId>" +
                                    "<xades:Identifier Qualifier=\"" + XmlUtils.escapeAttribute((String) policyIdentifierMap.
                                    get("signature_policy_id/sig_policy_id/identifier/qualifier")) + "\">" +
                                    XmlUtils.escapeText((String) policyIdentifierMap.get("signature_policy_id/sig_policy_id/identifier/value")) +
                                    "</xades:Identifier>";                           
                } else {
                    result = "<xades:SignaturePolicyIdentifier>" +
                                "<xades:SignaturePolicyId>" +
                                    "<xades:SigPolicyId>" +
                                        "<xades:Identifier>" +
                                        XmlUtils.escapeText((String) policyIdentifierMap.get("signature_policy_id/sig_policy_id/identifier/value")) +
                                        "</xades:Identifier>";
                }

                // The Description and DocumentationReferences elements are optional and are left
                // out when absent; an empty reference list writes nothing.
                if(policyIdentifierMap.get("signature_policy_id/sig_policy_id/description") != null) {
                    result += "<xades:Description>" + 
                            XmlUtils.escapeText((String) policyIdentifierMap.get("signature_policy_id/sig_policy_id/description")) 
                            + "</xades:Description>";
                }

                List<String> documentationReferences = (List<String>) policyIdentifierMap.
                        get("signature_policy_id/sig_policy_id/documentation_references");
                if ((documentationReferences != null) && (documentationReferences.size() > 0)) {
                    result += "<xades:DocumentationReferences>";
                    for (String docRef: documentationReferences) {
                        result += "<xades:DocumentationReference>" + XmlUtils.escapeText(docRef) + "</xades:DocumentationReference>";
                    }
                    result += "</xades:DocumentationReferences>";
                }

                // digest_method must be one of the ALGORITHM_URIS keys, and index 1 picks its
                // digest URI; a name not in the map makes get return null, and indexing it throws
                // NullPointerException. The digest value is copied as supplied, not computed here.
                result += "</xades:SigPolicyId>" +
                            "<xades:SigPolicyHash>" +
                              "<ds:DigestMethod xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" Algorithm=\"" + 
                                    XmlUtils.escapeAttribute(ALGORITHM_URIS.
                                      get((String) policyIdentifierMap.get("signature_policy_id/sig_policy_hash/digest_method"))[1])
                                      + "\"></ds:DigestMethod>" +
                              "<ds:DigestValue xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" + 
                                    XmlUtils.escapeText((String) policyIdentifierMap.get("signature_policy_id/sig_policy_hash/digest_value")) + 
                              "</ds:DigestValue>" +
                            "</xades:SigPolicyHash>";

                // Each qualifier map contributes only its "sp_uri" entry, as one SPURI element.
                List<Map<String, String>> qualifiers = (List<Map<String, String>>) 
                        policyIdentifierMap.get("signature_policy_id/sig_policy_qualifiers");
                if ((qualifiers != null) && (qualifiers.size() > 0)) {
                        result += "<xades:SigPolicyQualifiers>";

                        for (Map<String, String> qualifier: qualifiers) {
                            result += "<xades:SigPolicyQualifier><xades:SPURI>" 
                                + XmlUtils.escapeText(qualifier.get("sp_uri"))
                                + "</xades:SPURI></xades:SigPolicyQualifier>";
                        } 

                        result += "</xades:SigPolicyQualifiers>";
                }           

                // Both closing tags come here because each branch above opened
                // SignaturePolicyIdentifier and SignaturePolicyId but never closed them.
                result += "</xades:SignaturePolicyId></xades:SignaturePolicyIdentifier>";
                return policyIdentifierCache = result;                                          
            }
        }        
    }
    
    private String buildSignatureProcessContent() {
        if (signatureProcessContentCache != null) {
            return signatureProcessContentCache;
        } else {
            // Mirrors buildServiceContent, reading "domain", "id" and "operation_type" and using
            // the "signatureProcess" id.
            PathMap signatureProcessMap = new PathMap(signatureProcess);

            final String domain = ((String) signatureProcessMap.get("domain"));
            final String id = ((String) signatureProcessMap.get("id"));
            final String operationType = (String) signatureProcessMap.get("operation_type");
            
            return signatureProcessContentCache =
                    "<Content Id=\"" + ids.get("signatureProcess") + "\" MimeType=\"text/xml\">" +
                            "<SignatureProcess Domain=\"" + XmlUtils.escapeAttribute(domain) + "\" Id=\"" + XmlUtils.escapeAttribute(id) +
                            "\" OperationType=\"" + XmlUtils.escapeAttribute(operationType) + "\">" +
                            "</SignatureProcess></Content>";
        }
    }
    
    private String buildSignedInfo() throws Exception {
        if (signedInfoCache != null) {
            return signedInfoCache;
        } else {
            // References are appended in the order message, service, signature process, each only
            // when its field is non-null; the SignedProperties reference is always last.
            String references = "";
            
            if (this.message != null) {
                // The digest is taken over the UTF-8 bytes of the content string exactly as built.
                final byte[] digest = this.digestText(buildMessageContent());
                // The id fills both the Reference Id and the URI; with the id "Message" this gives
                // Id="Reference-Message" and URI="#Message".
                references += String.format(
                    "<ds:Reference Id=\"Reference-%s\" URI=\"#%s\">" +
                        "<ds:Transforms>" +
                            "<ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"></ds:Transform>" +
                        "</ds:Transforms>" +
                        "<ds:DigestMethod Algorithm=\"%s\"></ds:DigestMethod>" +
                        "<ds:DigestValue>%s</ds:DigestValue>" +
                    "</ds:Reference>",
                    ids.get("message"), ids.get("message"), digestAlgorithmUri, Base64.toBase64String(digest)
                );
            }
            
            if (this.service != null) {
                final byte[] digest = this.digestText(buildServiceContent());
                references += String.format(
                        "<ds:Reference Id=\"Reference-%s\" URI=\"#%s\">" +
                            "<ds:Transforms>" +
                                "<ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"></ds:Transform>" +
                            "</ds:Transforms>" +
                            "<ds:DigestMethod Algorithm=\"%s\"></ds:DigestMethod>" +
                            "<ds:DigestValue>%s</ds:DigestValue>" +
                        "</ds:Reference>",
                        ids.get("service"), ids.get("service"), digestAlgorithmUri, Base64.toBase64String(digest)
                );
            }
            
            if (this.signatureProcess != null) {
                final byte[] digest = this.digestText(buildSignatureProcessContent());
                references += String.format(
                        "<ds:Reference Id=\"Reference-%s\" URI=\"#%s\">" +
                            "<ds:Transforms>" +
                                "<ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"></ds:Transform>" +
                            "</ds:Transforms>" +
                            "<ds:DigestMethod Algorithm=\"%s\"></ds:DigestMethod>" +
                            "<ds:DigestValue>%s</ds:DigestValue>" +
                        "</ds:Reference>",
                        ids.get("signatureProcess"), ids.get("signatureProcess"), digestAlgorithmUri, Base64.toBase64String(digest)
                );
            }
            
            // Building SignedProperties here also fills its cache, so buildSignatureElement later
            // embeds the same string this digest covers.
            final byte[] digest = this.digestText(buildSignedProperties());
            return signedInfoCache = "<ds:SignedInfo xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" +
                                      "<ds:CanonicalizationMethod Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\">" +
                                      "</ds:CanonicalizationMethod>" +
                                      "<ds:SignatureMethod Algorithm=\"" + signatureAlgorithmUri + "\"></ds:SignatureMethod>" +
                                      references +
                                      "<ds:Reference Type=\"http://uri.etsi.org/01903#SignedProperties\" URI=\"#" + ids.get("xades") + "\">" +
                                      "<ds:Transforms>" +
                                      "<ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"></ds:Transform>" +
                                      "</ds:Transforms>" +
                                      "<ds:DigestMethod Algorithm=\"" + digestAlgorithmUri + "\"></ds:DigestMethod>" +
                                      "<ds:DigestValue>" + Base64.toBase64String(digest) + "</ds:DigestValue>" +
                                      "</ds:Reference>" +
                                      "</ds:SignedInfo>";
        }
    }
    
    private String buildSignedProperties() throws Exception {
        if (signedPropertiesCache != null) {
            return signedPropertiesCache;
        } else {
            // The certificate must already be set; its DER encoding is digested with the
            // configured hash for the CertDigest element.
            final byte[] digest = digest(certificate.getEncoded());
            // getName() returns the issuer in RFC 2253 form, which is escaped as element text
            // below.
            final String issuerName = certificate.getIssuerX500Principal().getName();
            final String serialNumber = certificate.getSerialNumber().toString();

            String policyIdentifier;
            // The policy block appears only when a policy map was set, and it can still be empty
            // if that map has no identifier entry.
            if (this.signaturePolicy != null) {
                policyIdentifier = buildPolicyIdentifier();
            } else {
                policyIdentifier = "";
            }

            String dataObjectFormats = "";
            // Each ObjectReference points at the "Reference-<id>" Id that buildSignedInfo gives
            // the matching reference, so both must use the same id scheme.
            if (message != null) {
                dataObjectFormats += "<xades:DataObjectFormat ObjectReference=\"#Reference-" + ids.get("message") + "\">" +
                                     "<xades:MimeType>text/html</xades:MimeType>" +
                                     "<xades:Encoding>http://www.w3.org/2000/09/xmldsig#base64</xades:Encoding>" +
                                     "</xades:DataObjectFormat>";
            }
            
            if (service != null) {
                dataObjectFormats += String.format(
                    "<xades:DataObjectFormat ObjectReference=\"#Reference-%s\">" +
                        "<xades:MimeType>%s</xades:MimeType>" +
                    "</xades:DataObjectFormat>",
                    ids.get("service"), "text/xml"
                );
            }
            
            if (signatureProcess != null) {
                dataObjectFormats += String.format(
                    "<xades:DataObjectFormat ObjectReference=\"#Reference-%s\">" +
                        "<xades:MimeType>%s</xades:MimeType>" +
                    "</xades:DataObjectFormat>",
                    ids.get("signatureProcess"), "text/xml"
                );
            }
            
            // signingTime is inserted as given, without escaping; the Id here is the one the
            // SignedInfo reference URI and the QualifyingProperties target refer to.
            return signedPropertiesCache = "<xades:SignedProperties xmlns:xades=\"http://uri.etsi.org/01903/v1.3.2#\" Id=\"" + ids.get("xades") + "\">" +
                                            "<xades:SignedSignatureProperties>" +
                                              "<xades:SigningTime>" + signingTime + "</xades:SigningTime>" +
                                              "<xades:SigningCertificate>" +
                                                "<xades:Cert>" +
                                                  "<xades:CertDigest>" +
                                                    "<ds:DigestMethod xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" Algorithm=\"" +
                                                    digestAlgorithmUri + "\"></ds:DigestMethod>" +
                                                    "<ds:DigestValue xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" + Base64.toBase64String(digest) + "</ds:DigestValue>" +
                                                  "</xades:CertDigest>" +
                                                  "<xades:IssuerSerial>" +
                                                    "<ds:X509IssuerName xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" + XmlUtils.escapeText(issuerName) + "</ds:X509IssuerName>" +
                                                    "<ds:X509SerialNumber xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">" + serialNumber + "</ds:X509SerialNumber>" +
                                                  "</xades:IssuerSerial>" +
                                                "</xades:Cert>" +
                                              "</xades:SigningCertificate>" +
                                              policyIdentifier +
                                            "</xades:SignedSignatureProperties>" +
                                            "<xades:SignedDataObjectProperties>" +
                                            dataObjectFormats +
                                            "</xades:SignedDataObjectProperties>" +
                                          "</xades:SignedProperties>";
           
        }
    }

//**********************************************************************************************************
//  Builder Methods                                                                                        *
//**********************************************************************************************************
    
    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }
    
    public Certificate getCertificate() {
        return this.certificate;
    }
    
    public void setKeyAlgorithm(String keyAlg) {
        this.keyAlgorithm = keyAlg;
    }
    
    public String getHashAlgorithm() {
        return this.hashAlgorithm;
    }
    
    public String getKeyAlgorithm() {
        return this.keyAlgorithm;
    }
    
    public byte[] getMessage() {
        return this.message;
    }
    
    public Map<String, Object> getService() {
        return this.service;
    }
    
    public Map<String, Object> getSignatureProcess() {
        return this.signatureProcess;
    }
    
    public Map<String, Object> getSignaturePolicy() {
        return this.signaturePolicy;
    }
    
    public String getSigningTime() {
        return this.signingTime;
    }
    
    public void setService(Map<String, Object> service) {
        // The service map is stored as returned by XmlUtils.copyMap, whereas setSignaturePolicy
        // stores the policy map exactly as passed.
        this.service = XmlUtils.copyMap(service);
    }
    
    public void setHashAlgorithm(String algorithm) {
        this.hashAlgorithm = algorithm;
    }
    
    public void setSignaturePolicy(Map<String, Object> signaturePolicy) {
        this.signaturePolicy = signaturePolicy;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    /**
     * getSignedInfoDigest must have run first; otherwise NeededCallException is thrown with
     * "getDataToSign" as its argument.
     */
    public byte[] getTransactionDataToSign(byte[] signature) throws Exception {
        if (messageDigest == null) {
            throw new NeededCallException("getDataToSign");
        } else {
            // Only the content and document caches are cleared; SignedInfo and SignedProperties
            // stay as they were when digested, while the document is rebuilt so the signature
            // passed now is the one embedded. The root element is "Transaction".
            clearCache();
            return buildSignatureDocument("Transaction", signature).getBytes(StandardCharsets.UTF_8);
        }
    }
    
    public void setMessage(byte[] message) {
        this.message = message;
    }
    
    /**
     * The SignedInfo, SignedProperties and policy caches are left intact so the data-to-sign
     * methods reuse the strings that were digested; getSignedInfoDigest clears those three itself.
     */
    private void clearCache() {
        signatureDocumentCache = null;
        signatureElementCache = null;
        messageContentCache = null;
        serviceContentCache = null;
        signatureProcessContentCache = null;
    }
        
    public void setSignatureProcess(Map<String, Object> signatureProcess) {
        this.signatureProcess = XmlUtils.copyMap(signatureProcess);
    }
    
    /**
     * Drops the SignedInfo, SignedProperties, policy and content caches so new settings take effect, then picks
     * URIs from hashAlgorithm and keyAlgorithm. keyAlgorithm must be "RSA" or "EC"; a null value
     * throws NullPointerException.
     */
    public byte[] getSignedInfoDigest() throws Exception {
        signedInfoCache = null;
        signedPropertiesCache = null;
        policyIdentifierCache = null;
        clearCache();
        
        // The ids are fixed strings, rebuilt on each call, so the resulting XML Ids are the same
        // every time.
        ids = new HashMap<String, String>() {{
            put("signature", "Signature");
            put("xades", "Xades");
            put("message", "Message");
            put("service", "Service");
            put("signatureProcess", "SignatureProcess");
        }};

        // hashAlgorithm must match the toString of one of the DigestAlgorithm keys; any other
        // value, null included, gets no entry and raises UnknownHashAlgorithmException.
        final String[] algorithmUris = ALGORITHM_URIS.get(hashAlgorithm);
        if (algorithmUris == null) {
            throw new UnknownHashAlgorithmException(hashAlgorithm);
        } else {
            if (keyAlgorithm.equals("RSA")) {
                signatureAlgorithmUri = algorithmUris[2];
            } else if (keyAlgorithm.equals("EC")) {
                signatureAlgorithmUri = algorithmUris[3];
            } else {
                throw new InvalidKeyException(keyAlgorithm);
            }
            // For the SHA256 entry with keyAlgorithm "EC", the signature URI is the ecdsa-sha256
            // one, the digest URI is xmlenc#sha256 and the MessageDigest is "SHA-256".
            digestAlgorithmUri = algorithmUris[1];
            messageDigest = MessageDigest.getInstance(algorithmUris[0]);
            
            // Building SignedInfo also builds and caches SignedProperties and any content
            // fragments, which the second phase reuses.
            return this.digestText(buildSignedInfo());
        }
    }
    
    /**
     * Same as getTransactionDataToSign, including the check and the partial cache clearing, but
     * with "Document" as the root element.
     */
    public byte[] getDocumentDataToSign(byte[] signature) throws Exception {
        if (messageDigest == null) {
            throw new NeededCallException("getDataToSign");
        } else {
            clearCache();
            return buildSignatureDocument("Document", signature).getBytes(StandardCharsets.UTF_8);
        }
    }
    
    /**
     * Returns the digest of the data with the configured hash algorithm
     * @param data Data to digest
     * @return The digest
     */
    private byte[] digest(byte[] data) {
        // Resetting first drops any partial input left in the shared digest, so each result covers
        // only this data.
        messageDigest.reset();
        return messageDigest.digest(data);
    }
    
    /**
     * The document is the XML declaration, then the root element, then each present content
     * fragment on its own line, then the Signature element. It is cached, but both public callers
     * clear the cache first, so the signature passed in is the one used.
     */
    private String buildSignatureDocument(String elementName, byte[] signature) throws Exception {
        if (signatureDocumentCache != null) {
            return signatureDocumentCache;
        } else {
            signatureDocumentCache = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                                     "<" + elementName + ">\n" +
                                     (message != null ? buildMessageContent() + "\n" : "");
            if (service != null) {
                signatureDocumentCache += buildServiceContent() + "\n";
            }            
            if (signatureProcess != null) {
                signatureDocumentCache += buildSignatureProcessContent() + "\n";
            }
            return signatureDocumentCache += buildSignatureElement(signature) + "\n</" + elementName + ">";
        }
    }

    private byte[] ecdsaSignatureToRaw(byte[] signatureBytes) throws IOException {
        // signatureBytes is a DER SEQUENCE (0x30) of two INTEGERs r and s;
        // the result is r and s as big-endian values of equal length

        if (signatureBytes.length < 8 || signatureBytes[0] != 48) {
            throw new IOException("Invalid ASN.1 format of ECDSA signature");
        }
        int len; // Result len
        int offset; // Offset of first element
        // As a signed byte, a positive value is a short-form length from 1 to 127, so the contents
        // start at index 2; 0x81 means one extra length byte, so they start at index 3.
        if (signatureBytes[1] > 0) {
            // Standard ASN.1 encoding
            offset = 2;
        } else if (signatureBytes[1] == (byte) 0x81) {
            // Extra length byte
            offset = 3;
        } else {
            throw new IOException("Invalid ASN.1 format of ECDSA signature");
        }
        // First element
        int rLength = signatureBytes[offset + 1]; // Element len
        int rSigBytes = rLength;
        int rSigOffset = offset + 2;

        // DER adds a leading 0x00 when the top bit is set; for example, a 33-byte r beginning 00
        // F3 is counted here as 32 significant bytes.
        while (rSigBytes > 0 && signatureBytes[rSigOffset + rLength - rSigBytes] == 0) {
            rSigBytes--; // Remove leading zeros
        }

        // Second element
        int secondOffset = offset + 2 + rLength;
        // s follows r directly: its tag is at secondOffset and its length at secondOffset + 1.
        int sLength = signatureBytes[secondOffset + 1]; // Element len
        int sSigBytes = sLength;
        int sSigOffset = secondOffset + 2;

        while (sSigBytes > 0 && signatureBytes[sSigOffset + sLength - sSigBytes] == 0) {
            sSigBytes--; // Remove leading zeros
        }

        // The output half-length is at least the byte length of the curve order; a 256-bit order
        // gives (256 + 7) / 8 = 32, so the result is 64 bytes. The certificate's key must be an
        // ECPublicKey, otherwise the cast throws ClassCastException.
        len = Math.max(Math.max(rSigBytes, sSigBytes),
                (((ECPublicKey) certificate.getPublicKey()).getParams().getOrder().bitLength() + 7) / 8);
        
        // Checks that the sequence length covers the rest of the input, that it equals the two
        // INTEGER encodings (2 + rLength + 2 + sLength), and that both tags are 2 (INTEGER).
        if ((signatureBytes[offset - 1] & 0xff) != signatureBytes.length - offset
                || (signatureBytes[offset - 1] & 0xff) != 2 + rLength + 2 + sLength
                || signatureBytes[offset] != 2
                || signatureBytes[sSigOffset - 2] != 2) {
            throw new IOException("Invalid ASN.1 format of ECDSA signature");
        }

        // r and s are each right-aligned in their half of the buffer, with zero padding on the
        // left.
        byte[] res = new byte[2 * len];
        // r ends exactly at secondOffset, so its significant bytes start there minus rSigBytes.
        // With offset 2, rLength 33 and one leading zero, the copy takes bytes 5 to 36 into
        // res[0..31].
        System.arraycopy(signatureBytes, secondOffset - rSigBytes, res, len - rSigBytes, rSigBytes);
        System.arraycopy(signatureBytes, sSigOffset + sLength - sSigBytes, res, 2 * len - sSigBytes, sSigBytes);

        return res;
    }

    private String buildSignatureElement(byte[] signature) throws Exception {
        if (signatureElementCache != null) {
            return signatureElementCache;
        } else {
            String signatureId = ids.get("signature");
            // For EC keys the DER signature becomes raw r followed by s, as XML-DSig ECDSA values
            // are written; other signatures are Base64-encoded as given. SignedInfo and
            // SignedProperties come from their caches, so they match what was digested.
            // QualifyingProperties targets the Signature Id.
            return signatureElementCache = "<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" Id=\"" + signatureId + "\">" + 
                                           this.buildSignedInfo() +
                                           "<ds:SignatureValue>" + Base64.toBase64String(keyAlgorithm.equals("EC") ? ecdsaSignatureToRaw(signature) : signature) + "</ds:SignatureValue>" +
                                           "<ds:KeyInfo>" +
                                             "<ds:X509Data>" +
                                               "<ds:X509Certificate>" + Base64.toBase64String(this.certificate.getEncoded()) + "</ds:X509Certificate>" +
                                             "</ds:X509Data>" +
                                           "</ds:KeyInfo>" +
                                           "<ds:Object>" +
                                             "<xades:QualifyingProperties xmlns:xades=\"http://uri.etsi.org/01903/v1.3.2#\" Target=\"#" + signatureId + "\">" +
                                               this.buildSignedProperties() +
                                             "</xades:QualifyingProperties>" +
                                           "</ds:Object>" +
                                           "</ds:Signature>";
        }    
    }
    
    /**
     * Text is encoded as UTF-8 before digesting, so the digest matches the bytes the data-to-sign
     * methods return.
     */
    private byte[] digestText(String text) {
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
