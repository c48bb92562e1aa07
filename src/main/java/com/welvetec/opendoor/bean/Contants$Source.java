/*
 * Enumerates three source variants, V2, V4 and V5, carrying no extra data.
 */
package com.welvetec.opendoor.bean;

public enum Contants$Source {
    V2,
    V4,
    V5
}
