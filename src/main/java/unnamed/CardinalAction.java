/*
 * Defines a fixed set of named AlgorithmName values, each tagged with a required, optional or
 * recommended RequirementLevel, and looks them up by name. The static block builds every instance
 * once, the public constants and the private fields alike. forName compares the given name with
 * each instance in a fixed order and falls back to creating an untagged instance.
 */
package unnamed;

public final class CardinalAction extends AlgorithmName {

    /**
     * Marked deprecated, yet still built in the static block and still matched by forName like the
     * rest.
     */
    @Deprecated
    public static final CardinalAction LEGACY_REQUIRED;

    @Deprecated
    public static final CardinalAction LEGACY_OPTIONAL;

    public static final CardinalAction OPTIONAL_FIRST;

    public static final CardinalAction OPTIONAL_SECOND;

    public static final CardinalAction OPTIONAL_THIRD;

    public static final CardinalAction DIR;

    static {
        // These assignments to the private fields work even though the fields are declared further
        // down. Those fields must keep having no initializer: an initializer written after this
        // block would run later and overwrite the value set here.
        LEGACY_REQUIRED = new CardinalAction("", RequirementLevel.REQUIRED);
        RequirementLevel optional = RequirementLevel.OPTIONAL;
        LEGACY_OPTIONAL = new CardinalAction("", optional);
        OPTIONAL_FIRST = new CardinalAction("", optional);
        OPTIONAL_SECOND = new CardinalAction("", optional);
        OPTIONAL_THIRD = new CardinalAction("", optional);
        RequirementLevel recommended = RequirementLevel.RECOMMENDED;
        recommendedFirst = new CardinalAction("", recommended);
        optionalFourth = new CardinalAction("", optional);
        recommendedSecond = new CardinalAction("", recommended);
        DIR = new CardinalAction("dir", recommended);
        recommendedThird = new CardinalAction("", recommended);
        recommendedFourth = new CardinalAction("", recommended);
        optionalFifth = new CardinalAction("", optional);
        recommendedFifth = new CardinalAction("", recommended);
        optionalSixth = new CardinalAction("", optional);
        optionalSeventh = new CardinalAction("", optional);
        optionalEighth = new CardinalAction("", optional);
        optionalNinth = new CardinalAction("", optional);
        optionalTenth = new CardinalAction("", optional);
        optionalEleventh = new CardinalAction("", optional);
        optionalTwelfth = new CardinalAction("", optional);
        optionalThirteenth = new CardinalAction("", optional);
        optionalFourteenth = new CardinalAction("", optional);
        optionalFifteenth = new CardinalAction("", optional);
    }

    // Returns the known instance with this name, or a new one without a requirement level.
    public static CardinalAction forName(String str) {
        // The comparisons run in the order written, so when two instances share a name, the first
        // one in the chain wins and the later one is never returned. An unmatched name yields a
        // fresh instance on each call, so two such results are not the same object. A null name
        // throws NullPointerException from equals.
        CardinalAction legacyRequired = LEGACY_REQUIRED;
        return str.equals(legacyRequired.name) ? legacyRequired : str.equals(LEGACY_OPTIONAL.name) ? LEGACY_OPTIONAL : str.equals(OPTIONAL_FIRST.name) ? OPTIONAL_FIRST : str.equals(OPTIONAL_SECOND.name) ? OPTIONAL_SECOND : str.equals(OPTIONAL_THIRD.name) ? OPTIONAL_THIRD : str.equals(recommendedFirst.name) ? recommendedFirst : str.equals(optionalFourth.name) ? optionalFourth : str.equals(recommendedSecond.name) ? recommendedSecond : str.equals(DIR.name) ? DIR : str.equals(recommendedThird.name) ? recommendedThird : str.equals(recommendedFourth.name) ? recommendedFourth : str.equals(optionalFifth.name) ? optionalFifth : str.equals(recommendedFifth.name) ? recommendedFifth : str.equals(optionalSixth.name) ? optionalSixth : str.equals(optionalSeventh.name) ? optionalSeventh : str.equals(optionalEighth.name) ? optionalEighth : str.equals(optionalNinth.name) ? optionalNinth : str.equals(optionalTenth.name) ? optionalTenth : str.equals(optionalEleventh.name) ? optionalEleventh : str.equals(optionalTwelfth.name) ? optionalTwelfth : str.equals(optionalThirteenth.name) ? optionalThirteenth : str.equals(optionalFourteenth.name) ? optionalFourteenth : str.equals(optionalFifteenth.name) ? optionalFifteenth : new CardinalAction(str);
    }

    /**
     * The private instances can be reached from outside only through forName, never as constants.
     */
    private static CardinalAction recommendedFirst;

    private static CardinalAction optionalFourth;

    private static CardinalAction recommendedSecond;

    private static CardinalAction recommendedThird;

    private static CardinalAction recommendedFourth;

    private static CardinalAction optionalFifth;

    private static CardinalAction recommendedFifth;

    private static CardinalAction optionalSixth;

    private static CardinalAction optionalSeventh;

    private static CardinalAction optionalEighth;

    private static CardinalAction optionalNinth;

    private static CardinalAction optionalTenth;

    private static CardinalAction optionalEleventh;

    private static CardinalAction optionalTwelfth;

    private static CardinalAction optionalThirteenth;

    private static CardinalAction optionalFourteenth;

    private static CardinalAction optionalFifteenth;

    /**
     * Only forName uses this constructor, for unknown names, and it passes a null requirement
     * level.
     */
    private CardinalAction(String str) {
        super(str, null);
    }

    private CardinalAction(String str, RequirementLevel requirementLevel) {
        super(str, requirementLevel);
    }
}
