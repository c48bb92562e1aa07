/*
 * Holds a shared key byte array as an interface constant, implicitly public, static and final.
 */
package com.welvetec.opendoor.bean;

public interface KeyConstants {
    // 默认key
    byte[] DEFAULT_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
}
