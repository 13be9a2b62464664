/*
 * Adds the member's messages, as a list of LoyaltyMessage, to Response.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import unnamed.LoyaltyMessage;

public class GetMemberMessageListResponse extends Response {
    public List<LoyaltyMessage> MessageList;
}
