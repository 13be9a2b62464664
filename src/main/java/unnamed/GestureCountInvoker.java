/*
 * Builds a text summary of how many gestures the owner's registry holds, such as "3 gestures
 * defined.", on each call.
 */
package unnamed;

import java.util.List;

public final class GestureCountInvoker extends LambdaBase implements Invokable {
    final GestureHost owner;

    public GestureCountInvoker(GestureHost gestureHost) {
        super(0);
        this.owner = gestureHost;
    }

    @Override
    public final String invoke() {
        return ((List) ((GestureRegistry) this.owner.state).gestures).size() + " gestures defined.";
    }
}
