package unnamed;

/**
 * An OData query together with the headers its service expects: the JSON content type and the
 * OData protocol version.
 */
public class ODataRequest extends ODataQuery {
    public final String contentType = "application/json";
    public final String dataServiceVersion;

    public ODataRequest(String serviceUrl, String dataServiceVersion, Class<?> entityType, String entitySet) {
        super(serviceUrl, entityType, entitySet);
        this.dataServiceVersion = dataServiceVersion;
    }

    public String getODataUrl() {
        return build();
    }
}
