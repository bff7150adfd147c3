package com.selderix.clouddesktop.app.config;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp clients: they trust the system CAs plus the certificates last set here.
 */
public class OkhttpManager {

    private static final OkhttpManager INSTANCE = new OkhttpManager();

    /**
     * Replaced as a whole, never changed in place; read and written only under this object's lock.
     */
    private List<Certificate> certificates = new ArrayList<>();

    private OkhttpManager() {
    }

    public static OkhttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the trusted certificates with all X.509 certificates in the stream, then closes it.
     * A stream that cannot be read leaves none, so build() returns a plain client.
     */
    public synchronized void setTrustrCertificates(InputStream in) {
        // Built apart and swapped in at the end; on a read error it stays empty.
        List<Certificate> read = new ArrayList<>();
        try {
            Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509").generateCertificates(in);
            read.addAll(certs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        certificates = read;
    }

    public synchronized OkHttpClient build() {
        if (certificates.isEmpty()) {
            return new OkHttpClient();
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) gives an empty in-memory store ready for entries.
            keyStore.load(null, null);
            int i = 0;
            // System CAs are copied in first, since a trust manager built from this store trusts
            // only its entries.
            for (X509Certificate ca : defaultTrustManager(null).getAcceptedIssuers()) {
                // One counter for both loops keeps every alias unique.
                keyStore.setCertificateEntry("system" + i++, ca);
            }
            for (Certificate cert : certificates) {
                keyStore.setCertificateEntry("trusted" + i++, cert);
            }
            X509TrustManager trustManager = defaultTrustManager(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure falls back to a client with the default trust only.
            return new OkHttpClient();
        }
    }

    // keyStore null gives the system trust manager.
    private static X509TrustManager defaultTrustManager(KeyStore keyStore) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
