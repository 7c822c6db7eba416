/*
 * CallAdapter handed out by ResponseAdapterFactory.get for Call return types. It reports the
 * response type found there and wraps each Retrofit call in a ResponseCallWrapper, using the
 * factory's gson and listener as they are at adapt time.
 */
package com.calvotro.daysmatter.cosmi;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

public final class ResponseCallAdapter implements CallAdapter<Object, Call<?>> {
    public final Type responseType;
    public final ResponseAdapterFactory factory;

    public ResponseCallAdapter(ResponseAdapterFactory responseAdapterFactory, Type type) {
        this.factory = responseAdapterFactory;
        this.responseType = type;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }

    @Override
    public final Call<?> adapt(Call<Object> call) {
        return new ResponseAdapterFactory.ResponseCallWrapper(call, this.factory.gson, this.factory.listener);
    }
}
