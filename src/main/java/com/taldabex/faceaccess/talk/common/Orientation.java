/*
 * The two page orientations a TalkConfig can carry; PORTRAIT is its default.
 */
package com.taldabex.faceaccess.talk.common;

public enum Orientation {
    LANDSCAPE,
    PORTRAIT
}
