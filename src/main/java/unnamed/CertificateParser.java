/*
 * Turns raw certificate bytes into an X509Certificate, returning null instead of throwing on any
 * failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateParser {

    /**
     * Null or zero-length input returns null before any factory work; a factory or parse error, or
     * a certificate of another type, raises CertificateException, which the catch turns into null.
     */
    public static X509Certificate parseCertificate(byte[] x) {
        Certificate certificate;
        try {
            if (x == null || x.length == 0) {
                return null;
            }
            certificate = CertificateFactory.getInstance("").generateCertificate(new ByteArrayInputStream(x));
            if (!(certificate instanceof X509Certificate)) {
                throw new CertificateException("Not a X.509 certificate: " + certificate.getType());
            }
            return (X509Certificate) certificate;
        } catch (CertificateException e4) {
            return null;
        }
    }
}
