/*
 * Looks up string settings from the raw resource app_options, which is parsed in Java Properties
 * format. The file is loaded lazily on the first lookup and cached in a map for all later calls.
 * getMandatoryProperty throws MissingMandatoryPropertyException, with the key as its message, when
 * a key is absent.
 */
package com.brivelia.mobileidlib.basedependencies;

import android.content.Context;

import com.brivelia.mobileidlib.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ApplicationProperties {
    private static final int resourceId = R.raw.app_options;
    private Context context;
    private Map<String,String> loadedProperties;

    public ApplicationProperties(Context appContext){
        context = appContext;
    }


    /**
     * If loading throws, loadedProperties stays null and the next call tries to load again.
     */
    public String getProperty(String key) throws Exception {
        if (loadedProperties==null)
            loadedProperties = loadProperties();

       return loadedProperties.get(key);
    }


    public String getMandatoryProperty(String key) throws Exception {
        String v = getProperty(key);

        if ((v==null))
            throw new MissingMandatoryPropertyException(key);

        return v;
    }

    /**
     * The finally block closes the stream even when parsing fails. Entries are then copied into a
     * plain String map.
     */
    private Map<String,String> loadProperties() throws Exception {
        InputStream rawResource = context.getResources().openRawResource(resourceId);
        Properties properties = new Properties();
        try {
            properties.load(rawResource);
        } finally {
            rawResource.close();
        }
        Map<String,String> result = new HashMap<>();
        for (String key : properties.stringPropertyNames()){
            result.put(key, properties.getProperty(key));
        }
        return result;
    }

    public static class MissingMandatoryPropertyException extends Exception{
        public MissingMandatoryPropertyException (String key){
            super(key);
        }
    }
}
