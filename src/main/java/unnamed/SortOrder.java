package unnamed;

/** Defines the order in which items are sorted. */
public enum SortOrder{

  /**
   * Ascending order.
   *
   */
  ASCENDING,

  /**
   * Descending order.
   *
   */
  DESCENDING
}
