// Stand-in for the vendor's in-house library com.welvetec.library (http): base of a response's data object.
package com.welvetec.library.http.common;

public class Data {
    private boolean success = true;

    public boolean isSuccess() {
        return success;
    }
}
