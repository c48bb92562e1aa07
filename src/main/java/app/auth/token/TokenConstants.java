/*
 * A string key and an integer action code, both named for getting a token.
 */
package app.auth.token;

public class TokenConstants {
    public static final String GET_TOKEN_KEY = "KEY_GET_TOKEN";

    public static final int ACTION_GET_TOKEN = 1;
}
