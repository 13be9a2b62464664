package unnamed;

public interface ValueMatcher2 {
    boolean matches(int value);
}
