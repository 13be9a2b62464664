package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.framework.model.seating.Theatre;

/**
 * The seat plan of a session.
 */
public class SeatPlanResponse extends Response {
    public Theatre SeatLayoutData;
}
