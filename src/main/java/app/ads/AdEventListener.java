/*
 * Ad event listener with three behaviours chosen by kind. For kind 0 or 1 it clears MainActivity's
 * stored interstitial or rewarded ad when a() or c() fires. For kind 2 it forwards a() and e() to
 * its target's g() and t().
 */
package app.ads;

import R0.s_2;

import c1.q_2;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.At;
import com.rpgmaker.game.MainActivity;

public final class AdEventListener extends s_2 {
    public final int kind;
    public final Object target;

    /**
     * Kind 2 stores the given listener as its target; the adapter argument is not kept.
     */
    public AdEventListener(AbstractAdViewAdapter abstractAdViewAdapter, q_2 adListener) {
        this.kind = 2;
        this.target = adListener;
    }

    private final void onAdClosed() {
    }

    private final void onAdImpression() {
    }

    public AdEventListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.target = mainActivity;
    }

    /**
     * Once the field is null, a later admob request finds no ad to show until a new load stores
     * one.
     */
    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.target).interstitialAd = null;
                return;
            case 1:
                ((MainActivity) this.target).rewardAd = null;
                return;
            default:
                ((At) this.target).g();
                return;
        }
    }

    @Override
    public void c(R0.a_2 adError) {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.target).interstitialAd = null;
                return;
            case 1:
                ((MainActivity) this.target).rewardAd = null;
                return;
            default:
        }
    }

    /**
     * Kinds 0 and 1 ignore e().
     */
    @Override
    public final void e() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                ((At) this.target).t();
                return;
        }
    }
}
