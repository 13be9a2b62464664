/*
 * Checks issuer configuration by issuer type; an Okta issuer counts as configured only when its
 * issuer URL does not contain example.com.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.validator;

import kotlin.NoWhenBranchMatchedException;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.ui.utils.OktaUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.IssuerType;

public final class SocialSignOnValidatorImpl implements SocialSignOnValidator {
    @Override
    public boolean externalIssuerIsConfigured(IssuerType externalIssuer) {
        Intrinsics.checkNotNullParameter(externalIssuer, "externalIssuer");
        switch (externalIssuer) {
            case OKTA:
                // The match is case-sensitive (ignoreCase is false), and the URL is read from the
                // current application on every call.
                return !StringsKt.contains(OktaUtils.INSTANCE.issuerUrl(VistaApplication.Companion.getCurrent()), "example.com", false);
            default:
                // Any other IssuerType throws NoWhenBranchMatchedException instead of returning
                // false.
                throw new NoWhenBranchMatchedException();
        }
    }
}
