/*
 * Gson model of the registration applications list; its getters read only the first application's
 * URL and SSL certificates.
 */
package com.brivelia.identity.services;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationApplicationsResponse {

  @SerializedName("registration_applications")
  private List<RegistrationApplication> registrationApplications;

  public List<String> getSslCertificates() {
    // An empty list makes get(0) throw IndexOutOfBoundsException, and a missing list throws
    // NullPointerException.
    return registrationApplications.get(0).getSslCertificates();
  }

  public String getUrl() {
    return registrationApplications.get(0).getUrl();
  }

  public static class RegistrationApplication {

    @NonNull
    @SerializedName("url")
    private String url;
    @SerializedName("ssl_certificates")
    private List<String> sslCertificates;

    public List<String> getSslCertificates() {
      return this.sslCertificates;
    }

    public String getUrl() {
      return url;
    }
  }

}
