/*
 * Immutable value pairing two non-null strings, an identifier and a location, with equality,
 * hashing and text form all based on both.
 */
package unnamed;

/**
 * Channel with its identifier and location.
 */
public final class Channel {

	public final String identifier;

	public final String location;

	public Channel(String identifier, String location) {
		Checks.checkParameterNotNull(identifier, "identifier");
		Checks.checkParameterNotNull(location, "location");
		this.identifier = identifier;
		this.location = location;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Channel)) return false;
		Channel that = (Channel) o;
		if (!Checks.areEqual(this.identifier, that.identifier)) return false;
		if (!Checks.areEqual(location, that.location)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Combines as 31 * identifier hash + location hash; for hashes 2 and 5 that gives 67, and
		// large values wrap in int arithmetic.
		int result = identifier.hashCode() * 31;
		result = result + location.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		// Produces text such as "Channel(identifier=a, location=b)".
		return TextBuilders.appendAndClose(new StringBuilder("Channel(identifier=").append(identifier).append(", location="), location, ')');
	}

}
