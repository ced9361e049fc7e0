package com.evberia.utils;

/**
 * Letters of the index side bar.
 */
public class LetterUtils {

    /**
     * A to Z, then "#" for everything else.
     */
    public static String[] getLetters() {
        // Holds 27 entries: indexes 0 to 25 for A to Z, and 26 for "#".
        String[] letters = new String[27];
        for (int i = 0; i < 26; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        letters[26] = "#";
        return letters;
    }
}
