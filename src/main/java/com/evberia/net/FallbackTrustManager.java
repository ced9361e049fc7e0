/*
 * Trust manager that checks a server chain against the platform's default trust store first. Only
 * when that check throws does it check the chain against the manager passed in, so a server passes
 * if either accepts it. SslConfigs builds one only when certificates are supplied.
 */
package com.evberia.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class FallbackTrustManager implements X509TrustManager {
    private X509TrustManager systemManager;
    private X509TrustManager customManager;

    public FallbackTrustManager(X509TrustManager customManager) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        tmf.init((KeyStore) null);
        this.systemManager = SslConfigs.findX509TrustManager(tmf.getTrustManagers());
        this.customManager = customManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        // client certificates are not checked
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        try {
            systemManager.checkServerTrusted(x509Certificates, s);
        } catch (CertificateException ce) {
            // A chain the system rejects gets this second check; if it throws too, its exception
            // is what the TLS handshake sees.
            customManager.checkServerTrusted(x509Certificates, s);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
