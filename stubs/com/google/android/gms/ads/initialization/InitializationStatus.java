// Stand-in for the Google Mobile Ads SDK (not served by the registries here; an ad service is not rebuilt).
package com.google.android.gms.ads.initialization;

/**
 * Has no adapter status map, unlike the SDK.
 */
public interface InitializationStatus {
}
