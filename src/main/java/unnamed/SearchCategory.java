package unnamed;

/** What a remembered search was made for. */
public enum SearchCategory {
    Concession
}
