/*
 * Holds one response as an immutable value: a status code, a decoded result, the raw body text and
 * a header map. Equality, hashing and toString cover all four fields. The shorter constructors
 * fill in omitted arguments by passing a bitmask to the marker constructor, which picks a null
 * body or a new map from MapDefaults.create().
 */
package unnamed;

import java.util.Map;

public final class ApiResponse {

    public final int status;

    public final Object result;

    public final String body;

    public final Map headers;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ApiResponse)) {
            return false;
        } else {
            ApiResponse other = (ApiResponse)o;
            if (this.status != other.status) {
                return false;
            } else if (!Checks.areEqual(this.result, other.result)) {
                return false;
            } else if (!Checks.areEqual(this.body, other.body)) {
                return false;
            } else {
                return Checks.areEqual(this.headers, other.headers);
            }
        }
    }

    public int hashCode() {
        int partial = Integer.hashCode(this.status);
        int combined = (partial * 31 + (this.result == null ? 0 : this.result.hashCode())) * 31;
        partial = this.body == null ? 0 : this.body.hashCode();
        // headers needs no null guard here because each constructor path ends in the four-argument
        // one, which runs headers through checkNotNullParameter.
        return (combined + partial) * 31 + this.headers.hashCode();
    }

    public String toString() {
        return "Response(status=" + this.status + ", result=" + this.result + ", body=" + this.body + ", headers=" + this.headers + ')';
    }

    public ApiResponse(int status, Object result, String body, Map<String, String> headers) {
        Checks.checkNotNullParameter(headers, "headers");
        this.status = status;
        this.result = result;
        this.body = body;
        this.headers = headers;
    }

    // Bits 4 and 8 of the mask select the defaults for body and headers
    public ApiResponse(int status, Object result, String body, Map headers, int mask, SyntheticDefaultsMarker marker) {
        // The marker argument is ignored; with mask 12 both bits are set, so any passed body and
        // headers are replaced.
        this(status, result, (mask & 4) != 0 ? null : body, (mask & 8) != 0 ? MapDefaults.create() : headers);
    }

    public ApiResponse(int status, Object result, String body) {
        // Mask 8 sets only the headers bit, so the given body is kept.
        this(status, result, body, (Map)null, 8, (SyntheticDefaultsMarker)null);
    }

    public ApiResponse(int status, Object result) {
        // Mask 12 is 4 | 8, so body becomes null and headers a new map.
        this(status, result, (String)null, (Map)null, 12, (SyntheticDefaultsMarker)null);
    }
}
