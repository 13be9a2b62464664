/*
 * Describes a class-kind serializable type by a name and a fixed number of elements, which a
 * caller fills in order through addElement. Element names start as placeholders, and nameIndices
 * stays an empty map until the last slot is filled, so getElementIndex and getElementNames only
 * see names after every element is added. Child serializers, type-parameter descriptors and the
 * hash code come from three lazies computed on first use from generatedSerializer, the hash
 * depending on the type-parameter lazy. equals and hashCode read those lazies, so they can call
 * into the serializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SerialDescriptorImpl implements SerialDescriptor, DescriptorAware {
    public final String serialName;
    public final GeneratedSerializer generatedSerializer;
    public final int elementCount;
    /**
     * Index of the last element added; starting at -1 makes the first addElement write slot 0.
     */
    public int elementIndex = -1;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public Object nameIndices;
    public final Object childSerializersLazy;
    public final Object typeParamsLazy;
    public final Object hashCodeLazy;

    /**
     * The marker argument and the other bits of i2 are not read.
     */
    public SerialDescriptorImpl(String serialName, GeneratedSerializer generatedSerializer, int i, int i2,
                final ConfigHolder3 marker) {
        // A set 0x2 bit in the mask means the serializer argument was left out.
        this(serialName, (i2 & 2) != 0 ? null : generatedSerializer, i);
    }

    public SerialDescriptorImpl(String serialName, GeneratedSerializer generatedSerializer, int i) {
        Checks.checkNotNullParameter(serialName, "serialName");
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementCount = i;
        int i2 = this.elementCount;

        // Each slot holds the "[UNINITIALIZED]" placeholder until addElement writes a real name,
        // so getElementName on an unfilled slot returns it.
        String[] strArray = new String[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            strArray[i3] = "[UNINITIALIZED]";
        }
        this.elementNames = strArray;
        // Annotation lists stay null here; getElementAnnotations turns a null slot into an empty
        // list.
        this.elementAnnotations = new List[this.elementCount];
        this.elementOptional = new boolean[this.elementCount];
        this.nameIndices = Maps.empty();

        // PUBLICATION mode lets several threads run an initializer at the same time and keeps the
        // first value published.
        LazyThreadSafetyMode lazyThreadSafetyModePublication = LazyThreadSafetyMode.PUBLICATION;
        final class ChildSerializersLazy extends Lambda implements Invokable {
            ChildSerializersLazy() {
                super(0);
            }

            @Override
            public final KSerializer[] invoke() {
                GeneratedSerializer generatedSerializer2 = SerialDescriptorImpl.this.generatedSerializer;
                if (generatedSerializer2 != null) {
                    // Falls back to the shared empty array when there is no serializer or it
                    // returns null, so getElementDescriptor then throws for any index.
                    KSerializer[] childSerializersArray = generatedSerializer2.childSerializers();
                    if (childSerializersArray != null) {
                        return childSerializersArray;
                    }
                }
                KSerializer[] EMPTY = EmptySerializers.EMPTY;
                return EMPTY;
            }
        }
        this.childSerializersLazy = LazyKt.lazy(lazyThreadSafetyModePublication, new ChildSerializersLazy());

        final class TypeParamsLazy extends Lambda implements Invokable {
            TypeParamsLazy() {
                super(0);
            }

            @Override
            public final SerialDescriptor[] invoke() {
                ArrayList arrayList;
                KSerializer[] serializers;
                GeneratedSerializer generatedSerializer2 = SerialDescriptorImpl.this.generatedSerializer;
                // A missing serializer or a null type-parameter list leaves arrayList null, which
                // is passed on to toTypedArray as is.
                if (generatedSerializer2 == null || (serializers = generatedSerializer2.typeParametersSerializers()) == null) {
                    arrayList = null;
                } else {
                    int length = serializers.length;
                    arrayList = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        KSerializer kSerializer = serializers[i];
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                return ArrayConversionsKt.toTypedArray(arrayList);
            }
        }
        this.typeParamsLazy = LazyKt.lazy(lazyThreadSafetyModePublication, new TypeParamsLazy());

        final class HashCodeLazy extends Lambda implements Invokable {
            HashCodeLazy() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                // The hash is computed from this descriptor plus the resolved type-parameter
                // descriptors, so the first hashCode call also forces typeParamsLazy.
                InitializableValue initializableValue = (InitializableValue) SerialDescriptorImpl.this.typeParamsLazy;
                return DescriptorHashing.computeHashCode(SerialDescriptorImpl.this, (SerialDescriptor[]) initializableValue.getValue());
            }
        }
        this.hashCodeLazy = LazyKt.lazy(lazyThreadSafetyModePublication, new HashCodeLazy());
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final SerialKind getKind() {
        return StructureKind.CLASS;
    }

    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }

    @Override
    public final String getElementName(int i) {
        return this.elementNames[i];
    }

    @Override
    public final int getElementIndex(String name) {
        Checks.checkNotNullParameter(name, "name");
        Integer num = (Integer) ((Map) this.nameIndices).get(name);
        // -3 comes back for any name not in nameIndices, including every name asked for before the
        // last element is added.
        return num != null ? num.intValue() : -3;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    @Override
    public final List getElementAnnotations(int i) {
        List listOf = this.elementAnnotations[i];
        return listOf == null ? EmptyList.INSTANCE : listOf;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // Resolves the child serializers lazily, then asks the one at i for its descriptor on each
        // call; no per-element result is cached.
        return ((KSerializer[]) ((InitializableValue) this.childSerializersLazy).getValue())[i].getDescriptor();
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SerialDescriptorImpl) {
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                // Equal means the same serial name, equal type-parameter descriptors, the same
                // element count, and matching serial name and kind for each element descriptor;
                // element names and optional flags are not compared.
                if (Checks.areEqual(this.serialName, serialDescriptor.getSerialName())) {
                    SerialDescriptorImpl serialDescriptorImpl = (SerialDescriptorImpl) obj;
                    if (Arrays.equals((SerialDescriptor[]) ((InitializableValue) this.typeParamsLazy).getValue(),
                            (SerialDescriptor[]) ((InitializableValue) serialDescriptorImpl.typeParamsLazy).getValue()) && serialDescriptor.getElementsCount() == this.elementCount) {
                        int i = this.elementCount;
                        for (int i2 = 0; i2 < i; i2++) {
                            // Both sides resolve every element descriptor here, so equals needs
                            // working child serializers for all elements.
                            if (!Checks.areEqual(getElementDescriptor(i2).getSerialName(), serialDescriptor.getElementDescriptor(i2).getSerialName()) || !Checks.areEqual(getElementDescriptor(i2).getKind(), serialDescriptor.getElementDescriptor(i2).getKind())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((Number) ((InitializableValue) this.hashCodeLazy).getValue()).intValue();
    }

    @Override
    public final String toString() {
        // Prints the serial name, then the indices 0 until elementCount joined with ", " inside
        // parentheses, each index formatted by ElementFormatter.
        return CollectionsKt.joinToString(RangesKt.until(0, this.elementCount), ", ", StringBuilderFactory.appendPrefix(new StringBuilder(), this.serialName, '('), ")", new ElementFormatter(this), 24);
    }

    @Override
    public final Set getElementNames() {
        return ((Map) this.nameIndices).keySet();
    }

    /**
     * Fills the next slot in order and clears its annotation list; the name-to-index map is only
     * built when slot elementCount - 1 is written.
     */
    public final void addElement(String name, boolean z) {
        int i = this.elementIndex + 1;
        this.elementIndex = i;
        String[] strArr = this.elementNames;
        strArr[i] = name;
        this.elementOptional[i] = z;
        this.elementAnnotations[i] = null;
        // Example: with elementCount 3, the third call writes slot 2 and builds {a=0, b=1, c=2};
        // with elementCount 0 no call reaches this and nameIndices stays empty.
        if (i == this.elementCount - 1) {
            HashMap hashMap = new HashMap();
            // A duplicate name keeps its later index, because put overwrites the earlier entry.
            for (int i2 = 0; i2 < strArr.length; i2++) {
                hashMap.put(strArr[i2], Integer.valueOf(i2));
            }
            this.nameIndices = hashMap;
        }
    }
}
