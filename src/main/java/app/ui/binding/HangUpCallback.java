/*
 * Adapts a CallLogDeleter to a one-argument function. Given a call result, it records the result's
 * duration as the log's hang-up time and then passes the log on.
 */
package app.ui.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.billing.CallLogUploader.CallLogDeleter;
import kotlin.jvm.internal.Lambda;

import vip.weixiang.bean.repo.CallLog;
import vip.weixiang.bean.repo.CallResult;

public final class HangUpCallback extends Lambda<Unit> implements Function1<Object, Unit> {
  public final Function1<CallLog, Unit> callback;
  public final CallLog log;

  public HangUpCallback(CallLogDeleter callback, CallLog log) {
    super(1);
    this.callback = callback;
    this.log = log;
  }

  @Override
  public final Unit invoke(Object result) {
    // A non-CallResult argument throws ClassCastException. A null result skips the update, but the
    // callback still receives the log.
    CallResult _result = (CallResult) result;

    if (_result != null) {
      this.log.setHangUpTime(_result.getDuration());
    }

    this.callback.invoke(this.log);

    return Unit.INSTANCE;
  }
}
