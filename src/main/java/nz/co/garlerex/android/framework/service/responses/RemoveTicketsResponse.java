/*
 * Adds an Order to the inherited result and error description.
 */
package nz.co.garlerex.android.framework.service.responses;

import unnamed.Order;

public class RemoveTicketsResponse extends Response {
    public Order Order;
}
