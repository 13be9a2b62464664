/*
 * Adds nothing to Response: only the result and error description come back.
 */
package nz.co.garlerex.android.framework.service.responses;

public class AddMemberActivityResponse extends Response {

}
