/*
 * Receives AppsFlyer attribution callbacks and turns them into EventBus posts. On conversion
 * success it reports the map size and builds a SendAppsFlyerReq in BaseApplication.appsFlyerReq.
 * That request holds fixed package and version strings, the device id, the signed-in user's id and
 * campaign fields from the map. It also sets BaseApplication.channelId to the media source and
 * posts a sticky UploadAppsFlyerDataEvent. The failure callbacks, and any exception while building
 * the request, post an UploadAppsFlyerErrorEvent naming the stage and the message;
 * open-attribution data is only logged.
 */
package app.ui.base;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import logging.Logger2;

import kotlin.Result;
import kotlin.ResultKt;

import app.billing.UserManager;

import util.DeviceIdUtils;
import util.ParamParser;

import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.event.UploadAppsFlyerDataEvent;
import vip.weixiang.bean.event.UploadAppsFlyerErrorEvent;
import vip.weixiang.bean.req.SendAppsFlyerReq;

public final class AppsFlyerListener implements AppsFlyerConversionListener {

    @Override
    public final void onConversionDataSuccess(Map<String, Object> data) {
        Object result;
        try {
            // This event is posted even when data is null; question is then left unset, and only
            // the event name shows the callback ran.
            UploadAppsFlyerErrorEvent uploadAppsFlyerErrorEvent = new UploadAppsFlyerErrorEvent();
            uploadAppsFlyerErrorEvent.setEvent("onConversionDataSuccess");
            if (data != null) {
                uploadAppsFlyerErrorEvent.setQuestion(String.valueOf(data.size()));
            }
            EventBus.getDefault().post(uploadAppsFlyerErrorEvent);
            if (data != null) {
                for (String str : data.keySet()) {
                    Logger2.log("attribute: " + str + " = " + data.get(str));
                }
                SendAppsFlyerReq appsFlyerReq = new SendAppsFlyerReq();
                // Each later step re-reads this shared static field and skips its setter if the
                // field is null at that moment.
                BaseApplication.appsFlyerReq = appsFlyerReq;
                appsFlyerReq.setPkg("com.example.messenger");
                SendAppsFlyerReq appsFlyerReq2 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq2 != null) {
                    appsFlyerReq2.setVer("1.0.7");
                }
                SendAppsFlyerReq appsFlyerReq3 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq3 != null) {
                    appsFlyerReq3.setDeviceId(DeviceIdUtils.getDeviceId());
                }
                UserManager userManager = UserManager.Holder.INSTANCE;
                // userId is set only when a user object is present; otherwise it is left unset.
                if (userManager.getUser() != null) {
                    SendAppsFlyerReq appsFlyerReq4 = BaseApplication.appsFlyerReq;
                    if (appsFlyerReq4 != null) {
                        appsFlyerReq4.setUserId(userManager.getUserId());
                    }
                }
                // Chained assignment: channelId and the utm source both take media_source
                // unparsed, and both may be null. A non-String value in any of these lookups
                // throws ClassCastException, which is caught below and reported as sendFail.
                String mediaSource = BaseApplication.channelId = (String) data.get("media_source");
                SendAppsFlyerReq appsFlyerReq5 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq5 != null) {
                    appsFlyerReq5.setUtmSource(mediaSource);
                }
                SendAppsFlyerReq appsFlyerReq6 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq6 != null) {
                    // Unlike media_source, each of the remaining campaign fields passes through
                    // ParamParser.parse before it is stored.
                    appsFlyerReq6.setAdgroupId(ParamParser.parse((String) data.get("adgroup_id")));
                }
                SendAppsFlyerReq appsFlyerReq7 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq7 != null) {
                    appsFlyerReq7.setAdset(ParamParser.parse((String) data.get("adset")));
                }
                SendAppsFlyerReq appsFlyerReq8 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq8 != null) {
                    appsFlyerReq8.setAdsetId(ParamParser.parse((String) data.get("adset_id")));
                }
                SendAppsFlyerReq appsFlyerReq9 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq9 != null) {
                    appsFlyerReq9.setAfStatus(ParamParser.parse((String) data.get("af_status")));
                }
                SendAppsFlyerReq appsFlyerReq10 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq10 != null) {
                    appsFlyerReq10.setAgency(ParamParser.parse((String) data.get("agency")));
                }
                SendAppsFlyerReq appsFlyerReq11 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq11 != null) {
                    appsFlyerReq11.setAfChannel(ParamParser.parse((String) data.get("af_channel")));
                }
                SendAppsFlyerReq appsFlyerReq12 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq12 != null) {
                    appsFlyerReq12.setCampaign(ParamParser.parse((String) data.get("campaign")));
                }
                SendAppsFlyerReq appsFlyerReq13 = BaseApplication.appsFlyerReq;
                if (appsFlyerReq13 != null) {
                    appsFlyerReq13.setCampaignId(ParamParser.parse((String) data.get("campaign_id")));
                }
                // Sticky post, so a subscriber that registers after this callback still receives
                // the latest event.
                EventBus.getDefault().postSticky(new UploadAppsFlyerDataEvent());
                result = Unit.INSTANCE;
            } else {
                // A null map gives a null result, which is not a Failure, so no sendFail event
                // follows.
                result = null;
            }
        } catch (Throwable e) {
            // Any throwable, errors included, is wrapped as a Kotlin Result.Failure instead of
            // being rethrown.
            result = ResultKt.createFailure(e);
        }
        // Only a Failure yields an exception; Unit or null give null, and the method then ends
        // without posting.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            UploadAppsFlyerErrorEvent uploadAppsFlyerErrorEvent2 = new UploadAppsFlyerErrorEvent();
            uploadAppsFlyerErrorEvent2.setEvent("sendFail");
            // getMessage may return null, and question then stays null.
            uploadAppsFlyerErrorEvent2.setQuestion(failure.getMessage());
            EventBus.getDefault().post(uploadAppsFlyerErrorEvent2);
        }
    }
    @Override
    public final void onConversionDataFail(String error) {
        Log.d("wcmx", "onConversionDataFail: ");
        Logger2.log("error getting conversion data: " + error);
        UploadAppsFlyerErrorEvent uploadAppsFlyerErrorEvent = new UploadAppsFlyerErrorEvent();
        uploadAppsFlyerErrorEvent.setEvent("onConversionDataFail");
        uploadAppsFlyerErrorEvent.setQuestion(error);
        EventBus.getDefault().post(uploadAppsFlyerErrorEvent);
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> data) {
        // Attributes are only logged here; nothing is posted, unlike the other callbacks.
        if (data != null) {
            for (String str : data.keySet()) {
                Logger2.log("attribute: " + str + " = " + data.get(str));
            }
        }
    }

    @Override
    public final void onAttributionFailure(String error) {
        Logger2.log("error onAttributionFailure: " + error);
        UploadAppsFlyerErrorEvent uploadAppsFlyerErrorEvent = new UploadAppsFlyerErrorEvent();
        uploadAppsFlyerErrorEvent.setEvent("onAttributionFailure");
        uploadAppsFlyerErrorEvent.setQuestion(error);
        EventBus.getDefault().post(uploadAppsFlyerErrorEvent);
    }
}
