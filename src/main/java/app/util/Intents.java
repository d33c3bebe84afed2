package app.util;

/**
 * A shared static value that starts as an empty string.
 */
public class Intents {
    public static String lastValue = "";
}
