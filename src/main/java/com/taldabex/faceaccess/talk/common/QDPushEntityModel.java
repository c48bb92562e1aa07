/*
 * Declares an empty class with no fields or behaviour.
 */
package com.taldabex.faceaccess.talk.common;

public class QDPushEntityModel {

}
