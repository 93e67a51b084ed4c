/*
 * Holds the fixed web addresses of the user agreement and privacy policy pages.
 */
package com.alletix.frame.mylibrary.net;

public class HttpCode {
    public static final String URL_AGREEMENT = "https://www.example.com/agreement.html";
    public static final String URL_PRIVACY = "https://www.example.com/privacy.html";
}
