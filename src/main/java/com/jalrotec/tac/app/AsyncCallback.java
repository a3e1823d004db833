/*
 * Base callback for requests: a non-null result goes to the no-argument onResult hook, and a null
 * one goes to onError with a fixed message. All three hooks do nothing unless a subclass overrides
 * them.
 */
package com.jalrotec.tac.app;

import com.jalrotec.tac.api.error.ErrorEntity;

public abstract class AsyncCallback<T> {

    protected AsyncCallback() {}

    public void onResult(T result){
        if (result != null) {
            onResult();
        } else {
            onError("Results is null",null);
        }

    }

    protected void onResult(){

    }

    public void onError(ErrorEntity error, Throwable t){

    }

    public void onError(String message, Throwable t){

    }
}
