// Stand-in for RxErrorHandler 2.x (me.jessyan.rxerrorhandler), which no registry serves: written from this app's callers.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

import androidx.annotation.NonNull;

/** Receives every error that reaches an {@code ErrorHandleSubscriber}'s onError. */
public interface ResponseErrorListener {
    void handleResponseError(@NonNull Context context, @NonNull Throwable t);
}
