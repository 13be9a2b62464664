package unnamed;

public interface FeatureFlagSource extends FlagSource {
}
