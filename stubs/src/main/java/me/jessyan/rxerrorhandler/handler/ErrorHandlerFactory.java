// Stand-in for RxErrorHandler 2.x (me.jessyan.rxerrorhandler), which no registry serves: written from this app's callers.
package me.jessyan.rxerrorhandler.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Passes errors to the app's {@link ResponseErrorListener}, with the context it was built with. */
public class ErrorHandlerFactory {

    private final Context mContext;
    @Nullable
    private final ResponseErrorListener mResponseErrorListener;

    public ErrorHandlerFactory(Context context, @Nullable ResponseErrorListener listener) {
        mContext = context;
        mResponseErrorListener = listener;
    }

    public void handleError(@NonNull Throwable throwable) {
        if (mResponseErrorListener != null) {
            mResponseErrorListener.handleResponseError(mContext, throwable);
        }
    }
}
