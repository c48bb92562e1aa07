/*
 * Hooks that SerialCall exposes so other code can check, clear or advance its task queue,
 * optionally after a delay.
 */
package com.taldabex.qtalk.mix.call.interfaces;

public interface ITalkSerialCallBack {

    boolean hasNext();

    void onExit();

    void onNext(INextCallback next);

    void onNext(int delay,INextCallback next);

}
