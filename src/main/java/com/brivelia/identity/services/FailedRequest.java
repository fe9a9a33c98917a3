/*
 * Request with action "failed" that carries an error's cause and details. fromThrowable builds one
 * from any exception, using the class name as cause and the message as details, or the printed
 * stack trace when the message is null.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FailedRequest extends Request2 {

  @NonNull
  @SerializedName("error")
  ErrorDetails error;

  public FailedRequest(ErrorDetails error) {
    this.action = "failed";
    this.error = error;
  }

  public static FailedRequest fromThrowable(Throwable throwable) {

    // Fully qualified class name, e.g. java.io.IOException.
    String cause = throwable.getClass().getName();
    // without a message the stack trace is sent as details
    String details = throwable.getMessage() != null ?
        throwable.getMessage() :
        stackTraceOf(throwable);

    return new FailedRequest(new ErrorDetails(cause, details));
  }


  public ErrorDetails getError() {
    return error;
  }

  /**
   * Prints the trace into an in-memory buffer; closing the PrintWriter flushes it before the text
   * is read.
   */
  private static String stackTraceOf(Throwable throwable) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    printWriter.close();
    return stringWriter.toString();
  }

  /**
   * Serialized under "error" as the cause and details pair.
   */
  public static class ErrorDetails {

    @NonNull
    @SerializedName("cause")
    String cause;
    @NonNull
    @SerializedName("details")
    String details;

    public ErrorDetails(String cause, String details) {
      this.cause = cause;
      this.details = details;
    }

    public String getCause() {
      return cause;
    }

    public String getDetails() {
      return details;
    }

  }

}
