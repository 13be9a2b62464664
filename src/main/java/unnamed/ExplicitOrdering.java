package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * An ordering that compares values by their rank in a fixed map. Comparing a value that has no
 * rank throws.
 */
public final class ExplicitOrdering extends Ordering implements Serializable {
  private static final long serialVersionUID = 0L;
  final RankMap rankMap;

  private int rank(Object value) {
    Integer rank = (Integer) rankMap.get(value);
    if (rank == null) {
      throw new UnorderableException(value);
    }
    return rank;
  }

  @Override
  public int compare(Object left, Object right) {
    return rank(left) - rank(right);
  }

  
  public ExplicitOrdering(RankMap rm) {
	  rankMap = rm;
  }
  
  
  @Override
  public boolean equals(Object object) {
    if (object instanceof ExplicitOrdering) {
      ExplicitOrdering that = (ExplicitOrdering) object;
      return this.rankMap.equals(that.rankMap);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return rankMap.hashCode();
  }

  @Override
  public String toString() {
    return "Ordering.explicit(" + rankMap.keySet() + ")";
  }

  public ExplicitOrdering(List<Object> valuesInOrder) {
	  this(rankMapOf(valuesInOrder));
  }

  // Ranks each value by its position in the list.
  private static RankMap rankMapOf(List<Object> valuesInOrder) {
	RankMap.Builder builder = new RankMap.Builder(valuesInOrder.size());
	int rank = 0;
	for (Object value : valuesInOrder) {
		builder.put(value, rank++);
	}
	return builder.build();
  }
    

}
