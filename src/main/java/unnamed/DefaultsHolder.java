/*
 * Exposes one shared ApiOptions instance as an interface constant, created once when the interface
 * is initialized.
 */
package unnamed;

public interface DefaultsHolder {

    ApiOptions DEFAULTS = new ApiOptions();
}
