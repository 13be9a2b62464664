/*
 * Holds a service root and an OData version and hands out queries bound to them: from gives a bare
 * ODataQuery, and buildRequest gives an ODataRequest that also carries the version.
 */
package unnamed;

/**
 * Starts queries on the entity sets of one OData service.
 */
public class ODataRequestBuilder {
    /**
     * Used by the one-argument constructor when no version is given.
     */
    private static final String DEFAULT_DATA_SERVICE_VERSION = "2.0";

    private final String serviceUrl;
    private final String dataServiceVersion;

    public ODataRequestBuilder(String serviceUrl) {
        this(serviceUrl, DEFAULT_DATA_SERVICE_VERSION);
    }

    public ODataRequestBuilder(String serviceUrl, String dataServiceVersion) {
        this.serviceUrl = serviceUrl;
        this.dataServiceVersion = dataServiceVersion;
    }

    public ODataQuery from(Class<?> entityType, String entitySet) {
        return new ODataQuery(serviceUrl, entityType, entitySet);
    }

    public ODataRequest buildRequest(Class<?> entityType, String entitySet) {
        return new ODataRequest(serviceUrl, dataServiceVersion, entityType, entitySet);
    }
}
