/*
 * Builds the Gson instance used to serialize the identity model, with subtype handling for key
 * parameters and statuses. Each call to createGson returns a new instance. It registers a
 * null-handling adapter factory first, then two PolymorphicTypeFactory instances, one for
 * KeyParams and one for Status. Each of these maps string labels under a named property to
 * concrete subclasses.
 */
package com.brivelia.identity.core.json;

import app.annotation.NonNullAdapterFactory;
import app.gson.adapters.factory.PolymorphicTypeFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelia.identity.core.model.CurveKeyParams;
import com.brivelia.identity.core.model.KeyParams;
import com.brivelia.identity.core.model.RsaKeyParams;
import com.brivelia.identity.services.AcceptedStatus;
import com.brivelia.identity.services.CompletedStatus;
import com.brivelia.identity.services.ErrorStatus;
import com.brivelia.identity.services.IssuedCertificatesStatus;
import com.brivelia.identity.services.KeyTemplateTasksStatus;
import com.brivelia.identity.services.PopTasksStatus;
import com.brivelia.identity.services.Status;

public class GsonFactory {

    public static Gson createGson() {

        // KeyParams subtypes are labelled under "algorithm": "rsa" selects RsaKeyParams and "ec"
        // selects CurveKeyParams.
        PolymorphicTypeFactory keyParamsFactory = PolymorphicTypeFactory.of(KeyParams.class, "algorithm")
                .registerSubtype(RsaKeyParams.class, "rsa")
                .registerSubtype(CurveKeyParams.class, "ec");
        // Status subtypes are labelled under "value", with six labels; a label not listed here has
        // no registered subtype.
        PolymorphicTypeFactory statusFactory = PolymorphicTypeFactory.of(Status.class, "value")
                .registerSubtype(AcceptedStatus.class, "finished")
                .registerSubtype(ErrorStatus.class, "failed")
                .registerSubtype(KeyTemplateTasksStatus.class, "keys_pending")
                .registerSubtype(PopTasksStatus.class, "pop_pending")
                .registerSubtype(CompletedStatus.class, "pki_pending")
                .registerSubtype(IssuedCertificatesStatus.class, "certificates_installation_pending");
        return new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapterFactory(new NonNullAdapterFactory())
                .registerTypeAdapterFactory(keyParamsFactory)
                .registerTypeAdapterFactory(statusFactory)
                .create();
    }

}
