package nz.co.garlerex.android.framework.service.responses;

public class ValidateMemberTicketResponse extends Response {

}
