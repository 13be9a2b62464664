/*
 * Gathers a member's credentials and options through setters, with only the session id readable
 * back, then converts them in one call to the V1 request form. Any field left unset goes out as
 * null, or as false for the two flags.
 */
package nz.co.garlerex.android.framework.service.requests;

/**
 * Checks a member's credentials: by login name, email or member id, with the password. toV1()
 * gives the body the RESTLoyalty service takes.
 */
public class ValidateMemberRequest extends ClientRequest {
    private String login;
    private String email;
    private String memberId;
    private String password;
    private String userSessionId;
    private boolean returnMember;
    private boolean includeAdvanceBooking;

    public ValidateMemberRequest() {
    }

    public ValidateMemberRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setReturnMember(boolean returnMember) {
        this.returnMember = returnMember;
    }

    public void setIncludeAdvanceBooking(boolean includeAdvanceBooking) {
        this.includeAdvanceBooking = includeAdvanceBooking;
    }

    /**
     * Maps each field to its slot in the V1 constructor, whose order differs from this class's:
     * session id and password come before login, and memberId comes after returnMember. Two slots
     * are always null here, and client class, id and name come from ClientRequest.
     */
    public ValidateMemberV1Request toV1() {
        return new ValidateMemberV1Request(OptionalClientClass, OptionalClientId, userSessionId, password, login,
                returnMember, memberId, null, email, null, includeAdvanceBooking, OptionalClientName);
    }
}
