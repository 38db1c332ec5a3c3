/*
 * Installs a process-wide crash handler that ignores crashes whose trace mentions MMWebView and
 * passes all others to the previous handler.
 */
package bg.braravo.numerology.numeroscope;

import android.app.Application;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class NumeroscopeApplication extends Application {
    private Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler()
    {
        @Override
        public final void uncaughtException(Thread t, Throwable e)
        {
            final Writer trace = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(trace);
            e.printStackTrace(printWriter);
            final String stackTrace = trace.toString();

            // The match runs over the whole printed trace, including any causes.
            if (!stackTrace.contains("MMWebView")) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    };
    /**
     * Field initialisers run before the constructor body, so this captures the earlier handler
     * before it is replaced.
     */
    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public NumeroscopeApplication() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
