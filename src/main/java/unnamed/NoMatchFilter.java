/*
 * Filter that rejects every value, whatever the options. Its factory ignores the data source and
 * always returns the one shared instance.
 */
package unnamed;

public class NoMatchFilter implements Filter
{
  public static final NoMatchFilter INSTANCE = new NoMatchFilter();

  @Override
  public final boolean matches(Object value, Options options)
  {
    return false;
  }

  public static class NoMatchFilterFactory implements FilterFactory
  {
    @Override
    public final Filter create(DataSource dataSource)
    {
      return NoMatchFilter.INSTANCE;
    }
  }

  public static final NoMatchFilterFactory FACTORY = new NoMatchFilterFactory();
}
