/*
 * Generates random strings over a 36-character alphabet of digits followed by lowercase letters.
 * It uses one lazily created shared instance backed by a SHA1PRNG SecureRandom.
 */
package com.brivelia.useridentity.credentials;

import java.security.SecureRandom;

public class RandomStrings {
    private static RandomStrings instance;
    private static final char[] ALPHABET;
    private static final char LOWER = 'a';
    static {
        StringBuilder bdr = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ++ch)
            bdr.append(ch);
        for (char ch = LOWER; ch <= 'z'; ++ch)
            bdr.append(ch);
        ALPHABET = bdr.toString().toCharArray();
    }
    private SecureRandom random;
    private RandomStrings () {

    }
    /**
     * Synchronized so that concurrent first calls create and initialize only one instance.
     */
    public static synchronized RandomStrings getInstance() {
        if (instance == null) {
            instance = new RandomStrings();
            instance.initRandom();
        }
        return instance;
    }
    public void initRandom() {
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (Exception ignored) {
        }
    }
    public String randomString(int length) throws Exception {
        if (length < 1)
            throw new IllegalArgumentException("length < 1: " + length);
        char[] array = new char[length];
        // Each position draws nextInt(36) independently; for length 4 that is four draws, giving
        // 36^4 = 1,679,616 possible strings.
        for (int i = 0; i < length; i++)
            array[i] = ALPHABET[this.random.nextInt(ALPHABET.length)];
        return new String(array);
    }

}
