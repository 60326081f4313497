/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): why an ad failed.
 */
package com.facebook.ads;

public interface AdError {
    int getErrorCode();

    String getErrorMessage();
}
