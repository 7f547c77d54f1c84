/*
 * Keeps the caller's list reference as given, so later changes to that list show up in routes.
 */
package routing;

import java.util.List;

import webassets.UrlRoute;

// The routes that RpgWebViewClient serves the game's files through, tried in order.
public final class RouteRegistry {
    public final List<UrlRoute> routes;

    public RouteRegistry(List<UrlRoute> routes) {
        this.routes = routes;
    }
}
