/*
 * Stand-in for AppLovin MAX mediation (an ad service, not rebuilt): why a load or a show failed.
 */
package com.applovin.mediation;

public interface MaxError {
}
