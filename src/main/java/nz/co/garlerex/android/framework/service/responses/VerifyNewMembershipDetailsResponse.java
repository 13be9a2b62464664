/*
 * Adds one flag each for whether the email and the user name are already taken.
 */
package nz.co.garlerex.android.framework.service.responses;

public class VerifyNewMembershipDetailsResponse extends Response {
    public boolean EmailAlreadyInUse;
    public boolean UserNameAlreadyInUse;
}
