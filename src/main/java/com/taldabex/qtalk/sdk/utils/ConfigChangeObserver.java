/*
 * Single-method callback interface that hands implementers a String key through onChange.
 */
package com.taldabex.qtalk.sdk.utils;

public interface ConfigChangeObserver {

    void onChange(String key);
}
