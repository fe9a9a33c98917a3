/*
 * Checked exception carrying a neededCall string, which is formatted into the message under that
 * attribute and returned by getNeededCall.
 */
package com.brivelia.identity.xadesSignature;

import com.brivelia.identity.impl.log.TraceAttributes;

public class NeededCallException extends Exception {

    private String neededCall;

    public NeededCallException(String neededCall) {
        super(new TraceAttributes()
                .addAttribute("neededCall", neededCall).format());
        this.neededCall = neededCall;
    }

    public String getNeededCall() {
        return neededCall;
    }
}
