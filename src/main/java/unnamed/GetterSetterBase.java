/*
 * Abstract base that forwards each of its three constructor shapes to ReferenceBase and requires
 * subclasses to supply both a PropertyGetter and a PropertySetter.
 */
package unnamed;

public abstract class GetterSetterBase extends ReferenceBase
{
	public GetterSetterBase(final Object px)
	{ super(px); }
	public GetterSetterBase(final Object px, final Class owner, final String name, final String signature, final int flags)
	{ super(px, owner, name, signature, flags); }
	public GetterSetterBase()
	{
		super();
	}

	@Override
	public abstract PropertyGetter getPropertyGetter();

	public abstract PropertySetter getPropertySetter();
}
