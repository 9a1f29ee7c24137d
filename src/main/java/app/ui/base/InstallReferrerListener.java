/*
 * Handles the Play Install Referrer setup callback. On an OK response it reads the referrer
 * details from the client. It stores them in BaseApplication.installRefererReq as an
 * InstallRefererReq: the referrer URL, the install version, and the click and install-begin
 * timestamps on both client and server clocks. Any other response code leaves that field as it
 * was. The connection is ended after every setup result, whether or not reading succeeded.
 */
package app.ui.base;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import vip.weixiang.base.BaseApplication;
import vip.weixiang.bean.req.InstallRefererReq;

import kotlin.ResultKt;

public final class InstallReferrerListener implements InstallReferrerStateListener{
    public final BaseApplication application;
    public final InstallReferrerClient client;



    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallReferrerClient client = this.client;
            try {
                ReferrerDetails installReferrer;
                // A null client yields no details, so nothing is stored.
                if (client != null) {
                    installReferrer = client.getInstallReferrer();
                } else {
                    installReferrer = null;
                }
                if (installReferrer != null) {
                    InstallRefererReq req = new InstallRefererReq();
                    req.setReferrerUrl(installReferrer.getInstallReferrer());
                    req.setInstallVersion(installReferrer.getInstallVersion());
                    req.setReferrerClickTime(installReferrer.getReferrerClickTimestampSeconds());
                    req.setReferrerClickServerTime(installReferrer.getReferrerClickTimestampServerSeconds());
                    req.setAppInstallTime(installReferrer.getInstallBeginTimestampSeconds());
                    req.setAppInstallServerTime(installReferrer.getInstallBeginTimestampServerSeconds());
                    BaseApplication.installRefererReq = req;
                }
            } catch (Throwable e) {
                // A failure while reading the referrer is wrapped and the wrapper discarded, so
                // nothing is stored and the method still reaches endConnection.
                ResultKt.createFailure(e);
            }
        }
        // Runs for every response code, closing the connection once setup has reported.
        if (this.client != null) {
            this.client.endConnection();
        }
    }

    /**
     * A disconnect is ignored; no reconnect is attempted.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    public InstallReferrerListener(BaseApplication application,
                     InstallReferrerClient client) {
        this.application = application;
        this.client = client;
    }
}
