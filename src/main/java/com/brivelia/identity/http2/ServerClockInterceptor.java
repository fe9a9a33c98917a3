/*
 * Keeps server time paired with the local elapsedRealtime reading taken when that time was
 * learned, and updates the pair from the Date header of each response that passes through. At
 * construction it pairs the device's wall clock with the current elapsed reading. The pair lets
 * current server time be estimated as serverTime plus the elapsed time since the sync.
 */
package com.brivelia.identity.http2;

import android.os.SystemClock;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ServerClockInterceptor implements Interceptor {
    private long localElapsedAtSync;
    private long serverTimeMillis;

    private static final String DATE_HEADER = "Date";

    public ServerClockInterceptor() {
        localElapsedAtSync = SystemClock.elapsedRealtime();
        serverTimeMillis = System.currentTimeMillis();
    }

    public synchronized long getLocalElapsedAtSync() {
        return localElapsedAtSync;
    }

    public synchronized long getServerTime() {
        return serverTimeMillis;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        String dateHeader = response.header(DATE_HEADER);
        if (dateHeader != null) {
            syncClock(dateHeader);
        }
        return response;
    }

    private void syncClock(String dateHeader) {
        // A new formatter per call because SimpleDateFormat is not thread-safe. Locale.US makes
        // English day and month names parse under any device locale. An unparseable header leaves
        // the previous pair in place.
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        Date date;
        try {
            date = format.parse(dateHeader);
        } catch (ParseException e) {
            return;
        }

        // Both fields change under one lock, so the pair always comes from the same header.
        synchronized (this) {
            localElapsedAtSync = SystemClock.elapsedRealtime();
            serverTimeMillis = date.getTime();
        }
    }
}
