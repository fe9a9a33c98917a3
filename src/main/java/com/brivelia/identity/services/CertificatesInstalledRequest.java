/*
 * Request body whose action is "certificates_installed", with no other fields.
 */
package com.brivelia.identity.services;

public class CertificatesInstalledRequest extends Request2 {

  public CertificatesInstalledRequest() {
    this.action = "certificates_installed";
  }

}
