/*
 * Supplies the TLS pieces an HTTPS client needs: the platform's default X509 trust manager,
 * wrapped in a one-element array, and a hostname verifier that matches the requested host against
 * the certificate's common name, with * acting as a wildcard.
 */
package si.garleno.conference.Communication;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustManager {

    public static X509TrustManager[] getPlatformTrustManagers() {
        return new X509TrustManager[]{platformTrustManager()};
    }

    /**
     * Initialising the default-algorithm factory with a null KeyStore loads the platform's default
     * trust store. The first X509TrustManager among its managers is returned. A security failure
     * and the lack of any such manager both end in IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (javax.net.ssl.TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * The pattern comes from the last comma-separated part of the peer's subject name that
     * contains CN=. Each * becomes the lazy regex .*?, and the whole host must match the result,
     * so CN=*.a.b turns into .*?.a.b. An unverified peer prints its stack trace and yields false.
     */
    public static HostnameVerifier wildcardHostnameVerifier() {
        return (s, sslSession) -> {
            try {
                String dnName = sslSession.getPeerPrincipal().getName();
                String[] dnArr = dnName.split(",");
                String dn = "";
                for (String subStr : dnArr) {
                    if (subStr.contains("CN=")) {
                        dn = subStr.trim().replace("CN=", "");
                    }
                }

                dn = dn.replace("*", ".*?");
                return java.util.regex.Pattern.matches(dn, s);
            } catch (SSLPeerUnverifiedException e) {
                e.printStackTrace();
                return false;
            }
        };
    }
}
