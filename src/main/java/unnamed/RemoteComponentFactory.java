/*
 * Builds a NoOpHolder from the container's ConfigSource component each time the container requests
 * it.
 */
package unnamed;

public final class RemoteComponentFactory implements ComponentFactoryApi {
    @Override // unnamed.ComponentFactoryApi
    public final Object create(ComponentContainer componentContainer) {
        return new NoOpHolder((ConfigSource) componentContainer.get(ConfigSource.class));
    }
}
