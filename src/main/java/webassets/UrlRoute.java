package webassets;

// A host and path prefix whose requests a responder answers; `a` tells whether http:// is allowed.
public final class UrlRoute {
    public final boolean a;
    public final String b;
    public final String c;
    public final RouteResponder d;

    public UrlRoute(String authority, String pathPrefix, RouteResponder responder) {
        this.a = false;
        this.b = authority;
        this.c = pathPrefix;
        this.d = responder;
    }
}
