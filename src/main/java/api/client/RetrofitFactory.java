/*
 * Builds a working WaterApi object for one base URL. create parses and checks the URL, then sets
 * up two factory lists and a client builder. The lists hold a factory made from a Gson instance
 * and an h_2. The builder gets an interceptor at BASIC level and three timeouts in seconds. The
 * client, the parsed URL and both lists go into a K. create then checks that WaterApi is a
 * non-generic interface. It returns a dynamic proxy, and all calls on that proxy go to one J that
 * holds the K.
 */
package api.client;

import api.service.WaterApi;


import g.D;
import g.a.c_2;
import g.z;

import j.B;
import j.F;
import j.J;
import j.K;
import j.a.a.h_2;
import j.e_2;
import j.j_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

public class RetrofitFactory {
  /**
   * Throws NullPointerException when baseUrl is null or parses to null. Throws
   * IllegalArgumentException when the URL's last path segment is not empty. Each call builds a new
   * builder, client, K and proxy, so nothing is shared between results.
   */
  public WaterApi create(String baseUrl) {
    F platform = F.a;
    List<j_2.a_2> converterFactories = new ArrayList();
    List<e_2.a_2> callAdapterFactories = new ArrayList();
    Objects.requireNonNull(baseUrl, "baseUrl == null");
    z httpUrl = z.b.b(baseUrl);
    Objects.requireNonNull(httpUrl, "baseUrl == null");
    List<String> pathSegments = httpUrl.i;
    // The last path segment must be the empty string. The error message states this as the URL
    // having to end in "/".
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException(c.a.a.a.a_2.a("baseUrl must end in /: ", httpUrl));
    } else {
      Gson gson = new Gson();
      converterFactories.add((j_2.a_2) Objects.requireNonNull(new j.b.a.a_2(gson), "factory == null"));
      callAdapterFactories.add((e_2.a_2) Objects.requireNonNull(new h_2(null, false), "factory == null"));
      g.b.a_2 loggingInterceptor = new g.b.a_2();
      g.b.a_2.a_3 logLevel = g.b.a_2.a_3.BASIC;
      if (logLevel == null) {
        f.e.b.h_2.a("level");
        throw null;
      } else {
        loggingInterceptor.b = logLevel;
        D.a_2 builder = new D.a_2();
        TimeUnit readUnit = TimeUnit.SECONDS;
        if (readUnit == null) {
          f.e.b.h_2.a("unit");
          throw null;
        } else {
          // builder.x gets 3 seconds, while z and y get 120 seconds each. Each value goes through
          // c_2.a with the label "timeout" and the unit.
          builder.x = c_2.a("timeout", 3L, readUnit);
          TimeUnit writeUnit = TimeUnit.SECONDS;
          if (writeUnit == null) {
            f.e.b.h_2.a("unit");
            throw null;
          } else {
            builder.z = c_2.a("timeout", 120L, writeUnit);
            TimeUnit connectUnit = TimeUnit.SECONDS;
            if (connectUnit == null) {
              f.e.b.h_2.a("unit");
              throw null;
            } else {
              builder.y = c_2.a("timeout", 120L, connectUnit);
              // The interceptor goes into the builder's c list before new D(builder) is called, so
              // it is in place when the client is built from the builder.
              builder.c.add(loggingInterceptor);
              g.e_2.a_2 callFactory =
                Objects.requireNonNull(new D(builder), "client == null");
              Objects.requireNonNull(callFactory, "factory == null");
              g.e_2.a_2 nonNullCallFactory = callFactory == null ? new D(new D.a_2()) : callFactory;
              Executor callbackExecutor = platform.a();
              // The caller-side adapter factories come first, then whatever platform.a returns for
              // the callback executor.
              List<e_2.a_2> callAdapterFactories2 = new ArrayList(callAdapterFactories);
              callAdapterFactories2.addAll(platform.a(callbackExecutor));
              // The capacity matches the three adds below exactly. One slot is for j.c_2, one per
              // caller factory (only the Gson one here), and one for B.a only when platform.b is
              // true. That gives 2 or 3 slots.
              List<j_2.a_2> converterFactories2 = new ArrayList(1 + converterFactories.size() + (platform.b ? 1 : 0));
              converterFactories2.add(new j.c_2());
              converterFactories2.addAll(converterFactories);
              converterFactories2.addAll(platform.b ? Collections.singletonList(B.a) : Collections.emptyList());
              // Both lists are wrapped read-only. No other reference to the inner ArrayLists
              // escapes, so their contents are fixed from here on. The last argument is passed as
              // false.
              K retrofit = new K(nonNullCallFactory, httpUrl, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);
              if (!WaterApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
              } else {
                // Breadth-first walk over WaterApi and every interface it extends. Any generic
                // interface is rejected. For example, an extended pkg.Foo<T> gives "Type
                // parameters are unsupported on pkg.Foo which is an interface of
                // api.service.WaterApi".
                Deque<Class<?>> check = new ArrayDeque(1);
                check.add(WaterApi.class);

                while (!check.isEmpty()) {
                  Class<?> candidate = (Class) check.removeFirst();
                  if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != WaterApi.class) {
                      message.append(" which is an interface of ").append(WaterApi.class.getName());
                    }

                    throw new IllegalArgumentException(message.toString());
                  }

                  Collections.addAll(check, candidate.getInterfaces());
                }

                // Only when retrofit.f is true, each declared non-static method that platform2.a
                // does not exclude is passed to retrofit.a up front. Otherwise no per-method work
                // happens here.
                if (retrofit.f) {
                  F platform2 = F.a;
                  Method[] methods = WaterApi.class.getDeclaredMethods();

                  for (Method method : methods) {
                    if (!platform2.a(method) && !Modifier.isStatic(method.getModifiers())) {
                      retrofit.a(method);
                    }
                  }
                }

                // The proxy is defined in WaterApi's class loader. The single J instance created
                // here receives every method call made on the returned object.
                return (WaterApi) Proxy.newProxyInstance(WaterApi.class.getClassLoader(), new Class[]{WaterApi.class}, new J(retrofit, WaterApi.class));
              }
            }
          }
        }
      }
    }
  }
}
