/*
 * Gives InputStreams from the context's assets or, through a looked-up identifier, from its
 * resources.
 */
package loaders;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

// Opens the app's files: an asset by its path, a resource by `type/name.ext`.
public final class AssetReader {
    public final Context context;
    public final boolean flag;

    public AssetReader(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    public InputStream openAsset(String path) throws IOException {
        return context.getAssets().open(path);
    }

    public InputStream openResource(String path) {
        int slash = path.indexOf('/');
        int dot = path.lastIndexOf('.');
        // For raw/theme.ogg, slash 3 and dot 9 give the name theme; a dot before the slash, or no
        // dot at all, takes the name to the end.
        String name = path.substring(slash + 1, dot < slash ? path.length() : dot);
        Resources resources = context.getResources();
        // The type is the text before the slash; an unknown name gives id 0, which openRawResource
        // rejects.
        int id = resources.getIdentifier(name, path.substring(0, Math.max(slash, 0)), context.getPackageName());
        return resources.openRawResource(id);
    }
}
