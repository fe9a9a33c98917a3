/*
 * A TasksStatus whose tasks map holds IssuedCertificate values keyed by string.
 */
package com.brivelia.identity.services;

public class IssuedCertificatesStatus extends TasksStatus<IssuedCertificate> {
}
