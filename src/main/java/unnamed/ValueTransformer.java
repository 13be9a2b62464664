package unnamed;

/**
 * Maps one target object to a TransformResult.
 */
public interface ValueTransformer
{
	TransformResult transform(Object target);
}
