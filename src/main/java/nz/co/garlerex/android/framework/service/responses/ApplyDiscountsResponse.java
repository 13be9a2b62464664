/*
 * Adds an extended result code and an Order to the inherited result.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import unnamed.Order;

public class ApplyDiscountsResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public Order Order;
}
