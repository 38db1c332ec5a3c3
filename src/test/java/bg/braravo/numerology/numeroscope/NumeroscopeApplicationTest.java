/*
 * Builds NumeroscopeApplication by hand to get the default uncaught-exception handler it installs.
 * A throwable whose message names MMWebView stops there, and any other throwable reaches the
 * handler that was the default before.
 */
package bg.braravo.numerology.numeroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumeroscopeApplicationTest {
	@Test
	public void crashHandlerSwallowsAdWebViewCrashesOnly() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof NumeroscopeApplication);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final List<Throwable> reached = new ArrayList<Throwable>();
		try {
			// The recording handler becomes the earlier default, which the app's handler should
			// pass other throwables to.
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reached.add(e));
			new NumeroscopeApplication();
			Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

			// Only the message names MMWebView: no frame of this test may, or every trace would match.
			crashHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("MMWebView failed"));
			assertEquals(0, reached.size());
			RuntimeException other = new RuntimeException("other");
			crashHandler.uncaughtException(Thread.currentThread(), other);
			assertEquals(other, reached.get(0));
		} finally {
			// The default handler is JVM-wide, so it is put back even when an assertion fails.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
