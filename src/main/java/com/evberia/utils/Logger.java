/*
 * Logging entry points whose bodies are empty, so every call is discarded without output.
 */
package com.evberia.utils;

public class Logger {

  public static void logInfo(String tag, String msg) {

  }

  public static void logError(String tag, String msg, Throwable throwable) {

  }

  public static void logDebug(String tag, String msg) {

  }

}
