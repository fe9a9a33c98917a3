package com.brivelia.identity.identity;

import com.brivelia.identity.impl.log.TraceAttributes;

/**
 * An exception stating that the identity issuance process was finalized with unknown status.
 *
 * @hide
 */
public class UnknownRapProcessStatusException extends Exception {

    public UnknownRapProcessStatusException(String processStatus) {
        // The status goes into the formatted message and is also kept raw for getProcessStatus().
        super(new TraceAttributes()
                .addAttribute("processStatus", processStatus)
                .format());

        mProcessStatus = processStatus;
    }

    public String getProcessStatus() {
        return mProcessStatus;
    }

    private String mProcessStatus;

}
