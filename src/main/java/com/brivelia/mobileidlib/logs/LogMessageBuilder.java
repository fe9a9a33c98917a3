package com.brivelia.mobileidlib.logs;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a log message from an event name and its values, e.g.
 * InstanceId {"instanceId":"ABCDE-..."}.
 */
public class LogMessageBuilder {
    private final String event;
    private final Map<String, String> values = new LinkedHashMap<>();

    public LogMessageBuilder(String event) {
        this.event = event;
    }

    /**
     * Values keep the order they were put in. Putting a key again replaces its value.
     */
    public LogMessageBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String build() {
        return values.isEmpty() ? event : event + " " + new Gson().toJson(values);
    }
}
