/*
 * Builds an AnalyticsComponent from the set of AnalyticsComponent.Key values the container holds
 * under that key class's qualifier.
 */
package unnamed;

import java.util.Set;

public final class AnalyticsComponentFactory implements ComponentFactoryApi {
    @Override
    public final Object create(ComponentContainer container) {
        Set<AnalyticsComponent.Key> keySet;
        keySet = container.getSet(QualifierKey.of(AnalyticsComponent.Key.class));
        return new AnalyticsComponent(keySet);
    }
}
