package app.util;

/**
 * The notice from the server's config, shown as the talk list's notice row. It starts as "".
 */
public class Intents {
    public static String noticeMessage = "";
}
