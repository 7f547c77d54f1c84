/*
 * An immutable record whose fields are all final; RouteRegistry keeps a list of these.
 */
package webassets;

// A host and path prefix whose requests a responder answers, and whether http:// is allowed.
public final class UrlRoute {
    public final boolean httpEnabled;
    public final String authority;
    public final String pathPrefix;
    public final RouteResponder responder;

    public UrlRoute(String authority, String pathPrefix, RouteResponder responder) {
        // Always false: this only constructor sets httpEnabled to false.
        this.httpEnabled = false;
        this.authority = authority;
        this.pathPrefix = pathPrefix;
        this.responder = responder;
    }
}
