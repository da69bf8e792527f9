// Stand-in for RxErrorHandler 2.x (me.jessyan.rxerrorhandler), which no registry serves: written from this app's callers.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Holds the app-wide error handling that {@code ErrorHandleSubscriber}s use. */
public final class RxErrorHandler {

    private final ErrorHandlerFactory mHandlerFactory;

    private RxErrorHandler(Builder builder) {
        mHandlerFactory = new ErrorHandlerFactory(builder.context, builder.responseErrorListener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return mHandlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        /**
         * This stub does not check for a missing context or listener and builds anyway, unlike
         * RxErrorHandler, whose build() throws when either is absent.
         */
        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
