/*
 * Has no fields of its own; only Response's result and error description.
 */
package nz.co.garlerex.android.framework.service.responses;

public class ExternalWalletPaymentResponse extends Response {
}
