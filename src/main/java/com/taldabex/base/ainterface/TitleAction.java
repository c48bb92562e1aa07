/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package com.taldabex.base.ainterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TitleAction {
}
