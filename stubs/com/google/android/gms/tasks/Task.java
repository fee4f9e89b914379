// Stand-in for Google Play services' Task: an already finished one, with its result or its failure.
package com.google.android.gms.tasks;

public class Task<T> {

    final T result;
    final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            throw exceptionType.cast(exception);
        }
        return result;
    }
}
