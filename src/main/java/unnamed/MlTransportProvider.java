/*
 * Gets a transport from the factory for a fixed name, with proto encoding and a byte-array mapper.
 */
package unnamed;

public final class MlTransportProvider implements Provider {
  public final TransportFactory transport;

  @Override
  public final Object get() {
    // The cast means the factory must be a DefaultTransportFactory, or a ClassCastException is
    // thrown.
    return ((DefaultTransportFactory) this.transport).send("FIREBASE_ML_SDK", new Encoding("proto"), new ByteArrayMapper());
  }

  public MlTransportProvider(TransportFactory transportFactory) {
    this.transport = transportFactory;
  }
}
