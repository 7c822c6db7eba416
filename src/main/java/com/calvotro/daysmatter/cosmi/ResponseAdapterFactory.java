/*
 * Retrofit plumbing that wraps each Call so asynchronous results arrive on the main thread and
 * alerts inside user entities reach a message listener. For Call return types get() returns a
 * ResponseCallAdapter, whose adapt() builds a ResponseCallWrapper around Retrofit's call.
 * enqueue() wraps the caller's callback in a ForwardingCallback, which posts
 * CallbackResponseRunnable or CallbackFailureRunnable to the main looper; those runnables read the
 * wrapper back through getOwner().
 */
package com.calvotro.daysmatter.cosmi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_cloud.models.user_entities.CSAlertEntity;
import com.calvotro.clover_cloud.models.user_entities.CSBaseUserEntity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Call adapter factory for Call return types: results reach the caller through the main thread
 * executor, and alert titles go to listener.
 */
public final class ResponseAdapterFactory extends CallAdapter.Factory {
    public Gson gson;
    /**
     * Read by adapt() each time a call is adapted; each wrapper keeps the value it saw then, and
     * onResponse calls it whenever a user entity carries an alert.
     */
    public CloudNetController.MessageStateListener listener;

    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it tries the
        // next registered factory.
        if (getRawType(type) != Call.class) {
            return null;
        }
        // The type must be parameterized: Call<Foo> yields Foo as the response type, while a
        // raw Call fails the cast.
        return new ResponseCallAdapter(this, getParameterUpperBound(0, (ParameterizedType) type));
    }

    public static final class ResponseCallWrapper<T> implements Call<T> {
        public final Call<T> delegate;
        public final Gson gson;
        public final CloudNetController.MessageStateListener listener;
        /**
         * Posts each runnable to a Handler on the main looper, so callbacks given to enqueue() run
         * on the main thread whatever thread the delegate reports on.
         */
        public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;

        public ResponseCallWrapper(Call<T> delegate, Gson gson, CloudNetController.MessageStateListener listener) {
            this.delegate = delegate;
            this.gson = gson;
            this.listener = listener;
        }

        public final Call<T> copy() {
            // A Retrofit call can run only once, so the copy clones the delegate and reuses gson
            // and listener; clone() returns this copy.
            return new ResponseCallWrapper<>(this.delegate.clone(), this.gson, this.listener);
        }

        @Override
        public final void cancel() {
            this.delegate.cancel();
        }

        @Override
        public final Call<T> clone() {
            return copy();
        }

        @Override
        public final Request request() {
            return this.delegate.request();
        }

        @Override
        public final boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public final Timeout timeout() {
            return this.delegate.timeout();
        }

        @Override
        public final boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public final void enqueue(Callback<T> callback) {
            final Callback<T> responseCallback = callback;
            this.delegate.enqueue(new ForwardingCallback(responseCallback));
        }

        @Override
        public final Response<T> execute() throws IOException {
            // Synchronous calls go straight to the delegate on the calling thread, with no
            // main-thread hop and no alert forwarding.
            return this.delegate.execute();
        }

        /**
         * Passes the delegate's results to the caller's callback on the callback executor and
         * forwards alerts carried by user entities to the message listener.
         */
        public final class ForwardingCallback implements Callback<T> {
            private final Callback<T> responseCallback;

            ForwardingCallback(Callback<T> responseCallback) {
                this.responseCallback = responseCallback;
            }

            /**
             * Used by the posted runnables to pass the wrapper, not the raw delegate, to the
             * caller's callback.
             */
            public ResponseCallWrapper<T> getOwner() {
                return ResponseCallWrapper.this;
            }

            @Override
            public final void onFailure(Call<T> call, Throwable t) {
                ResponseCallWrapper.this.callbackExecutor.execute(new CallbackFailureRunnable(this, responseCallback, t, 0));
            }

            @Override
            public final void onResponse(Call<T> call, Response<T> holder) {
                // A null body, as Retrofit gives for unsuccessful responses, fails the instanceof
                // check, so only successful user entities are inspected.
                T t = holder.body();
                if (t instanceof CSBaseUserEntity) {
                    CSAlertEntity alert = ((CSBaseUserEntity) t).getAlert();
                    if (alert != null) {
                        CSMessageUserState csMessageUserState = new CSMessageUserState();
                        csMessageUserState.setAlertText(alert.getTitle());
                        // The listener runs on the thread the delegate called back on, before the
                        // response itself is posted to the main thread.
                        ResponseCallWrapper.this.listener.onReceived(csMessageUserState);
                    }
                }
                ResponseCallWrapper.this.callbackExecutor.execute(new CallbackResponseRunnable(this, responseCallback, holder, 0));
            }
        }
    }
}
