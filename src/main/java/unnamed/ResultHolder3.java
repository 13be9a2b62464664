package unnamed;

/**
 * Concrete ResultHandler that declares no members of its own.
 */
public class ResultHolder3 implements ResultHandler {}
