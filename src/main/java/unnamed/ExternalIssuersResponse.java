package unnamed;

import java.util.List;

/**
 * The sign-on issuers that the loyalty service accepts, by name.
 */
public final class ExternalIssuersResponse {
    public List<IssuerType> externalIssuers;
}
