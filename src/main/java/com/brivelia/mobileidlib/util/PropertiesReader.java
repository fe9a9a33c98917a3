/*
 * Loads a raw resource into a Properties object once, inside getInstance. getProperty and toMap
 * then read only that loaded set.
 */
package com.brivelia.mobileidlib.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This class helps to read the properties from a config file in res/raw folder
 */
public class PropertiesReader {

  private Properties properties;
  private Context context;

  /**
   * Private so every instance comes from getInstance, which sets properties before returning.
   */
  private PropertiesReader(Context context) {
    this.context = context;
  }

  public static PropertiesReader getInstance(Context context, int idFile) {
    PropertiesReader propertiesReader = new PropertiesReader(context);

    try {
      propertiesReader.properties = propertiesReader.loadProperties(idFile);
    }
    catch (IOException e) {
      Log.e("ERROR", e.getLocalizedMessage(), e);
      // Callers get null on read failure and must check before use.
      return null;
    }

    return propertiesReader;
  }

  public String getProperty(String key) {
    // Returns null for a missing key.
    return properties.getProperty(key);
  }

  public Map<String, String> toMap() {
    Map<String, String> result = new HashMap<>();
    for (String key : properties.stringPropertyNames()) {
      result.put(key, properties.getProperty(key));
    }
    return result;
  }

  private Properties loadProperties(int idFile) throws IOException {
    InputStream inputStream = context.getResources().openRawResource(idFile);
    try {
      Properties properties = new Properties();
      // Properties.load(InputStream) reads the stream as ISO-8859-1.
      properties.load(inputStream);
      return properties;
    } finally {
      // Closed even when load throws.
      inputStream.close();
    }
  }
}
