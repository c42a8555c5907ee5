// Stand-in for com.geekdroid.common.componet.retrofit.ServiceGenerator of the app's base library (geekdroid common):
// builds Retrofit services with the rx 1 call adapter and a converter that fills a new envelope (the caller's
// IResponse class) per reply body through its own parsers.
package com.geekdroid.common.componet.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceGenerator {

    private static final long DEFAULT_TIMEOUT_SECONDS = 15;

    /**
     * An OkHttp builder; each argument is optional (null keeps the default).
     */
    public static OkHttpClient.Builder initOkHttp(Interceptor interceptor, Cache cache,
                                                  Long connectTimeoutSeconds, Long readTimeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds != null ? connectTimeoutSeconds : DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds != null ? readTimeoutSeconds : DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        if (cache != null) {
            builder.cache(cache);
        }
        return builder;
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl, Class<? extends IResponse> responseClass) {
        return createService(initOkHttp(null, null, null, null), serviceClass, baseUrl, responseClass);
    }

    public static <S> S createService(OkHttpClient.Builder builder, Class<S> serviceClass, String baseUrl,
                                      Class<? extends IResponse> responseClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory(responseClass))
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Turns a body into a new responseClass instance: String/Integer/Boolean/Double/Long data through the
     * matching parserObject2*, anything else through parserObject (code, message) and Gson for the data.
     */
    static final class ResponseConverterFactory extends Converter.Factory {

        private final Class<? extends IResponse> responseClass;
        private final Gson gson = new Gson();

        ResponseConverterFactory(Class<? extends IResponse> responseClass) {
            this.responseClass = responseClass;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = rawType(type);
            if (raw == null || !raw.isAssignableFrom(responseClass)) {
                return null;
            }
            final Type dataType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            return new Converter<ResponseBody, IResponse>() {
                @Override
                public IResponse convert(ResponseBody body) throws IOException {
                    String json;
                    try {
                        json = body.string();
                    } finally {
                        body.close();
                    }
                    return parse(json, dataType);
                }
            };
        }

        @SuppressWarnings("unchecked")
        IResponse parse(String json, Type dataType) throws IOException {
            IResponse response;
            try {
                response = responseClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IOException("cannot create " + responseClass.getName(), e);
            }
            if (dataType == String.class) {
                return response.parserObject2String(json);
            } else if (dataType == Integer.class) {
                return response.parserObject2Integer(json);
            } else if (dataType == Boolean.class) {
                return response.parserObject2Boolean(json);
            } else if (dataType == Double.class) {
                return response.parserObject2Double(json);
            } else if (dataType == Long.class) {
                return response.parserObject2Long(json);
            }
            response.parserObject(json);
            Object data = null;
            try {
                JsonElement root = JsonParser.parseString(json);
                if (root.isJsonObject()) {
                    JsonElement element = ((JsonObject) root).get("data");
                    if (element != null && !element.isJsonNull()) {
                        data = gson.fromJson(element, dataType);
                    }
                }
            } catch (RuntimeException e) {
                throw new IOException("cannot read reply data as " + dataType, e);
            }
            response.setContent(data);
            return response;
        }

        private static Class<?> rawType(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return rawType(((ParameterizedType) type).getRawType());
            }
            return null;
        }
    }
}
