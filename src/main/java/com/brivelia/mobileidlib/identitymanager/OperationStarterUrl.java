package com.brivelia.mobileidlib.identitymanager;

import static com.brivelia.mobileidlib.logs.AppLogs.FINISH_BY_URL;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.logs.Logger;

import java.io.Serializable;

//the URL data about an operation to be attended, along with the data for knowing
//what to do when the operation finishes successfully or with an error.
public class OperationStarterUrl implements Serializable {
    public static class InvalidUrlException extends Exception { }

    private static String ComponentName = "OperationStarterUrl";

    private transient Uri uri;
    private String uriString;
    private String domain;
    private String signatureId;
    private String returnApplicationId;     //return on this app could be forced
    private boolean closeOnDone;            //finish the whole app when the operation ends
    private String browserPackage;          //if we need to launch the browser again, this is the app
    private String successUrl;
    private String failureUrl;
    private transient Logger logger;

    //returnApplicationId could be null (no return on any specific app) or a package name
    //could throw InvalidUrlException if this has no domain or no signature id
    public OperationStarterUrl(Uri uri, String returnApplicationId, Logger logger) throws InvalidUrlException {
        this.uri = uri;
        this.uriString = uri.toString();
        this.domain = uri.getHost();
        this.signatureId = uri.getLastPathSegment();
        this.returnApplicationId = returnApplicationId;
        this.logger = logger;

        if (this.domain == null || this.signatureId == null)
            throw new InvalidUrlException();

        this.closeOnDone = uri.getBooleanQueryParameter("closeondone", false);
        if (this.closeOnDone)
            return;

        this.browserPackage = uri.getQueryParameter("browserpackage");
        this.successUrl = uri.getQueryParameter("successurl");
        this.failureUrl = uri.getQueryParameter("failureurl");
    }

    public Uri getUri() {
        if (this.uri == null)
            this.uri = Uri.parse(this.uriString);
        return this.uri;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getSignatureId() {
        return this.signatureId;
    }

    public boolean failureActions(Activity activity) {
        return this.endOperation(activity, this.failureUrl);
    }

    public boolean successfulAction(Activity activity) {
        return this.endOperation(activity, this.successUrl);
    }

    //close all the app, or open the result url (in the return app or browser package if given) and close this view,
    //or (if that cannot be launched at all) close all the app. Returns false if there is no url to open.
    private boolean endOperation(Activity activity, String url) {
        LogMessageBuilder logMessage = new LogMessageBuilder(FINISH_BY_URL)
                .put("closeondone", String.valueOf(this.closeOnDone));
        if (url != null)
            logMessage.put("url", url);
        logMessage.put("returnApplicationId", String.valueOf(this.returnApplicationId));
        if (logger != null)
            logger.log(ComponentName, logMessage.build());

        if (this.closeOnDone) {
            activity.finishAffinity();
        } else if (url == null) {
            return false;
        } else {
            try {
                activity.startActivity(this.createResultIntent(url));
                activity.finish();
            } catch (Exception e) {
                if (logger != null)
                    logger.log(e);

                // If the target app is not installed, starting the activity fails.
                /* The fallback is run again, without using returnApplicationId or browserPackage */
                try {
                    this.browserPackage = null;
                    this.returnApplicationId = null;
                    activity.startActivity(this.createResultIntent(url));
                    activity.finish();
                } catch (Exception e2) {
                    if (logger != null)
                        logger.log(e2);
                    activity.finishAffinity();
                }
            }
        }

        return true;
    }

    // Build browser intent to return to the browser.
    private Intent createResultIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        //Ask the browser not to open a new tab
        intent.putExtra("create_new_tab", false);

        if (this.returnApplicationId != null) {
            intent.setPackage(this.returnApplicationId);
            intent.putExtra("com.android.browser.application_id", this.returnApplicationId);
        } else if(this.browserPackage != null) {
            intent.setPackage(this.browserPackage);
        }

        return intent;
    }
}
