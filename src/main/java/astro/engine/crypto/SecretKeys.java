package astro.engine.crypto;

import astro.engine.math.Random;

/**
 * Static accessors only. getMagicNumber(true) returns a differently padded string on each call,
 * while getMagicNumber(false) always returns the same value.
 */
public abstract class SecretKeys {
    /**
     * Get the Initialisation Vector
     * @return String
     */
    public static String getIV() { return "YOUR_IV_16_CHARS"; }

    /**
     * Get the Secret Key
     * @return String
     */
    public static String getSecretKey() { return "YOUR_SECRET_KEY!"; }

    /**
     * Get the Magic Number, optionally interleaved with random digits.
     * @param padding Whether to interleave random digits.
     * @return String
     */
    public static String getMagicNumber(boolean padding) {
        String magic = "00000000000";
        String crypt = "";
        if (padding) {
            // One more than the magic length, so pad must supply at least magic.length()
            // characters. For an 11-character magic the result is 22 characters, and pad's last
            // character is never used.
            int len = magic.length() + 1;
            String pad = Random.getInstance().getRandomNumberString(len);
            for (int i=0; i<len-1; i++) {
                crypt += pad.charAt(i);
                crypt += magic.charAt(i);
            }
            crypt.charAt(len-1);
        }
        else crypt = magic;
        return crypt;
    }
}
