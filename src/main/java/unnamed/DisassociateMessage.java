/*
 * Keeps the payload and result and joins them into one string only when invoke is called, using
 * each object's own string form.
 */
package unnamed;

/**
 * Builds the log message for disassociating a contact channel.
 */
public final class DisassociateMessage extends LambdaBase implements Invokable {
  final EventData payload;
  final ActionResult result;

  public DisassociateMessage(EventData payload, ActionResult result) {
    super(0);
    this.payload = payload;
    this.result = result;
  }

  @Override
  public final String invoke() {
   return "Disassociating contact channel with payload " + payload + " result: " + result;
  }
}
