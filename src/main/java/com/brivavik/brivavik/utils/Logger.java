/*
 * Static logging front end gated by the private enabled flag, which starts false and is never set
 * in this class, so every method does nothing as written. When enabled, each call prefixes the
 * message with the caller's file, method and line, taken from a fixed depth of the current
 * thread's stack trace. error also splits long messages into several log lines.
 */
package com.brivavik.brivavik.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    public static final String TAG = "Logger";
    /**
     * Fixed stack-trace index that is assumed to land on the code calling Logger, given the chain
     * sCaller method, then sLogPrefix, then one public method. Any extra frame in between, such as
     * error's recursive call, moves it onto a Logger frame.
     */
    private static final int CALLER_DEPTH = 5;
    private static boolean enabled = false;

    public static void printObject(Object object) {
        if (enabled) {
            System.out.println(sLogPrefix() + object);
        }
    }

    public static void printStackTrace(Throwable t) {
        if (enabled) {
            t.printStackTrace();
        }
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, sLogPrefix() + msg);
        }
    }

    public static void verboseWithTag(String tag, String msg) {
        if (enabled) {
            Log.v(tag, sLogPrefix() + msg);
        }
    }

    public static void verboseWithTagAndThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.v(tag, sLogPrefix() + msg, throwable);
        }
    }

    public static void verboseThrowable(Throwable throwable) {
        if (enabled) {
            Log.v(TAG, "[v]" + sLogPrefix(), throwable);
        }
    }

    public static void debug(String msg) {
        // Unlike the other methods, debug also drops null or empty messages.
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, sLogPrefix() + msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, sLogPrefix() + msg);
        }
    }

    public static void debugWithTagAndThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.d(tag, sLogPrefix() + msg, throwable);
        }
    }

    public static void debugThrowable(Throwable throwable) {
        if (enabled) {
            Log.d(TAG, "[d]" + sLogPrefix(), throwable);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, sLogPrefix() + msg);
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (enabled) {
            Log.i(tag, sLogPrefix() + msg);
        }
    }

    public static void infoWithTagAndThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.i(tag, sLogPrefix() + msg, throwable);
        }
    }

    public static void infoThrowable(Throwable throwable) {
        if (enabled) {
            Log.i(TAG, "[i]" + sLogPrefix(), throwable);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, sLogPrefix() + msg);
        }
    }

    public static void warnWithTag(String tag, String msg) {
        if (enabled) {
            Log.w(tag, sLogPrefix() + msg);
        }
    }

    public static void warnWithTagAndThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.w(tag, sLogPrefix() + msg, throwable);
        }
    }

    public static void warnThrowable(Throwable throwable) {
        if (enabled) {
            Log.w(TAG, "[w]" + sLogPrefix(), throwable);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            // Splits the message so each line, prefix included, stays at 4000 characters. With a
            // 5000-character message and a 40-character prefix, end is 3960: the first line logs
            // 3960 characters and the remaining 1040 go through a recursive call.
            if (msg.length() >= 4000) {
                int end = 4000 - sLogPrefix().length();
                //截取最大值的字符串显示
                Log.e(TAG, sLogPrefix() + msg.substring(0, end));
                //递归显示剩下的字符串
                error(msg.substring(end));
            } else {
                Log.e(TAG, sLogPrefix() + msg);
            }
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (enabled) {
            Log.e(tag, sLogPrefix() + msg);
        }
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.e(tag, sLogPrefix() + msg, throwable);
        }
    }

    public static void errorThrowable(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "[e]" + sLogPrefix(), throwable);
        }
    }

    private static int sCallerLineNumber() {
        return Thread.currentThread().getStackTrace()[CALLER_DEPTH].getLineNumber();
    }

    private static String sCallerFileName() {
        String className = Thread.currentThread().getStackTrace()[CALLER_DEPTH].getFileName();
        // Drops the last five characters, the ".java" extension, so "MainActivity.java" becomes
        // "MainActivity".
        return className.substring(0, className.length() - 5);
    }

    private static String sCallerMethodName() {
        return Thread.currentThread().getStackTrace()[CALLER_DEPTH].getMethodName();
    }

    private static String sLogPrefix() {
        // File and method names are joined with no separator, giving a prefix such as
        // "[MainActivityonCreate() - Line:42]: ".
        return "[" + sCallerFileName() + sCallerMethodName() + "() - Line:" + sCallerLineNumber() + "]: ";
    }
}
