/*
 * Reads the app's startup settings once, when the object is built. Mandatory properties cover the
 * splash time, PIN policy, year and four notification values, while debug and security checks are
 * optional. It also reads two asset files, compiling the HTML one into a Mustache template, and
 * fetches or creates a persistent instance id. A missing mandatory key, a non-numeric splash time
 * or a missing asset makes the constructor throw, so callers never receive a half-filled object.
 */
package com.brivelia.mobileidlib.basedependencies;

import android.content.Context;
import android.content.SharedPreferences;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

public class ApplicationOptions {

        private int minimumSplashScreenTime;
        public int getMinimumSplashScreenTime() {
            return minimumSplashScreenTime;
        }


        private String pinPolicy;
        public String getPinPolicy() {
            return pinPolicy;
        }

        /**
         * Compiled with HTML escaping turned off, so any value rendered into this template is
         * inserted as raw markup.
         */
        private Template credentialsInfoHtml;
        public Template getCredentialsInfoHtml() {
            return credentialsInfoHtml;
        }

        private String credentialsInfoCss;
        public String getCredentialsInfoCss() {
            return credentialsInfoCss;
        }


    /**
     * - Obtained directly from the application options
     */
    private boolean debug;
    private boolean securityChecks;
    private NotificationProperties notificationProperties;


    public boolean isDebug() {
        return debug;
    }
    public boolean isSecurityChecks() {
        return securityChecks;
    }
    public NotificationProperties getNotificationProperties() { return notificationProperties; }


    private String currentYear;
    public String getCurrentYear() { return currentYear; }

    /**
     * - Calculated at applicationOptions
     */
    private String instanceId;
    public String getInstanceId() {
        return instanceId;
    }


        public ApplicationOptions(Context appContext, ApplicationProperties appProps) throws Exception {
        // Integer.valueOf throws NumberFormatException when the value is not a whole number, for
        // example "2s".
        minimumSplashScreenTime = Integer.valueOf( appProps.getMandatoryProperty("minSplashTime"));
        pinPolicy = appProps.getMandatoryProperty("pin_quality_policy");
        currentYear = appProps.getMandatoryProperty("current_year");

        // Boolean.valueOf yields true only for "true" in any letter case; a missing key gives null
        // and therefore false.
        debug = Boolean.valueOf( appProps.getProperty("debug"));
        securityChecks = Boolean.valueOf( appProps.getProperty("security_checks"));
        notificationProperties =  new NotificationProperties(
                appProps.getMandatoryProperty("application_id"),
                appProps.getMandatoryProperty("project_id"),
                appProps.getMandatoryProperty("api_key"),
                appProps.getMandatoryProperty("sender_id")
        );

        String infoHtml = readFileAsString(appContext,"credentialsInfoPage.html");
        credentialsInfoHtml = Mustache.compiler().escapeHTML(false).compile(infoHtml);
        credentialsInfoCss = readFileAsString(appContext, "credentialsInfoPage.css");

        instanceId = generateInstanceId(appContext);
    }


    private static final String SharedPreferencesName = "com.brivelia.mobileid";
    private static final String SharedPreferences_InstanceId = "instanceId";


    /**
     * Generates the user ID or returns it if was previously generated
     */
    private String generateInstanceId(Context appContext){
        // The first run creates and stores an id, and later runs read it back, so it stays the
        // same across launches until app data is cleared.
        String id = null;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
        id = sharedPreferences.getString(SharedPreferences_InstanceId, null);
        if (id == null) {
            id = randomString(20, 5);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(SharedPreferences_InstanceId, id);
            // commit writes synchronously, so the id is on disk before it is returned.
            editor.commit();
        }
        return id;
    }


    /**
     * Builds length random characters from a 36-symbol alphabet, putting a hyphen before each
     * character whose index is a positive multiple of modulo. With 20 and 5, hyphens go before
     * indices 5, 10 and 15, giving four groups of five in a 23-character string such as
     * XXXXX-XXXXX-XXXXX-XXXXX.
     */
    private String randomString(int length, int modulo) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder result = new StringBuilder(length);
        for(int i=0; i<length; i++){
            int number = random.nextInt(alphabet.length());
            char ch = alphabet.charAt(number);
            if (i > 0 && i % modulo == 0) {
                result.append("-");
                result.append(ch);
            }
            else
                result.append(ch);

        }
        return result.toString();
    }
    /**
     * Reads a whole asset in 1024-char chunks using the platform default charset. Only the chars
     * actually read are appended, so a short last chunk leaves no stale buffer data in the result.
     */
    private String readFileAsString(Context appContext, String filePath) throws Exception {
        StringBuilder result = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open(filePath)));

        char[] buffer = new char[1024];
        int readedLen = 0;
        while ((readedLen = reader.read(buffer)) != -1) {
            result.append(String.valueOf(buffer, 0, readedLen));
        }

        reader.close();

        return result.toString();
    }

    /**
     * Holds the four notification identifiers. They are set only in the constructor and exposed
     * through getters.
     */
    public static class NotificationProperties {
        private String applicationId;
        public String getApplicationId() {
            return applicationId;
        }

        private String projectId;
        public String getProjectId() { return projectId; }

        private String apiKey;
        public String getApiKey() { return apiKey; }

        private String senderId;
        public String getSenderId() { return senderId; }

        public NotificationProperties(String applicationId, String projectId, String apiKey, String senderId){
            this.applicationId = applicationId;
            this.projectId = projectId;
            this.apiKey = apiKey;
            this.senderId = senderId;
        }
    }
}
