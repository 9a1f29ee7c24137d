/*
 * Creates one CallRepository when the class initializes and shares it as a static constant.
 */
package app.ui.binding;

import org.jetbrains.annotations.NotNull;

import app.upload.CallRepository;

public final class DispatcherHolder {
  @NotNull
  public static final CallRepository DISPATCHER;

  static {
    DISPATCHER = new CallRepository();
  }
}
