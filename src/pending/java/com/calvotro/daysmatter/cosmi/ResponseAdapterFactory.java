package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_cloud.models.user_entities.CSAlertEntity;
import com.calvotro.clover_cloud.models.user_entities.CSBaseUserEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Call adapter factory for ApiCall return types: results reach the caller through the main thread
 * executor, and alert titles go to listener.
 */
public final class ResponseAdapterFactory extends CallAdapter.Factory {
    public Gson gson;
    public UserMessageCenter.OnMessageUserStateReceive2 listener;

    @Override
    public final CallAdapter get(Type type, Annotation[] annotations) {
        if (TypeUtils.getRawType(type) != ApiCall.class) {
            // Returning null leaves any other return type to the remaining factories.
            return null;
        }
        // The type must be parameterized: ApiCall<Foo> yields Foo as the response type, while a
        // raw ApiCall fails the cast.
        return new ResponseCallAdapter(this, TypeUtils.getParameterUpperBound(0, (ParameterizedType) type));
    }

    public static final class ResponseCallWrapper<T> implements ApiCall<T> {
        public final ApiCall<T> delegate;
        public final Gson gson;
        public final UserMessageCenter.OnMessageUserStateReceive2 listener;
        /**
         * Each wrapper, including each copy, creates its own executor.
         */
        public final CallbackExecutors.MainThreadExecutor callbackExecutor = new CallbackExecutors.MainThreadExecutor();

        public ResponseCallWrapper(ApiCall<T> delegate, Gson gson, UserMessageCenter.OnMessageUserStateReceive2 listener) {
            this.delegate = delegate;
            this.gson = gson;
            this.listener = listener;
        }

        @Override
        public final ApiCall<T> copy() {
            // The copy wraps a copy of the delegate and keeps the same Gson and listener.
            return new ResponseCallWrapper<>(this.delegate.copy(), this.gson, this.listener);
        }

        @Override
        public final void cancel() {
            this.delegate.cancel();
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        @Override
        public final HttpRequest request() {
            return this.delegate.request();
        }

        @Override
        public final boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public final void enqueue(ResponseCallback<T> callback) {
            final ResponseCallback<T> responseCallback = callback;
            this.delegate.enqueue(new ForwardingCallback(responseCallback));
        }

        @Override
        public final Holder<T> execute() throws IOException {
            // Unlike enqueue, execute returns the delegate's result directly, with no alert
            // forwarding and no executor hop.
            return this.delegate.execute();
        }

        /**
         * Passes the delegate's results to the caller's callback on the callback executor and
         * forwards alerts carried by user entities to the message listener.
         */
        public final class ForwardingCallback implements ResponseCallback<T> {
            private final ResponseCallback<T> responseCallback;

            ForwardingCallback(ResponseCallback<T> responseCallback) {
                this.responseCallback = responseCallback;
            }

            public ResponseCallWrapper<T> getOwner() {
                return ResponseCallWrapper.this;
            }

            @Override
            public final void onFailure(ApiCall<T> call, Throwable t) {
                ResponseCallWrapper.this.callbackExecutor.execute(new CallbackFailureRunnable(this, responseCallback, t, 0));
            }

            @Override
            public final void onResponse(ApiCall<T> call, Holder<T> holder) {
                // Only a CSBaseUserEntity body carrying an alert produces a message state holding
                // the alert title.
                T t = holder.second;
                if (t instanceof CSBaseUserEntity) {
                    CSAlertEntity alert = ((CSBaseUserEntity) t).getAlert();
                    if (alert != null) {
                        CSMessageUserState csMessageUserState = new CSMessageUserState();
                        csMessageUserState.setAlertText(alert.getTitle());
                        // This runs on the delegate's callback thread, before the response is
                        // posted, and needs listener to be set.
                        ResponseCallWrapper.this.listener.onReceived(csMessageUserState);
                    }
                }
                // The response is still delivered when an alert was forwarded.
                ResponseCallWrapper.this.callbackExecutor.execute(new CallbackResponseRunnable(this, responseCallback, holder, 0));
            }
        }
    }
}
