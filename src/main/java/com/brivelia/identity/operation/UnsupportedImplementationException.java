/*
 * Checked exception for a rejected implementation string; the value is formatted into the message
 * via TraceAttributes under invalidImplementation and kept for getImplementation.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.impl.log.TraceAttributes;

public class UnsupportedImplementationException extends Exception {

    private String implementation;

    public UnsupportedImplementationException(String implementation) {
        super(new TraceAttributes()
            .addAttribute("invalidImplementation", implementation).format());
        this.implementation = implementation;
    }

    public String getImplementation() {
        return implementation;
    }
}
