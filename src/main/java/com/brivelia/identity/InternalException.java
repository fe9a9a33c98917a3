/*
 * Internal failure that carries a map of named parameters. The map is rendered into the message as
 * one trace attribute and kept for getParameters.
 */
package com.brivelia.identity;

import com.brivelia.identity.impl.log.TraceAttributes;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal SDK exception.
 */
public class InternalException extends Exception {
    /**
     * Null when one of the protected constructors was used.
     */
    private HashMap<String, Object> mParameters;

    protected InternalException() {
    }

    protected InternalException(String message) {
        super(message);
    }

    public InternalException(HashMap<String, Object> parameters) {
        super(new TraceAttributes()
                .addAttribute("parameters", buildMessage(parameters))
                .format());
        mParameters = parameters;
    }

    /**
     * Appends one key=value line per entry, each ending in a newline, in HashMap iteration order.
     * For example, {a=1} gives "a=1\n", and an empty map gives "".
     */
    private static String buildMessage(HashMap<String, Object> parameters) {
        String message = "";
        for (Map.Entry<String, Object> param: parameters.entrySet()) {
            message += param.getKey() + "=" + param.getValue().toString() + "\n";
        }
        return message;
    }

    public HashMap<String, Object> getParameters() {
        return mParameters;
    }
}
