/*
 * Creates global-params flags once at class load, each defaulting to true, plus a long id
 * defaulting to zero. The builder applies defaults and caching.
 */
package unnamed;

public final class MeasurementGlobalParams implements ParamsProvider {
    public static final GlobalParams globalParams;

    static {
        ParamsBuilder paramsBuilder = new ParamsBuilder(ClientProvider.get()).withDefaults().withCaching();
        paramsBuilder.createBoolean("measurement.client.global_params", true);
        paramsBuilder.createBoolean("measurement.service.global_params_in_payload", true);
        // Only the clear-on-uninstall flag is kept in a field. The return values of the other
        // create calls are discarded.
        globalParams = paramsBuilder.createBoolean("measurement.service.clear_global_params_on_uninstall", true);
        paramsBuilder.createBoolean("measurement.service.global_params", true);
        paramsBuilder.createLong(0L, "measurement.id.service.global_params");
    }
}
