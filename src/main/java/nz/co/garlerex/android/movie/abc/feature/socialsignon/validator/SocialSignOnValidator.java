/*
 * Decides whether an external issuer type is set up well enough to be offered.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.validator;

import unnamed.IssuerType;

public interface SocialSignOnValidator {
    boolean externalIssuerIsConfigured(IssuerType issuerType);
}
