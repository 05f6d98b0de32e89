/*
 * Builds Retrofit API interfaces for one host, all sharing the single OkHttpClient from
 * HttpConfig. Each answer body first passes through AnswerConverterFactory, which checks ret and
 * picks out the field the method asks for. Any failure, whether thrown there or raised by the HTTP
 * call, reaches the Observable, where FailureCallAdapterFactory wraps it in the app's exception
 * type. The Builder must be filled in before build(), because the Retrofit instance is made once,
 * in the constructor, and its host cannot change afterwards.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.api.ImAuthHeader;
import co.evterix.app.net.http.request.api.JsonKey;
import app.net.http.HttpConfig;
import co.evterix.app.exception.MyException;
import co.evterix.app.exception.ServerErrorException;
import co.evterix.app.exception.ServiceException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Makes the API interfaces of one host: Retrofit over the app's HTTP client, RxJava Observables
 * run on the io scheduler, and answers of the form {"ret": 0, "msg": "...", "data": ...} read into
 * the type that the method returns.
 */
public class ApiClient {
    private final Retrofit retrofit;

    private ApiClient(Builder builder) {
        // The host is chosen only here: with testServer set, testHost is used even if host is also
        // given. Retrofit rejects a missing or malformed base URL, so the chosen one must be set.
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.testServer ? builder.testHost : builder.host)
                .client(HttpConfig.getInstance().getClient())
                .addCallAdapterFactory(new FailureCallAdapterFactory())
                .addConverterFactory(new AnswerConverterFactory(builder.gson))
                .build();
    }

    /**
     * Each call builds a new proxy over the shared Retrofit instance, so all services from one
     * client share its converter, call adapter and OkHttpClient.
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static class Builder {
        private String host;
        private String testHost;
        private boolean testServer;
        /**
         * Defaults to a plain Gson, so callers only need gson() for custom adapters or naming
         * rules.
         */
        private Gson gson = new Gson();

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder testHost(String testHost) {
            this.testHost = testHost;
            return this;
        }

        public Builder testServer(boolean testServer) {
            this.testServer = testServer;
            return this;
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public ApiClient build() {
            return new ApiClient(this);
        }
    }

    /**
     * A ret other than 0 fails the call with ServiceException. Otherwise the method gets the field
     * named by its @ImAuthHeader or @JsonKey (a path such as "data/count" reads a field inside), or "data"; a type that has a ret field itself (the whole answer)
     * gets the whole answer, and an answer without ret is read as it is.
     */
    static class AnswerConverterFactory extends Converter.Factory {
        private final Gson gson;

        AnswerConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // When a method carries both annotations, whichever comes later in the array decides
            // the field, because each match overwrites the one before.
            String field = "data";
            for (Annotation annotation : annotations) {
                if (annotation instanceof ImAuthHeader) {
                    field = ((ImAuthHeader) annotation).value();
                } else if (annotation instanceof JsonKey) {
                    field = ((JsonKey) annotation).value();
                }
            }
            // This is a final copy of the field name so that the lambda below can capture it.
            final String key = field;
            return body -> {
                // The whole body is read as text and parsed once. An array, or an object without
                // ret, skips the check below and is read whole.
                JsonElement answer = JsonParser.parseString(body.string());
                JsonElement value = answer;
                if (answer.isJsonObject() && answer.getAsJsonObject().has("ret")) {
                    JsonObject object = answer.getAsJsonObject();
                    // getAsString lets both a numeric 0 and the string "0" count as success. For
                    // example, {"ret":"1003","msg":"x"} throws ServiceException(200, "1003", "x");
                    // 200 is passed because the HTTP exchange itself succeeded.
                    String ret = object.get("ret").getAsString();
                    if (!"0".equals(ret)) {
                        String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
                        throw new ServiceException(200, ret, msg);
                    }
                    // Walks the slash path one object at a time. For {"ret":0,"data":{"count":3}}
                    // and the key "data/count", the walk goes to data and then to 3, which is read
                    // as the return type. A missing step or a non-object step yields null.
                    if (!hasRetField(type)) {
                        for (String name : key.split("/")) {
                            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
                        }
                    }
                }
                return read(value, type);
            };
        }

        /**
         * Null or JSON null gives a null result. A String return gets a primitive's text without
         * quotes, and an object or array as its JSON text. A JSONObject return is rebuilt from
         * that text, and a parse failure becomes an IOException, so Retrofit reports it as a
         * failed call.
         */
        private Object read(JsonElement value, Type type) throws java.io.IOException {
            if (value == null || value.isJsonNull()) {
                return null;
            }
            if (type == String.class) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            if (type == JSONObject.class) {
                try {
                    return new JSONObject(value.toString());
                } catch (org.json.JSONException e) {
                    throw new java.io.IOException(e);
                }
            }
            return gson.fromJson(value, type);
        }

        /**
         * Uses the raw class of a parameterized type, so a wrapper with its own ret field receives
         * the whole answer. It checks declared fields of any visibility up the superclass chain.
         * Arrays, wildcards and type variables count as having no ret.
         */
        private static boolean hasRetField(Type type) {
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            if (!(raw instanceof Class)) {
                return false;
            }
            for (Class<?> c = (Class<?>) raw; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals("ret")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The Observables fail as the subscribers read a failure: a MyException (the server's ret as
     * its status code, an HTTP status as ServerErrorException, a lost connection as itself).
     */
    static class FailureCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Calls are subscribed on the io scheduler, so the network work leaves the subscribing
         * thread.
         */
        private final RxJavaCallAdapterFactory rx = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rx.get(returnType, annotations, retrofit);
            // Return types that are not Observable, or that the RxJava factory declines, pass
            // through unchanged and get no error mapping. A null result lets Retrofit try its next
            // adapter factory.
            if (adapter == null || getRawType(returnType) != Observable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Only HttpException (a non-2xx status) is first replaced by a
                    // ServerErrorException carrying the status code. ServiceException from the
                    // converter and I/O failures go to MyException.getException as they are.
                    return ((Observable<Object>) adapter.adapt(call)).onErrorResumeNext(e -> Observable.error(MyException.getException(
                            e instanceof HttpException ? new ServerErrorException(((HttpException) e).code()) : e)));
                }
            };
        }
    }
}
