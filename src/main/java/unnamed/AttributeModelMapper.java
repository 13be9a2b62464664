/*
 * Turns a list of Room attribute records into storage models, as a one-argument Kotlin lambda that
 * captures an AttributeStorageImpl. The untyped invoke casts its argument to a List and passes it
 * to the typed invoke. The typed invoke builds one AttributeStorageModel per record, in input
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

public final class AttributeModelMapper extends Lambda implements Function1 {
  final AttributeStorageImpl outer;

  public AttributeModelMapper(AttributeStorageImpl repository) {
    super(1);
    outer = repository;
  }

  @Override
  public Object invoke(Object o) {
    return invoke((List) o);
  }

  public final List<AttributeStorageModel> invoke(List<AttributeRoomModel> attributes) {
    Intrinsics.checkNotNullParameter(attributes, "attributes");
    AttributeStorageImpl owner = outer;
    // collectionSizeOrDefault presizes the list to the input's size when it is a Collection, and
    // to 10 otherwise.
    ArrayList<AttributeStorageModel> attributeModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(attributes, 10));
    for (AttributeRoomModel attribute : attributes) {
      owner.getClass();
      // The last constructor argument is always false; every other value comes straight from the
      // record's fields.
      AttributeStorageModel attributeStorageModel = new AttributeStorageModel(attribute.vistaId, attribute.description, attribute.shortName, attribute.displayPriority, attribute.message, attribute.salesChannels, attribute.isPromoted, false);
      attributeModels.add(attributeStorageModel);
    }
    return attributeModels;
  }
}
