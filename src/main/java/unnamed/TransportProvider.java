/*
 * On each get call, sends through the stored transport factory, cast to Transport, under the name
 * FIREBASE_ML_SDK with proto encoding and the shared Queue2 instance, and returns the result.
 */
package unnamed;

public final class TransportProvider implements ValueProvider {
    public final TransportSource transportFactory;

    public TransportProvider(TransportSource transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        Encoding encoding = new Encoding("proto");
        Queue2 queue2 = Queue2.INSTANCE;
        return ((Transport) this.transportFactory).send("FIREBASE_ML_SDK", encoding, queue2);
    }
}
