/*
 * Server exception for a process that ended in an error status. It keeps the cause and details
 * strings as fields and also formats them as cause and details attributes in its message.
 */
package com.brivelia.identity.identity;

import com.brivelia.identity.http.ServerException;
import com.brivelia.identity.impl.log.TraceAttributes;

/**
 * An error on the server side process triggered from RAP call
 *
 * @hide
 */
public class RapErrorProcessStatusException extends ServerException {
    public RapErrorProcessStatusException(String causeOfError, String details) {
        super(new TraceAttributes()
                .addAttribute("cause", causeOfError)
                .addAttribute("details", details)
                .format());

        // Kept as separate fields so callers can read the raw values without parsing the formatted
        // message.
        mCauseOfErrorProcessStatus = causeOfError;
        mDetails = details;
    }

    public String getCauseOfErrorProcessStatus() {
        return mCauseOfErrorProcessStatus;
    }
    public String getDetails() {
        return mDetails;
    }

    private String mCauseOfErrorProcessStatus;
    private String mDetails;
}
