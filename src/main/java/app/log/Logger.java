/*
 * Writes Android debug and error log entries. Each entry is tagged with the calling class's simple
 * name, method and line number, read from the current thread's stack trace.
 */
package app.log;

import android.util.Log;

import java.util.regex.Pattern;

/**
 * ロガー
 */
public class Logger {
    public static Pattern PACKAGE_SEPARATOR = Pattern.compile("[\\.]+");

    /**
     * 呼び出し元の「クラス名#メソッド名:行番号」をタグとして返す。
     */
    public static String getCallerTag() {
        // Index 4 assumes getCallerTag is reached through debug or error. Calling it from anywhere
        // else tags a different frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClassName = caller.getClassName();
        String[] tokens = PACKAGE_SEPARATOR.split(callerClassName);
        // The last dot-separated token is the simple class name; for example, app.log.Logger gives
        // Logger.
        callerClassName = tokens[tokens.length - 1];
        String methodName = caller.getMethodName();
        return callerClassName + "#" + methodName + ":" + caller.getLineNumber();
    }

    public static void debug(String message) {
        Log.d(getCallerTag(), message);
    }

    public static void error(Throwable t) {
        Log.e(getCallerTag(), t.getLocalizedMessage(), t);
    }
}
