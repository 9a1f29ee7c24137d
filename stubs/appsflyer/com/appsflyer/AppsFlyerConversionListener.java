/*
 * Stand-in for AppsFlyer's attribution SDK (an ad-attribution service, not rebuilt here): the
 * conversion listener the app implements. Called members only.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
