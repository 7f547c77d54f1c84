/*
 * handle opens path through source and wraps the stream in a WebResourceResponse.
 */
package webassets;

import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import loaders.AssetReader;

// Answers a route's request: kind 0 from the APK's assets, kind 1 from the app's resources.
public final class RouteResponder {
    public final int kind;
    /**
     * Not set by the constructor; it must be assigned before handle, or the NullPointerException
     * lands in the catch.
     */
    public AssetReader source;

    public RouteResponder(int kind) {
        this.kind = kind;
    }

    public WebResourceResponse handle(String path) {
        try {
            InputStream data = kind == 0 ? source.openAsset(path) : source.openResource(path);
            // The MIME type comes from the path's extension (e.g. index.html gives text/html) and
            // may be null; the encoding is left null.
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), null, data);
        } catch (IOException | RuntimeException e) {
            // what can't be opened answers with no type, encoding or data
            return new WebResourceResponse(null, null, null);
        }
    }
}
