/*
 * Turns one invocation of a service method into a ServiceCall and hands it to a subclass-specific
 * adapt step. invoke builds the call from the shared request spec, call factory and response
 * converter, and adapt decides the value returned. CallAdapted returns whatever its adapter
 * produces. The two suspend variants treat the last argument as a coroutine continuation, enqueue
 * the adapted call asynchronously and return what the cancellable continuation reports.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class ServiceMethod<ResponseT, ReturnT> extends ServiceMethodBase<ReturnT> {

    public final RequestSpec retrofit;

    public final HttpCall.CallFactory callFactory;

    public final Converter<ResponseBody, ResponseT> responseConverter;

    public ServiceMethod(RequestSpec retrofit, HttpCall.CallFactory callFactory,
            Converter<ResponseBody, ResponseT> responseConverter) {
        this.retrofit = retrofit;
        this.callFactory = callFactory;
        this.responseConverter = responseConverter;
    }

    /**
     * A new ServiceCall is built for every invocation, from the same args array that adapt
     * receives.
     */
    @Override
    public final ReturnT invoke(Object[] args) {
        Converter<ResponseBody, ResponseT> converter = responseConverter;
        RequestSpec mretrofit = retrofit;
        HttpCall.CallFactory mcallFactory = callFactory;
        ServiceCall<ResponseT> call = new ServiceCall<>(mretrofit, args, mcallFactory,
                converter);
        return (ReturnT) adapt(call, args);
    }

    /**
     * Returns the value handed back to invoke's caller; args is passed so that the suspend
     * variants can read the trailing continuation.
     */
    public abstract Object adapt(ServiceCall call, Object[] args);

    public static final class CallAdapted<ResponseT, ReturnT> extends ServiceMethod<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> callAdapter;

        public CallAdapted(RequestSpec retrofit, HttpCall.CallFactory callFactory,
                Converter<ResponseBody, ResponseT> responseConverter,
                CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object adapt(ServiceCall call, Object[] args) {
            // Ignores args and returns the adapter's result unchanged.
            return callAdapter.adapt(call);
        }
    }

    public static final class SuspendNullable<ResponseT> extends ServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, ApiCall<ResponseT>> callAdapter;
        public final boolean isNullable;

        public SuspendNullable(RequestSpec retrofit, HttpCall.CallFactory callFactory,
                Converter responseConverter,
                CallAdapter callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
            // isNullable is always false here, so adapt takes only the BodyCallback branch.
            this.isNullable = false;
        }

        @Override
        public final Object adapt(ServiceCall call, Object[] args) {
            ApiCall<ResponseT> apiCall = callAdapter.adapt(call);
            // Under the Kotlin suspend calling convention the continuation is the final argument,
            // so args must not be empty.
            Continuation<ResponseT> continuation = (Continuation<ResponseT>) args[args.length - 1];
            try {
                Object result;
                if (isNullable) {
                    // invokeOnCancellation registers the action to run with apiCall if the
                    // coroutine is cancelled. The callback is given the cancellable wrapper so
                    // that completion of the enqueued call can finish it.
                    CancellableCallContinuation cancellable =
                            new CancellableCallContinuation<>(1, ContinuationUtils.intercepted(continuation));
                    cancellable.invokeOnCancellation(new NullableBodyCancelAction(apiCall));
                    apiCall.enqueue(new NullableBodyCallback(cancellable));
                    // This value is what invoke's caller receives; under the coroutine convention
                    // it can be COROUTINE_SUSPENDED while the enqueued call is still running.
                    result = cancellable.getResult();
                    CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
                } else {
                    CancellableCallContinuation cancellable =
                            new CancellableCallContinuation<>(1, ContinuationUtils.intercepted(continuation));
                    cancellable.invokeOnCancellation(new BodyCancelAction(apiCall));
                    apiCall.enqueue(new BodyCallback(cancellable));
                    result = cancellable.getResult();
                    CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
                }
                return result;
            } catch (Exception e) {
                // Exceptions thrown while setting up the call are not rethrown directly. They go
                // to suspendAndThrow along with the continuation, and its return value becomes the
                // result.
                return RetrofitExtensionsKt.suspendAndThrow(e, continuation);
            }
        }
    }

    /**
     * Uses the same suspend flow as SuspendNullable and differs only in what it registers:
     * ResponseCancelAction with kind 1 as the cancel action, and ResponseCallback as the callback.
     */
    public static final class SuspendBody<ResponseT> extends ServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, ApiCall<ResponseT>> callAdapter;

        public SuspendBody(RequestSpec retrofit, HttpCall.CallFactory callFactory,
                Converter<ResponseBody, ResponseT> responseConverter,
                CallAdapter<ResponseT, ApiCall<ResponseT>> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public final Object adapt(ServiceCall call, Object[] args) {
            ApiCall<ResponseT> apiCall = callAdapter.adapt(call);
            Continuation<ResponseT> continuation = (Continuation<ResponseT>) args[args.length - 1];
            try {
                CancellableCallContinuation cancellable =
                        new CancellableCallContinuation<>(1, ContinuationUtils.intercepted(continuation));
                cancellable.invokeOnCancellation(new ResponseCancelAction(1, apiCall));
                apiCall.enqueue(new ResponseCallback(cancellable));
                Object result = cancellable.getResult();
                CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
                return result;
            } catch (Exception e) {
                return RetrofitExtensionsKt.suspendAndThrow(e, continuation);
            }
        }
    }
}
