/*
 * Joins text and a number: "Lagu " and 3 give "Lagu 3".
 */
package text;

public final class StringFormat {

    public static String concat(String text, int number) {
        return text + number;
    }
}
