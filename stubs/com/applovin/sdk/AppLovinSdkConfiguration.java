/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): what a finished SDK start hands its listener.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
