/*
 * Holds a pair of Invokable factories. Either one can fall back to its shared Default factory
 * instance.
 */
package unnamed;

public final class EditorFactories
{
  public final Invokable channelEditorFactory;
  public final Invokable contactEditorFactory;
  
  public EditorFactories()
  {
    // Mask 3 sets both bits, so both factories take their defaults and the null arguments are
    // ignored.
    this(null, null, 3, null);
  }
  
  public EditorFactories(Invokable contactEditorFactory, Invokable channelEditorFactory)
  {
    this.contactEditorFactory = contactEditorFactory;
    this.channelEditorFactory = channelEditorFactory;
  }
  
  // Bits set in the mask select the default factory for that argument.
  public EditorFactories(Invokable contactEditorFactory, Invokable channelEditorFactory, int defaultsMask, ConstructorMarker marker)
  {
    // For example, mask 2 keeps the given first factory and replaces only the second with
    // DefaultChannelEditorFactory.INSTANCE.
    this((defaultsMask & 1) != 0 ? DefaultContactEditorFactory.INSTANCE : contactEditorFactory, (defaultsMask & 2) != 0 ? DefaultChannelEditorFactory.INSTANCE : channelEditorFactory);
  }
}
