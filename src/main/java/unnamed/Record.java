/*
 * Immutable value holding a required identifier and optional overrides, with equality, hashing and
 * text form over both.
 */
package unnamed;

/**
 * Record with an identifier and its overrides.
 */
public final class Record {

	public final String identifier;

	public final RecordOverrides overrides;

	public Record(String identifier, RecordOverrides overrides) {
		Checks.checkParameterNotNull(identifier, "identifier");
		this.identifier = identifier;
		// Overrides may be null; equals and hashCode both accept that.
		this.overrides = overrides;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Record)) return false;
		Record that = (Record) o;
		if (!Checks.areEqual(identifier, that.identifier)) return false;
		if (!Checks.areEqual(overrides, that.overrides)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = identifier.hashCode() * 31;
		// Null overrides add 0, so the hash is just 31 times the identifier's hash.
		result = result + (overrides != null ? overrides.hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		return "Record(identifier=" + identifier + ", overrides=" + overrides + ')';
	}

}
