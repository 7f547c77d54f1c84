// Stand-in for the ads SDK's mediation adapter base.
package com.google.ads.mediation;

/**
 * Declares no members, unlike the ads SDK's adapter base.
 */
public abstract class AbstractAdViewAdapter {
}
