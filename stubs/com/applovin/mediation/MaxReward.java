/*
 * Stand-in for AppLovin MAX mediation (an ad service, not rebuilt): what a watched rewarded ad grants.
 */
package com.applovin.mediation;

public interface MaxReward {
}
