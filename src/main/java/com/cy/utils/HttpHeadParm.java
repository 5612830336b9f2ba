/*
 * Holds a mutable, process-wide token string that starts out empty.
 */
package com.cy.utils;

public class HttpHeadParm {

    //token
    public static String TOKEN = "";


}
