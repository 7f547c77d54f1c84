// Stand-in for AppLovin's ad listener.
package com.applovin.mediation;

/**
 * Declares no callbacks, unlike AppLovin's MaxAdListener.
 */
public interface MaxAdListener {
}
