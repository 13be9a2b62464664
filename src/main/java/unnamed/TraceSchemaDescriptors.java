/*
 * At class load, builds five Builder stages tagged 1 to 5, each wrapped as an ErrorTarget property
 * that Util.nextBuilder turns into the next stage, and passes the last property to
 * Util.finishDescriptor. handle never returns normally because it throws the result of
 * Util.unsupported.
 */
package unnamed;

public final class TraceSchemaDescriptors implements ErrorHandler {
  public static final TraceSchemaDescriptors INSTANCE = new TraceSchemaDescriptors();

  static {
    Builder builder = new Builder();
    builder.tag = 1;
    Builder descriptorBuilder = Util.nextBuilder(
        Util.targetProperty(ErrorTarget.class, builder.build()));
    descriptorBuilder.tag = 2;
    Builder tag3Builder = Util.nextBuilder(
        Util.targetProperty(ErrorTarget.class, descriptorBuilder.build()));
    tag3Builder.tag = 3;
    Builder tag4Builder = Util.nextBuilder(
        Util.targetProperty(ErrorTarget.class, tag3Builder.build()));
    tag4Builder.tag = 4;
    Builder tag5Builder = Util.nextBuilder(
        Util.targetProperty(ErrorTarget.class, tag4Builder.build()));
    tag5Builder.tag = 5;
    ErrorTarget messageType3 = Util.targetProperty(
        ErrorTarget.class, tag5Builder.build());
    Util.finishDescriptor(messageType3);
  }

  @Override
  public final void handle(Object t, Object dst) {
    throw Util.unsupported(t);
  }
}
