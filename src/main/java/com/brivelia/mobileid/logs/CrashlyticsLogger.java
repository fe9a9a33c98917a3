package com.brivelia.mobileid.logs;

import android.content.Context;
import android.util.Log;

import com.brivelia.mobileidlib.logs.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

/**
 * Plain stand-in for the app's crash-report service logger (the service is not served here).
 * Keeps the latest log lines and appends each report, with the instance id, those lines and the
 * error, to crash_reports.txt in the app's files directory, where a run can read it back.
 */
public class CrashlyticsLogger implements Logger {
    public static final String REPORTS_FILE = "crash_reports.txt";
    private static final int MAX_LINES = 64;

    private final File reports;
    private final String instanceId;
    private final Deque<String> lines = new ArrayDeque<>();

    public CrashlyticsLogger(Context context, String instanceId) {
        this.reports = new File(context.getFilesDir(), REPORTS_FILE);
        this.instanceId = instanceId;
    }

    @Override
    public synchronized void log(String componentName, String message) {
        if (lines.size() == MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(componentName + ": " + message);
    }

    @Override
    public void log(Throwable error) {
        report(Log.getStackTraceString(error));
    }

    @Override
    public void forceReport(String componentName, String message) {
        log(componentName, message);
        report("Forced report");
    }

    private synchronized void report(String cause) {
        try (Writer out = new FileWriter(reports, true)) {
            out.write("--- " + new Date() + " instanceId=" + instanceId + "\n");
            for (String line : lines) {
                out.write(line + "\n");
            }
            out.write(cause + "\n");
        } catch (IOException e) {
            Log.e("CrashlyticsLogger", "Report not written", e);
        }
    }
}
