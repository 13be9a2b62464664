/*
 * An action bound to a Session. Each time accept is called with a sink, it builds a new
 * RegisterSessionTask from that sink and the two consumers and two completion actions given at
 * construction, then passes the task to the inherited target's handle method.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class RegisterSessionAction extends ActionBase {

    public final Consumer leftStore;
    public final Consumer rightStore;
    public final CompletionAction leftChannel;
    public final CompletionAction rightChannel;

    public RegisterSessionAction(Session session,
                                 Consumer leftStore,
                                 Consumer rightStore,
                                 CompletionAction leftChannel,
                                 CompletionAction rightChannel) {
        super(session);
        this.leftStore = leftStore;
        this.rightStore = rightStore;
        this.leftChannel = leftChannel;
        this.rightChannel = rightChannel;
    }

    @Override
    public final void accept(Observer2 sink) {
        // A new task is made on every call, so repeated calls do not share task state.
        RegisterSessionTask surface = new RegisterSessionTask(sink, this.leftStore, this.rightStore, this.leftChannel, this.rightChannel);
        this.target.handle(surface);
    }
}
