/*
 * Process-wide mutable statics holding a token string and a server time difference.
 */
package com.cy.App;

public class Constants {
    public static String TOKEN = "";
    public static long SERVER_TIME_DIFFER = 0;
}
