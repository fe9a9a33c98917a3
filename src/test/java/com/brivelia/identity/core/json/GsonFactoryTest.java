/*
 * Checks the shared Gson instance from GsonFactory. A discriminator field picks the concrete
 * class: "value" picks the Status subtype, and "algorithm" inside a key template picks the key
 * params type. An unknown discriminator fails with JsonParseException, while a missing field that
 * must not be null fails with IllegalArgumentException, both for plain types and for subtypes
 * chosen by a discriminator.
 */
package com.brivelia.identity.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brivelia.identity.core.model.CurveKeyParams;
import com.brivelia.identity.core.model.KeyParams;
import com.brivelia.identity.core.model.RsaKeyParams;
import com.brivelia.identity.impl.log.RegistrationProcessStepTrace;
import com.brivelia.identity.services.ErrorStatus;
import com.brivelia.identity.services.KeyTemplateTasksStatus;
import com.brivelia.identity.services.Status;
import com.brivelia.identity.service.operation.SignatureLocation;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;

public class GsonFactoryTest {

    private final Gson gson = GsonFactory.createGson();

    @Test
    public void issuanceStatusAndKeyTemplatesPickTheirSubtype() {
        // "keys_pending" should yield KeyTemplateTasksStatus, and each task's key template is
        // resolved separately: "ec" gives curve params, "rsa" gives RSA params with a size.
        Status status = gson.fromJson("{\"value\":\"keys_pending\",\"tasks\":{"
                + "\"a\":{\"key_template\":{\"algorithm\":\"ec\",\"named_curve\":\"secp256r1\"}},"
                + "\"b\":{\"key_template\":{\"algorithm\":\"rsa\",\"size\":2048}}}}", Status.class);

        // These casts throw ClassCastException if the factory picked the wrong subtype.
        KeyTemplateTasksStatus tasks = (KeyTemplateTasksStatus) status;
        assertEquals("secp256r1", ((CurveKeyParams) tasks.getTasks().get("a").getKeyTemplate()).getCurveName());
        assertEquals(2048, ((RsaKeyParams) tasks.getTasks().get("b").getKeyTemplate()).getSize());
        // Written back with its discriminator, as the registration trace reads it.
        assertTrue(new RegistrationProcessStepTrace(status).getDescription().contains("keys_pending"));

        // "failed" selects ErrorStatus, which carries a cause and details.
        ErrorStatus failed = (ErrorStatus) gson.fromJson("{\"value\":\"failed\",\"cause\":\"c\",\"details\":\"d\"}", Status.class);
        assertEquals("c", failed.getCause());
    }

    @Test
    public void unknownDiscriminatorIsRejected() {
        // Neither "paused" nor "dsa" is a known discriminator value, so both are rejected instead
        // of being mapped to a default type.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"value\":\"paused\"}", Status.class));
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"algorithm\":\"dsa\"}", KeyParams.class));
    }

    @Test
    public void absentNonNullFieldsAreRejected() {
        // An empty object lacks the required fields, and this is reported as
        // IllegalArgumentException, not as a JSON parse error.
        assertThrows(IllegalArgumentException.class, () -> gson.fromJson("{}", SignatureLocation.class));
        // Also for a subtype chosen by its discriminator.
        assertThrows(IllegalArgumentException.class,
                () -> gson.fromJson("{\"value\":\"failed\",\"details\":\"d\"}", Status.class));
    }
}
