package nz.co.garlerex.android.framework.service.responses;

public class GetCardWalletResponse extends Response {

}
