/*
 * Signs text with SHA1withRSA using a private key given as a Base64 string of PKCS#8 bytes, and
 * returns the signature as a Base64 string.
 */
package com.melvetro.personal.tool.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * Returns null rather than throwing on any failure, such as a malformed key; the stack trace
     * is only printed.
     */
    public static String sign(String content, String key) {
        String signedString = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(key));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            // UTF-8 bytes are signed, so a verifier must encode the content the same way.
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            signedString = Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signedString;
    }
}
