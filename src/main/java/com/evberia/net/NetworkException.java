package com.evberia.net;

/**
 * Unchecked. A request that failed for lack of a network; ErrorHandler shows the network message
 * for it.
 */
public class NetworkException extends RuntimeException {
}
