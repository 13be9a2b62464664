package unnamed;

import javax.inject.Inject;

/**
 * Keeps session attributes in the sessionAttributes table.
 */
public final class AttributeStorageImpl implements AttributeStorage {

    public final SessionAttributeDao dao;

    @Inject
    public AttributeStorageImpl(SessionAttributeDao dao) {
        this.dao = dao;
    }
}
