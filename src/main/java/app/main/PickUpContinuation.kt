/*
 * Suspending pick-up call that sends only the event's req to VideoCallApi.
 */
package app.main

import api.VideoCallApi
import app.ui.base.ApiServiceFactory
import vip.weixiang.bean.event.TelephoneMessagePickUpEvent

suspend fun pickUp(event: TelephoneMessagePickUpEvent) = ApiServiceFactory.createService(VideoCallApi::class.java)
    .pickUp(event.req)
