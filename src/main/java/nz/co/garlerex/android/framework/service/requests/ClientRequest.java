package nz.co.garlerex.android.framework.service.requests;

/**
 * A Connect request that names the calling client: its sales channel (client class) and id.
 */
public class ClientRequest {
    public String OptionalClientClass;
    public String OptionalClientId;
    public String OptionalClientName = "Android";

    public ClientRequest() {
    }

    public ClientRequest(String clientClass, String clientId) {
        this.OptionalClientClass = clientClass;
        this.OptionalClientId = clientId;
    }
}
