/*
 * Declares the consent-related measurement flags once, at class load, on a builder with default
 * configuration, and keeps only the storage consent support version as a public flag.
 */
package unnamed;

public final class ConsentFlags implements ConsentFeature {
    public static final GlobalParams consentFlag;

    static {
        ParamsBuilder builder = new ParamsBuilder(ClientProvider.defaultConfig()).withDefaults();
        // Three boolean flags are declared with true defaults, and their return values are not
        // kept.
        builder.booleanFlag("measurement.client.consent_state_v1", true);
        builder.booleanFlag("measurement.client.3p_consent_state_v1", true);
        builder.booleanFlag("measurement.service.consent_state_v1_W36", true);
        // The long flag takes its default first and its key second, the reverse of booleanFlag.
        consentFlag = builder.longFlag(203600L, "measurement.service.storage_consent_support_version");
    }
}
