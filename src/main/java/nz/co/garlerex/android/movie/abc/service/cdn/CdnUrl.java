/*
 * Assembles an image address from a base, a path and a URI-encoded identifier, adding the optional
 * query and, once setSize has given two positive dimensions, width and height parameters.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import android.net.Uri;

/**
 * An image address on the CDN: base, media entity path and identifier, with an optional query
 * and the size the image is wanted at.
 */
public class CdnUrl {
    private final String baseUrl;
    private final String path;
    private final String identifier;
    private final String query;
    /**
     * Both stay 0 until setSize; setSize returns this so it can be chained.
     */
    private int width;
    private int height;

    public CdnUrl(String baseUrl, String path, String identifier) {
        this(baseUrl, path, identifier, null);
    }

    public CdnUrl(String baseUrl, String path, String identifier, String query) {
        this.baseUrl = baseUrl;
        this.path = path;
        this.identifier = identifier;
        this.query = query;
    }

    public CdnUrl setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public String toString() {
        // A null base counts as "".
        StringBuilder url = new StringBuilder(baseUrl == null ? "" : baseUrl).append(path);
        if (identifier != null) {
            // Uri.encode percent-encodes the identifier, so characters such as spaces or "/" in it
            // stay inside the path segment.
            url.append(Uri.encode(identifier));
        }
        // "?" goes before the first parameter and "&" before any later one: query "a=1" with size
        // 300 by 200 gives "?a=1&width=300&height=200", and no query gives
        // "?width=300&height=200".
        String separator = "?";
        if (query != null && !query.isEmpty()) {
            url.append(separator).append(query);
            separator = "&";
        }
        // Both sizes must be positive; if either is 0, no size parameters are added.
        if (width > 0 && height > 0) {
            url.append(separator).append("width=").append(width).append("&height=").append(height);
        }
        return url.toString();
    }
}
