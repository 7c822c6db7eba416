/*
 * Applies the RC4 stream cipher with a fixed embedded key to a byte array, in place. Each call
 * builds a fresh state, so the keystream always starts from its beginning, and running the method
 * twice on the same bytes restores them.
 */
package com.calvotro.daysmatter.cosmi;

public final class Rc4Cipher {

    /**
     * Holds the 256-entry permutation and the two running indexes of the keystream generator.
     */
    public static final class Rc4State {
        public int[] permutation;
        public int indexI;
        public int indexJ;
    }

    public static byte[] rc4Crypt(byte[] data) {
        Rc4State rc4 = new Rc4State();
        rc4.permutation = new int[256];
        for (int i = 0; i < 256; i++) {
            rc4.permutation[i] = i;
        }
        rc4.indexI = 0;
        rc4.indexJ = 0;
        String sKey = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";
        try {
            int j = 0;
            // Key scheduling: every index is swapped once with a position driven by the key
            // characters, cycling through the key when it is shorter than 256.
            for (int i = 0; i < 256; i++) {
                j = (sKey.charAt(i % sKey.length()) + rc4.permutation[i] + j) % 256;
                int swap = rc4.permutation[i];
                rc4.permutation[i] = rc4.permutation[j];
                rc4.permutation[j] = swap;
            }
        } catch (Exception e) {
            rc4 = null;
        }
        if (rc4 != null) {
            int i = rc4.indexI;
            int j = rc4.indexJ;
            // Each byte advances i, moves j, swaps the two entries, and XORs the entry picked by
            // their sum; the input array itself is overwritten and returned.
            for (int c = 0; c < data.length; c++) {
                i = (i + 1) % 256;
                j = (j + rc4.permutation[i]) % 256;
                int temp = rc4.permutation[i];
                rc4.permutation[i] = rc4.permutation[j];
                rc4.permutation[j] = temp;
                int keystreamIndex = (rc4.permutation[i] + temp) % 256;

                data[c] = (byte) (rc4.permutation[keystreamIndex] ^ data[c]);
            }

            rc4.indexI = i;
            rc4.indexJ = j;
            return data;
        }
        return null;
    }
}
