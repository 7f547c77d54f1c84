/*
 * Passes an earned reward into the page: the amount and the uri's varld parameter become the
 * arguments of a Showeditdialog script run in the activity's rpgwebview.
 */
package callbacks;

import android.net.Uri;

import app.ads.JsResultCallback;

import com.rpgmaker.game.MainActivity;

// Hands a rewarded ad's earned reward to the page, through the hook the edit dialog uses.
public final class RewardCallback implements R0.RewardListener {
    public final MainActivity activity;
    public final int kind;
    public final Uri uri;

    public RewardCallback(MainActivity activity, int kind, Uri uri) {
        this.activity = activity;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public void onUserEarnedReward(int amount) {
        // For amount 1 and varld V, the script is javascript:Showeditdialog(1,'V').
        activity.rpgwebview.evaluateJavascript("javascript:Showeditdialog(" + amount + ",'"
                + uri.getQueryParameter("varld") + "')", new JsResultCallback(0));
    }
}
