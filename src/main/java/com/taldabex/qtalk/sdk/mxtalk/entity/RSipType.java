/*
 * Identifies the SIP channel: local, cloud, PBX or SIP_LAST. Ordinals are sent to native code as
 * the SIP type, and the constants key the native callback registration.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

/**
 * @desc SIP类型
 */
public enum RSipType {

 SIP_LOCAL("本地对讲"),
 SIP_CLOUD("云对讲"),
 SIP_PBX("pbx"),
 SIP_LAST("未知");

 private String desc;

 RSipType(String desc){
  this.desc = desc;
 }

 public String getDesc() {
  return desc;
 }

 /**
  * Returns the constant whose ordinal equals value, for example 2 gives SIP_PBX, or null when none
  * matches.
  */
 public static RSipType valueOf(int value) {
  for (RSipType error : RSipType.values()) {
   if (error.ordinal() == value) {
    return error;
   }
  }
  return null;
 }

}
