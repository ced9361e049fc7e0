/*
 * Builds the TLS socket factory and matching X509 trust manager that ApiClient hands to OkHttp.
 * createSslSocketFactory loads optional server certificates into trust managers and an optional
 * client key store into key managers, then picks the trust. With certificates it uses a
 * FallbackTrustManager that tries the system store before them; without, the system trust manager
 * alone. Loading failures are printed and become null, so a certificate or key store that cannot
 * be read falls back to system trust or to no client key.
 */
package com.evberia.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfigs {

    /**
     * 创建自定义SSLSocketFactory及其对应的TrustManager
     */
    public static SslSocketConfig createSslSocketFactory(InputStream[] certificates,
                                                         InputStream clientP12Certificate,
                                                         String clientP12Password) {
        SslSocketConfig config = new SslSocketConfig();
        SSLContext sslContext;

        try {
            // 读取信任证书
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            KeyManager[] kmf = loadKeyManagers(clientP12Certificate, clientP12Password);
            sslContext = SSLContext.getInstance("TLS");

            // ApiClient passes null for all three arguments, so it takes the else branch and gets
            // the plain system trust manager.
            X509TrustManager trust = null;
            if (trustManagers != null) {
                trust = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                TrustManagerFactory systemFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                systemFactory.init((KeyStore) null);
                trust = findX509TrustManager(systemFactory.getTrustManagers());
            }

            //使用TrustManager初始化SSLContext。
            sslContext.init(kmf, new TrustManager[]{trust}, null);

            // The same manager goes into the config, so OkHttp's sslSocketFactory(factory,
            // trustManager) receives the pair the context was built with.
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trust;

            return config;
        } catch (NoSuchAlgorithmException e) {
            // Each checked failure is wrapped in AssertionError, so the method declares no checked
            // exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] loadKeyManagers(InputStream certificates, String clientP12Password) {
        KeyManager[] kmf = null;
        // Without both a stream and a password, no client key is offered: null key managers make
        // SSLContext.init use its default ones.
        if (certificates == null || clientP12Password == null)
            return kmf;

        try {
            // The stream is read as a BKS key store, and the same password unlocks both the store
            // and its private keys.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            keyStore.load(certificates, clientP12Password.toCharArray());

            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, clientP12Password.toCharArray());

            kmf = factory.getKeyManagers();

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kmf;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;
        // No certificates yields null, which makes the caller use the system trust manager alone.
        if (certificates == null || certificates.length <= 0)
            return trustManagers;

        try {
            // 拿到一个X.509算法的factory
            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            // 创建一个默认类型的KeyStore，存储我们信任的证书
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) starts an empty key store for the certificates to be added to.
            store.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Each certificate is stored under its position as alias: the first under "0", the
                // second under "1".
                String certificateAlias = Integer.toString(index++);
                store.setCertificateEntry(certificateAlias, factory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        // Each stream is closed once parsed; a failure to close it is ignored.
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
            }

            // 用我们之前的keystore实例初始化TrustManagerFactory,这样tmf就会信任keyStore中的证书
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(store);

            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            // Any failure leaves trustManagers null, so the given certificates are dropped and the
            // system store alone decides.
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManagers;
    }

    /**
     * 从trustManagers中找出第一个X509TrustManager，没有则返回null。
     */
    static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }
}
