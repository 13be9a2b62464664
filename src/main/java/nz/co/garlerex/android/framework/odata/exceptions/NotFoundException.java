package nz.co.garlerex.android.framework.odata.exceptions;

/**
 * The entity asked for is not among the data the service holds.
 */
public class NotFoundException extends RuntimeException {

    public NotFoundException() {
        super("Not found");
    }
}
