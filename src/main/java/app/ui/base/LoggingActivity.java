/*
 * Base activity that adds a page-view lifecycle observer on each start and removes it on destroy.
 * The observer is created lazily, once per activity, from the activity's runtime class. Failures
 * while adding or removing it are printed and swallowed, so the activity's own lifecycle calls
 * still run.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import vip.weixiang.log.BonbonLogPVLifeCycleImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

public class LoggingActivity extends AppCompatActivity {

	public final boolean logEnabled = true;

	@NotNull
	public final Lazy pvLifecycle$delegate = LazyKt.lazy((Function0) (new Function0() {
		@Override
		public Object invoke() {
			return new BonbonLogPVLifeCycleImpl(LoggingActivity.this.getClass());
		}
	}));

	@Override
	public void onDestroy() {
		if (logEnabled) {
			try {
				// getValue creates the observer here if onStart never ran.
				this.getLifecycle().removeObserver((BonbonLogPVLifeCycleImpl) pvLifecycle$delegate.getValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (logEnabled) {
			try {
				// The same lazily created instance is added on every start.
				this.getLifecycle().addObserver((BonbonLogPVLifeCycleImpl) pvLifecycle$delegate.getValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
