/*
 * Single-method callback that receives the list of doors the user may open.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDoor;

import java.util.List;

public interface IGetOpenableDoorsCallback {
    void onGetOpenableDoors(List<QDoor> list);
}
