/*
 * Negative result codes for network, I/O, JSON and server failures.
 */
package com.welvetec.door.v1.opendoor.module.http.client;

public interface HttpCode {
    int SERVER_EXCEPTION = -97;
    int JSON_PARSE_EXCEPTION = -96;
    int JSON_GEN_EXCEPTION = -95;
    int IO_EXCEPTION = -98;
    int NETWORK_FAIL = -99;
}
