/*
 * Runs one SHA-1 block compression in place on a single int array that holds both the message
 * schedule and the running five-word state, so callers fill w[0..15] and seed w[82..86] before
 * each call.
 */
package com.calvotro.daysmatter.cosmi;

public final class Sha1  {
    public static final int[] END_FLAGS = {Integer.MIN_VALUE, 8388608, 32768, 128};
    public static final int[] RIGHT1 = {0, 40, 48, 56};
    public static final int[] RIGHT2 = {0, 8, 16, 24};
    public static final int[] LEFT = {0, 24, 16, 8};
    public static final int[] MASK = {-1, 16777215, 65535, 255};
    public transient int[] seed;
    public transient long seedLength;
    public transient int[] copies;
    public transient byte[] hashBytes;
    public transient long counter;
    public transient int hashIndex;
    public transient int state;

    // One SHA-1 compression step: the message words are in w[0..15], the hash state in w[82..86].
    public static void computeHash(int[] w) {
        // Working copies of the state; the stored words in w[82..86] stay untouched until the
        // final additions.
        int a = w[82];
        int b = w[83];
        int c = w[84];
        int d = w[85];
        int e = w[86];
        // Expand the message into 80 words
        for (int i = 16; i < 80; i++) {
            int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = x >>> 31 | x << 1;
        }
        // Four stages of 20 rounds share the counter t, and each adds its own constant and mixes
        // b, c and d by choose, parity, majority, then parity again.
        int t = 0;
        for (; t < 20; t++) {
            int temp = e + w[t] + 1518500249 + ((a << 5 | a >>> 27) + (b & c | ~b & d));
            e = d;
            d = c;
            c = b >>> 2 | b << 30;
            b = a;
            a = temp;
        }
        for (; t < 40; t++) {
            int temp = e + w[t] + 1859775393 + ((a << 5 | a >>> 27) + (b ^ c ^ d));
            e = d;
            d = c;
            c = b >>> 2 | b << 30;
            b = a;
            a = temp;
        }
        for (; t < 60; t++) {
            int temp = e + w[t] - 1894007588 + ((a << 5 | a >>> 27) + ((c | d) & b | c & d));
            e = d;
            d = c;
            c = b >>> 2 | b << 30;
            b = a;
            a = temp;
        }
        for (; t < 80; t++) {
            int temp = e + w[t] - 899497514 + ((a << 5 | a >>> 27) + (b ^ c ^ d));
            e = d;
            d = c;
            c = b >>> 2 | b << 30;
            b = a;
            a = temp;
        }
        // Adding the working values back into the state, with int overflow wrapping mod 2^32,
        // gives the chaining value for the next block.
        w[82] += a;
        w[83] += b;
        w[84] += c;
        w[85] += d;
        w[86] += e;
    }
}
