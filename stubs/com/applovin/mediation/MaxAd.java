/*
 * Stand-in for AppLovin MAX mediation (an ad service, not rebuilt): a served ad, known by its ad unit.
 */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
