package util.parse;

import java.util.TimeZone;

/**
 * Set of common methods used by the parsers.
 */
public abstract class ParseUtils {

    /** The UTC Timezone. */
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Returns false instead of throwing when index is at or past the end; a negative index still
     * throws.
     */
    public static boolean matchesCharAt(String str, int index, char expected) {
        return (index < str.length()) && (str.charAt(index) == expected);
    }

    /**
     * Parses only decimal digits in str[begin, end), with no sign allowed; an empty range returns
     * 0.
     */
    public static int parseIntRange(int begin, int end, String str) {
        if (begin < 0 || end > str.length() || begin > end) {
            throw new NumberFormatException(str);
        }

        // Digits are accumulated negatively and the sign is flipped at the end.
        int i = begin;
        int result = 0;

        // If there's any characters left to process.
        if (i < end) {
            // Convert the character.
            int digit = Character.digit(str.charAt(i++), 10);

            // Checks the digit just processed
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str.substring(begin, end));
            } else {
                result = -digit;
            }
        }

        // Process the remaining digits.
        while (i < end) {
            int digit = Character.digit(str.charAt(i++), 10);

            // Checks the digit just processed
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + str.substring(begin, end));
            } else {
                result *= 10;
                result -= digit;
            }
        }

        // Example: "123" accumulates -1, -12, -123, then returns 123.
        return -result;
    }
}
