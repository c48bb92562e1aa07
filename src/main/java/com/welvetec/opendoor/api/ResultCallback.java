/*
 * Receives one operation's outcome: either the parsed result, or a string code and message.
 */
package com.welvetec.opendoor.api;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String code, String message);
}
