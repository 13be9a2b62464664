/*
 * Names the HTTP request methods callers can choose from.
 */
package unnamed;

public enum HttpMethod {
  GET, POST, DELETE
}
