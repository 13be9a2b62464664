/*
 * Adds a list of ConnectTicketType to Response.
 */
package nz.co.garlerex.android.framework.service.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.ConnectTicketType;

public class ValidateMemberTicketResponse extends Response {
    /**
     * Gson reads the list from either JSON name, MemberTicketApprovals or ValidatedTicketTypes,
     * and writes it under the first.
     */
    @SerializedName(value = "MemberTicketApprovals", alternate = {"ValidatedTicketTypes"})
    public List<ConnectTicketType> MemberTicketApprovals;

}
