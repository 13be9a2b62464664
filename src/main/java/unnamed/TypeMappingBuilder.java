/*
 * Holds the data for building one type mapping, in one of two layouts chosen by mode. The
 * two-argument constructor sets mode 0, with PropertyLists, a class and a MappingContext. The
 * no-argument constructor sets mode 1 and fills every field with a 16-int array. addTypeName
 * records class names only when typeNames has been set.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;

public final class TypeMappingBuilder {
  public final int mode;
  public final Serializable type;
  public final Object context;
  /**
   * Not final; the mode 0 constructor never sets this or typeNames, so both start as null.
   */
  public Object sourceTypeNames;
  public Object typeNames;
  public final Object sourceList;
  public final Object mappings;
  public final Object sourceProperties;
  public final Object destinationProperties;

  public TypeMappingBuilder() {
    mode = 1;
    type = new int[16];
    context = new int[16];
    sourceTypeNames = new int[16];
    typeNames = new int[16];
    sourceList = new int[16];
    mappings = new int[16];
    sourceProperties = new int[16];
    destinationProperties = new int[16];
  }

  public void addTypeName(TypeBinding typeBinding) {
    if (typeNames == null) {
      // A null typeNames, as left by the mode 0 constructor, makes the call do nothing.
      return;
    }

    MappingContext mappingContext = (MappingContext) context;
    // The bound class's simple name is transformed as a CLASS name, then split by SEPARATOR, and
    // the split result is added as a single element.
    String typeName = mappingContext.nameTransformer.transform(((ClassBinding) typeBinding).boundClass.getSimpleName(), NameKind.CLASS);
    AbstractCollection names = (PropertyList) typeNames;
    names.add(NamingConvention.SEPARATOR.split(typeName));
  }

  @Override
  public String toString() {
    // Only mode 0 lists the source and destination properties; mode 1 falls back to Object's
    // default text.
    switch (mode) {
      case 0:
        DescriptionBuilder toStringBuilder = new DescriptionBuilder(TypeMappingBuilder.class);
        toStringBuilder.add((PropertyList) sourceProperties, "sourceProperties");
        toStringBuilder.add((PropertyList) destinationProperties, "destinationProperties");
        return toStringBuilder.toString();
      default:
        return super.toString();
    }
  }

  public TypeMappingBuilder(Class type, MappingContext context) {
    mode = 0;
    sourceList = new PropertyList();
    mappings = new PropertyList();
    sourceProperties = new PropertyList();
    destinationProperties = new PropertyList();
    this.type = type;
    this.context = context;
  }
}
