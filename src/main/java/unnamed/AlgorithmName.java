/*
 * Wraps a non-null algorithm name with an optional requirement level, and bases equality, hashing
 * and the string form on the name alone. The shared NONE instance uses the name "none" with the
 * REQUIRED level.
 */
package unnamed;

import java.io.Serializable;

public class AlgorithmName implements Serializable {
    public static final AlgorithmName NONE;
    private final RequirementLevel requirement;
    public final String name;

    static {
        RequirementLevel requirementLevel = RequirementLevel.REQUIRED;
        NONE = new AlgorithmName("none", requirementLevel);
    }

    public AlgorithmName(String str, RequirementLevel requirementLevel) {
        if (str == null) {
            throw new IllegalArgumentException("The algorithm name must not be null");
        }
        this.name = str;
        this.requirement = requirementLevel;
    }

    private AlgorithmName(String str) {
        this(str, null);
    }

    /**
     * A null name gives null here instead of the constructor's exception. Any other name gets a
     * null requirement level through the private constructor.
     */
    public static AlgorithmName of(String str) {
        if (str == null) {
            return null;
        }
        return new AlgorithmName(str);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares through toString, which returns the name, so two instances that differ only in
        // requirement level are equal.
        return (obj instanceof AlgorithmName) && toString().equals(obj.toString());
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
