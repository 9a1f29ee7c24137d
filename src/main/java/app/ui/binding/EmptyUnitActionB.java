/*
 * A no-op zero-argument function whose invoke just returns Unit, available through one static
 * INSTANCE.
 */
package app.ui.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyUnitActionB extends Lambda<Unit>  implements Function0<Unit> {
  public static final EmptyUnitActionB INSTANCE= new EmptyUnitActionB();

  public EmptyUnitActionB() {
    super(0);
  }

  @Override // kotlin.jvm.functions.Function0
  public final Unit invoke() {
    return Unit.INSTANCE;
  }
}
