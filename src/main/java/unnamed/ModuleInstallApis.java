/*
 * Declares the module-install Feature at version 7 and a one-element array holding that same
 * Feature object.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallApis {
    public static final Feature[] FEATURES;
    public static final Feature MODULE_INSTALL_FEATURE;

    static {
        Feature feature = new Feature("moduleinstall", 7L);
        MODULE_INSTALL_FEATURE = feature;
        FEATURES = new Feature[]{feature};
    }
}
