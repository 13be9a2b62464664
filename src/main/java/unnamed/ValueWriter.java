/*
 * Writes one value to a ValueSink, choosing the value's type by the kind code given at
 * construction.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter implements ListenerMarker {
    public final int kind;
    public ValueWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        // Kind 0 expects a String, and every other kind expects a Boolean. A value of any other
        // type fails the cast with a ClassCastException.
        switch (kind) {
            case 0:
                String str = (String) obj;
                ValueSink valueSink = (ValueSink) obj2;
                Encoder encoder = Codec.defaultEncoder;
                // The string goes through add. The Boolean case uses writeBoolean instead.
                valueSink.add(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ValueSink valueSink2 = (ValueSink) obj2;
                Encoder encoder2 = Codec.defaultEncoder;
                valueSink2.writeBoolean(bool);
                return;
        }
    }
}
