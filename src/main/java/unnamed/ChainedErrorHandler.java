/*
 * Error handler that throws whatever error Util.errorFor builds from the value and ignores the
 * context. Its static block builds tagged properties in a chain, where the builder for each tag
 * comes from the property made for the tag before it.
 */
package unnamed;

public final class ChainedErrorHandler
  implements ErrorHandler
{
  @Override
  public final void handle(Object value, Object context)
  {
    // Never returns normally, and the context argument is not read.
    throw Util.errorFor(value);
  }
  
  public static final ChainedErrorHandler INSTANCE = new ChainedErrorHandler();
  
  // Builds the tagged properties 1 through 8 in sequence.
  static
  {
    TagBuilder builder1 = new TagBuilder();
    builder1.tag = 1;
    TagBuilder builder2 = Util.nextTagBuilder(Util.property(TagProperty.class, builder1.build()));
    builder2.tag = 2;
    TagBuilder builder3 = Util.nextTagBuilder(Util.property(TagProperty.class, builder2.build()));
    builder3.tag = 3;
    TagBuilder builder4 = Util.nextTagBuilder(Util.property(TagProperty.class, builder3.build()));
    builder4.tag = 4;
    TagBuilder builder5 = Util.nextTagBuilder(Util.property(TagProperty.class, builder4.build()));
    builder5.tag = 5;
    TagBuilder builder6 = Util.nextTagBuilder(Util.property(TagProperty.class, builder5.build()));
    builder6.tag = 6;
    TagBuilder builder7 = Util.nextTagBuilder(Util.property(TagProperty.class, builder6.build()));
    builder7.tag = 7;
    TagBuilder builder8 = Util.nextTagBuilder(Util.property(TagProperty.class, builder7.build()));
    builder8.tag = 8;
    // Only the tag-8 property goes to finishProperty. The properties for tags 1 to 7 are passed
    // only to nextTagBuilder.
    Util.finishProperty(Util.property(TagProperty.class, builder8.build()));
  }
}
