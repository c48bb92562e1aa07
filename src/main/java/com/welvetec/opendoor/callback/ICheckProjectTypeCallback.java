/*
 * Single-method callback that hands back the project type a check produced.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDProjectType;

public interface ICheckProjectTypeCallback {
    void onResult(QDProjectType resultType);
}
