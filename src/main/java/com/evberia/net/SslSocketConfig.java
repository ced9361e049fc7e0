/*
 * Pairs a socket factory with the trust manager it was built from.
 */
package com.evberia.net;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SslSocketConfig {
    public SSLSocketFactory socketFactory;
    public X509TrustManager trustManager;
}
