/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): an ad, as its listeners see it.
 */
package com.facebook.ads;

public interface Ad {
}
