/*
 * Enum naming two deployment environments, staging and production.
 */
package unnamed;

public enum Environment {
    STAGING,
    PRODUCTION;
}
