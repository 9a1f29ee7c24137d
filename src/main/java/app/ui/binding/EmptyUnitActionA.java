package app.ui.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.reflect.ArityLambda;

/**
 * No-op action that returns Unit. Use the shared INSTANCE.
 */
public final class EmptyUnitActionA extends ArityLambda  implements Function0 {
  public static final EmptyUnitActionA INSTANCE= new EmptyUnitActionA();

  public EmptyUnitActionA() {
    super(0);
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    return Unit.INSTANCE;
  }
}
