package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemsResponse {
    public static final ItemsResponseCompanion Companion = new ItemsResponseCompanion(null);
    public static final FieldSerializer[] childSerializers = new FieldSerializer[]{new ListFieldSerializer(ClientTagsSerializer.INSTANCE)};
    public final List items;

    public ItemsResponse(int n, List list) {
        // The single field is required; its bit must be set in the presence mask.
        if (1 != (n & 1)) {
            FieldPresence.throwMissing(n, 1, ItemsResponseSerializer.descriptor);
            // Reached only if throwMissing returns; throwing null then raises
            // NullPointerException, so construction never completes without items.
            throw null;
        }
        this.items = list;
    }

    public final ArrayList toDomain() {
        Iterable list = this.items;
        // Capacity comes from collectionSizeHint over items, with 10 passed as the fallback.
        ArrayList records = new ArrayList<>(CollectionUtil.collectionSizeHint(list, 10));
        for (ClientTags clientTags : (Iterable<ClientTags>) list) {
            String identifier = clientTags.identifier;
            KindDto kindDto = clientTags.kind;
            Kind kind;
            if (kindDto != null) {
                String description = kindDto.description;
                String label = kindDto.label;
                String name = kindDto.name;
                int version = kindDto.version;
                String type = kindDto.type;
                String title = kindDto.title;
                String value = kindDto.value;
                String extra = kindDto.extra;
                // Kind takes name and version first, an order different from the reads above; a
                // null kind stays null in the record.
                kind = new Kind(name, version, type, title, description, label, value, extra);
            } else {
                kind = null;
            }
            Map tags = clientTags.tags;
            records.add(new StoredCredentialRecord(identifier, kind, tags));
        }
        return ListHelpers.copyToArrayList(records);
    }

    public ItemsResponse(ArrayList items) {
        this.items = items;
    }
}
