/*
 * Base for traces whose description is the trimmed class name followed by the object's fields as
 * JSON.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.Gson;
import com.brivelia.identity.core.json.GsonFactory;
import com.brivelia.identity.log.Trace;

public class JsonTrace implements Trace {

    /**
     * One Gson from GsonFactory is shared by every JsonTrace, including
     * RegistrationProcessStepTrace's constructor.
     */
    protected static Gson gson = GsonFactory.createGson();

    @Override
    public String getDescription() {
        // ErrorTrace with message "boom" gives Error {"error":"boom"}, as written by the shared
        // Gson.
        return BaseTrace.getTraceName(this) + " " + gson.toJson(this);
    }
}
