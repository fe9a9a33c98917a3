/*
 * Checked exception for parameters that failed validation: the constructor flattens the map into
 * key=value text for the TraceAttributes message and keeps the original map for getParameters.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.impl.log.TraceAttributes;

import java.util.HashMap;
import java.util.Map;

public class InvalidParameterException extends Exception {

    private HashMap<String, Object> mParameters;

    public InvalidParameterException(HashMap<String, Object> parameters) {
        super(new TraceAttributes()
                .addAttribute("parameters",buildMessage(parameters))
                .format());
        mParameters = parameters;
    }

    /**
     * Appends one key=value line per entry in HashMap iteration order, which is unspecified, so
     * {status=x} gives "status=x\n"; every value must be non-null because toString is called on
     * it.
     */
    private static String buildMessage(HashMap<String, Object> parameters) {
        String message = "";
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            message += entry.getKey() + "=" + entry.getValue().toString() + "\n";
        }
        return message;
    }

    public HashMap<String, Object> getParameters() {
        return mParameters;
    }

}
