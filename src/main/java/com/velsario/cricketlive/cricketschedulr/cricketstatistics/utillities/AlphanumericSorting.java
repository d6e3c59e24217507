/*
 * Orders values by their toString text. Each string is split into alternating runs of digits and
 * non-digits, and the runs are compared pairwise from the left. Two digit runs are compared as
 * integers, any other pair as plain strings, and the first unequal pair decides. For example,
 * "item2" precedes "item10" because 2 < 10, whereas plain string order puts "item10" first.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import java.util.Comparator;

public class AlphanumericSorting implements Comparator {

    @Override

    public int compare(Object o1, Object o2) {
        String s1 = o1.toString();
        String s2 = o2.toString();

        if (s2 == null || s1 == null)
            return 0;

        int thisMarker = 0;
        int thatMarker = 0;
        int s1Length = s1.length();
        int s2Length = s2.length();

        while (thisMarker < s1Length && thatMarker < s2Length) {
            char thisChar = s1.charAt(thisMarker);
            char thatChar = s2.charAt(thatMarker);
            // Each buffer is as long as its whole string, so a run, which can never be longer than
            // the string, always fits.
            char[] thisBuffer = new char[s1Length];
            char[] thatBuffer = new char[s2Length];

            // Collect a run of characters that are either all digits or all non-digits
            int thisCount = 0;
            while (true) {
                thisBuffer[thisCount++] = thisChar;
                if (++thisMarker >= s1Length)
                    break;
                thisChar = s1.charAt(thisMarker);
                if (Character.isDigit(thisChar) != Character.isDigit(thisBuffer[0]))
                    break;
            }

            int thatCount = 0;
            while (true) {
                thatBuffer[thatCount++] = thatChar;
                if (++thatMarker >= s2Length)
                    break;
                thatChar = s2.charAt(thatMarker);
                if (Character.isDigit(thatChar) != Character.isDigit(thatBuffer[0]))
                    break;
            }

            String thisChunk = new String(thisBuffer, 0, thisCount);
            String thatChunk = new String(thatBuffer, 0, thatCount);

            // If both chunks contain numeric characters, sort them numerically
            int result;
            // Digit runs are trimmed and parsed as int, so a run whose value is beyond the int
            // range makes parseInt throw NumberFormatException.
            if (Character.isDigit(thisBuffer[0]) && Character.isDigit(thatBuffer[0])) {
                result = new Integer(Integer.parseInt(thisChunk.trim())).compareTo(new Integer(Integer.parseInt(thatChunk.trim())));
            } else {
                result = thisChunk.compareTo(thatChunk);
            }

            if (result != 0)
                return result;
        }

        // Reached when all compared runs were equal. For "a1" vs "a01", the runs "a"/"a" and 1/1
        // match, so the result is 2 - 3 = -1 and the shorter string sorts first.
        return s1Length - s2Length;
    }
}
