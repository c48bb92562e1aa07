/*
 * Single-method callback that delivers a project type together with a name, phone number and
 * company string.
 */
package com.welvetec.door.v1.opendoor.callback;

import com.welvetec.door.v1.opendoor.bean.QDProjectType;

public interface IGetVisitorInfoCallback {
    void onResult(QDProjectType projectType, String name, String phoneNum, String company);
}
