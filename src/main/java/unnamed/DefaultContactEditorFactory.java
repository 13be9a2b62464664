/*
 * Shared factory that, on each invoke, builds a new ChannelEditor from the config read through
 * UAirship.h().r, paired with that config's store.
 */
package unnamed;

import com.urbanairship.UAirship;

public final class DefaultContactEditorFactory
  extends LambdaBase
  implements Invokable
{
  public static final DefaultContactEditorFactory INSTANCE = new DefaultContactEditorFactory();
  
  public DefaultContactEditorFactory()
  {
    super(0);
  }
  
  @Override
  public final ContactEditor invoke()
  {
    ChannelConfig config = UAirship.h().r;
    return new ChannelEditor(config, config.store);
  }
}
