package com.calroro.ubuntu.callbacks;

/**
 * Told on the main thread how a background file task ended.
 */
public interface ResultCallback<T> {
    T onSuccess();

    void onFailure(Throwable t);
}
