// Stand-in for RxCache 2 (io.rx_cache2.internal.RxCache), which no registry here serves. using()
// implements a provider interface whose methods look like
//   @LifeCache(duration = 6, timeUnit = TimeUnit.HOURS)
//   Observable<Reply<T>> name(Observable<T> loader, DynamicKey or DynamicKeyGroup, EvictProvider);
// A call emits the result cached for the method and key (group) while it is within its life;
// otherwise it subscribes to the loader and caches what it emits. An EvictProvider(true) drops the
// method's results first (EvictDynamicKey(true) only those of the key). Results are kept in memory
// and, as JSON written with the given Gson, in the persistence directory, so they outlive the process.
// As RxCache does, a call gets a deep copy of the cached result, so changing it changes no later answer.
package io.rx_cache2.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

public final class RxCache {
    private final File cacheDirectory;
    private final Gson gson;
    private final Map<String, Record> memory = new HashMap<>();

    private RxCache(File cacheDirectory, Gson gson) {
        this.cacheDirectory = cacheDirectory;
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[] {providers},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return provide(method, args != null ? args : new Object[0]);
                });
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<?> loader = null;
        Object key = "";
        Object group = "";
        EvictProvider evict = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<?>) arg;
            } else if (arg instanceof DynamicKeyGroup) {
                key = ((DynamicKeyGroup) arg).getDynamicKey();
                group = ((DynamicKeyGroup) arg).getGroup();
            } else if (arg instanceof DynamicKey) {
                key = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = (EvictProvider) arg;
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader argument");
        }
        Type dataType = replyDataType(method);
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life != null ? life.timeUnit().toMillis(life.duration()) : 0;
        String provider = encode(method.getName()) + "$d$";
        String keyPrefix = provider + encode(String.valueOf(key)) + "$g$";
        String recordName = keyPrefix + encode(String.valueOf(group));
        EvictProvider evictProvider = evict;
        Observable<?> source = loader;
        return Observable.defer(() -> {
            if (evictProvider != null && evictProvider.isEvict()) {
                evict(evictProvider instanceof EvictDynamicKey ? keyPrefix : provider);
            }
            Object cached = read(recordName, dataType);
            if (cached != null) {
                return Observable.just(new Reply<>(cached));
            }
            return source.map(data -> {
                save(recordName, data, dataType, lifeMillis);
                return new Reply<Object>(data);
            });
        });
    }

    /** T of a method returning Observable<Reply<T>>. */
    private static Type replyDataType(Method method) {
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            Type reply = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            if (reply instanceof ParameterizedType && ((ParameterizedType) reply).getRawType() == Reply.class) {
                return ((ParameterizedType) reply).getActualTypeArguments()[0];
            }
        }
        throw new IllegalArgumentException(method.getName() + " must return Observable<Reply<T>>");
    }

    private synchronized Object read(String name, Type dataType) {
        Record record = memory.get(name);
        if (record == null) {
            record = readFile(name, dataType);
            if (record != null) {
                memory.put(name, record);
            }
        }
        if (record == null) {
            return null;
        }
        if (record.expiresAt != 0 && record.expiresAt <= System.currentTimeMillis()) {
            memory.remove(name);
            new File(cacheDirectory, name).delete();
            return null;
        }
        // a deep copy, as RxCache gives: a caller that changes what it got changes no cached result
        return gson.fromJson(gson.toJsonTree(record.data, dataType), dataType);
    }

    private synchronized void save(String name, Object data, Type dataType, long lifeMillis) throws IOException {
        long expiresAt = lifeMillis > 0 ? System.currentTimeMillis() + lifeMillis : 0;
        JsonElement tree = gson.toJsonTree(data, dataType);
        memory.put(name, new Record(gson.fromJson(tree, dataType), expiresAt));
        JsonObject json = new JsonObject();
        json.addProperty("expiresAt", expiresAt);
        json.add("data", tree);
        Files.write(new File(cacheDirectory, name).toPath(), gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void evict(String prefix) {
        Iterator<String> names = memory.keySet().iterator();
        while (names.hasNext()) {
            if (names.next().startsWith(prefix)) {
                names.remove();
            }
        }
        File[] files = cacheDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(prefix)) {
                    file.delete();
                }
            }
        }
    }

    private Record readFile(String name, Type dataType) {
        File file = new File(cacheDirectory, name);
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            JsonElement data = json.get("data");
            return new Record(gson.fromJson(data, dataType), json.get("expiresAt").getAsLong());
        } catch (Exception e) {
            // An unreadable record (e.g. written for another data shape) counts as absent.
            file.delete();
            return null;
        }
    }

    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Record {
        final Object data;
        final long expiresAt;

        Record(Object data, long expiresAt) {
            this.data = data;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Builder {
        /** The directory is created when it does not exist yet. */
        public RxCache persistence(File cacheDirectory, Gson gson) {
            cacheDirectory.mkdirs();
            if (!cacheDirectory.isDirectory() || !cacheDirectory.canWrite()) {
                throw new IllegalArgumentException("cache directory is not a writable directory: " + cacheDirectory);
            }
            return new RxCache(cacheDirectory, gson);
        }
    }
}
