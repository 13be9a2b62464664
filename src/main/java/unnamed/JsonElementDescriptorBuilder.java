/*
 * Descriptor-building callback that registers five named elements, one per kind of JSON element,
 * each tied to a provider singleton whose invoke returns the matching serializer's descriptor.
 */
package unnamed;

public final class JsonElementDescriptorBuilder extends LambdaBase implements Function1 {

    public static final JsonElementDescriptorBuilder INSTANCE = new JsonElementDescriptorBuilder();

    public JsonElementDescriptorBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object serialDescriptor) {
        // Casts its argument to DescriptorBuilder; the answer is always UnitValue.INSTANCE because
        // the work is done as a side effect on the builder.
        invoke((DescriptorBuilder) serialDescriptor);
        return UnitValue.INSTANCE;
    }

    public final void invoke(DescriptorBuilder builder) {
        PrimitiveDescriptorProvider primitiveDescriptorProvider;
        NullDescriptorProvider nullDescriptorProvider;
        LiteralDescriptorProvider literalDescriptorProvider;
        ObjectDescriptorProvider objectDescriptorProvider;
        ArrayDescriptorProvider arrayDescriptorProvider;
        Checks.notNullParameter(builder, "$this$buildSerialDescriptor");
        primitiveDescriptorProvider = PrimitiveDescriptorProvider.INSTANCE;
        // Each element wraps the provider itself rather than its descriptor, so no serializer's
        // static descriptor field is read while this method runs.
        DescriptorBuilder.addElement(builder, "JsonPrimitive", new DeferredDescriptor(primitiveDescriptorProvider));
        nullDescriptorProvider = NullDescriptorProvider.INSTANCE;
        DescriptorBuilder.addElement(builder, "JsonNull", new DeferredDescriptor(nullDescriptorProvider));
        literalDescriptorProvider = LiteralDescriptorProvider.INSTANCE;
        DescriptorBuilder.addElement(builder, "JsonLiteral", new DeferredDescriptor(literalDescriptorProvider));
        objectDescriptorProvider = ObjectDescriptorProvider.INSTANCE;
        DescriptorBuilder.addElement(builder, "JsonObject", new DeferredDescriptor(objectDescriptorProvider));
        arrayDescriptorProvider = ArrayDescriptorProvider.INSTANCE;
        // The calls run in fixed order, primitive, null, literal, object, array, which is the
        // order the builder receives them.
        DescriptorBuilder.addElement(builder, "JsonArray", new DeferredDescriptor(arrayDescriptorProvider));
    }
}
