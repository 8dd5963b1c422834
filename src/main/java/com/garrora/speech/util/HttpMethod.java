/*
 * Request method; its name() starts the text that RequestSigner signs.
 */
package com.garrora.speech.util;

public enum HttpMethod {
    GET,
    POST
}
