/*
 * Shared factory that, on each invoke, builds a new ContactEditorImpl from the config read through
 * UAirship.h().i, paired with that config's backingStore.
 */
package unnamed;

import com.urbanairship.UAirship;

public final class DefaultChannelEditorFactory
  extends LambdaBase
  implements Invokable
{
  public static final DefaultChannelEditorFactory INSTANCE = new DefaultChannelEditorFactory();
  
  public DefaultChannelEditorFactory()
  {
    super(0);
  }
  
  @Override
  public final ContactEditor invoke()
  {
    AirshipConfig config = UAirship.h().i;
    return new ContactEditorImpl(config, config.backingStore);
  }
}
