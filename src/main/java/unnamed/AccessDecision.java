/*
 * Enumerates four access decisions, from allowing, through indecisive, to two kinds of blocking.
 */
package unnamed;

public enum AccessDecision {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
