/*
 * Builds a WrapperProvider from the container's Dependency component each time the container asks
 * for one.
 */
package unnamed;

public final class ComponentFactory implements ComponentFactoryApi {
    @Override // unnamed.ComponentFactoryApi
    public final Object create(ComponentContainer componentContainer) {
        return new WrapperProvider((Dependency) componentContainer.get(Dependency.class));
    }
}
