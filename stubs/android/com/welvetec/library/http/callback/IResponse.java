// Stand-in for the vendor's in-house library com.welvetec.library (http): the result callback of a request.
package com.welvetec.library.http.callback;

public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg);
}
