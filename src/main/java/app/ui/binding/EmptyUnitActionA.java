/*
 * A zero-argument Kotlin function that does nothing and returns Unit; callers can share its single
 * INSTANCE.
 */
package app.ui.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyUnitActionA extends Lambda<Unit>  implements Function0<Unit> {
  public static final EmptyUnitActionA INSTANCE= new EmptyUnitActionA();

  public EmptyUnitActionA() {
    super(0);
  }

  @Override // kotlin.jvm.functions.Function0
  public final Unit invoke() {
    return Unit.INSTANCE;
  }
}
