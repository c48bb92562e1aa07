// Stand-in for the vendor's in-house library com.welvetec.library (http): an Rx observer that hands the result
// to an IResponse on the main thread (an error becomes onFailure with the HTTP code, or -1).
package com.welvetec.library.http.common;

import android.os.Handler;
import android.os.Looper;

import com.welvetec.library.http.callback.IResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

public class Request<T> implements Observer<Result<T>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final IResponse<Result<T>> response;

    public Request(IResponse<Result<T>> response) {
        this.response = response;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        MAIN.post(() -> response.onSuccess(result));
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        MAIN.post(() -> response.onFailure(code, String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }
}
