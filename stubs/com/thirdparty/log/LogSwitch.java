package com.thirdparty.log;

/**
 * Stand-in for an unidentified third-party log switch (com.thirdparty.log.LogSwitch). The library
 * it switched is not here, so there is nothing to switch.
 */
public class LogSwitch {

    public static void enableLog(boolean enable) {
    }
}
