/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.faces.context.FacesContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.ExceptionMethod;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.SuperCall;
import net.bytebuddy.implementation.bind.annotation.This;
import net.bytebuddy.matcher.ElementMatchers;

import org.jboss.seam.annotations.AutoCreate;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.Create;
import org.jboss.seam.annotations.End;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Observer;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.Startup;
import org.jboss.seam.annotations.Transactional;
import org.jboss.seam.annotations.async.Asynchronous;
import org.jboss.seam.annotations.web.RequestParameter;
import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Contexts;
import org.jboss.seam.contexts.Lifecycle;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;
import org.jboss.seam.security.management.IdentityManager;
import org.jboss.seam.transaction.Transaction;
import org.jboss.seam.transaction.UserTransaction;

/**
 * The component registry: @Name classes found on the class path and the built-in components.
 * Components are intercepted subclasses: each outer call injects @In, @RequestParameter and
 * @Logger fields, and @Begin, @End, @Transactional and @Asynchronous act around it.
 */
public class Component {
	private static final Map<String, Component> COMPONENTS = new HashMap<String, Component>();
	private static final Map<Class<?>, Component> BY_PROXY = new HashMap<Class<?>, Component>();
	private static final Map<String, Method> FACTORIES = new HashMap<String, Method>();
	private static final Map<String, List<Method>> OBSERVERS = new HashMap<String, List<Method>>();
	private static final Map<String, EntityManagerFactory> UNITS = new HashMap<String, EntityManagerFactory>();
	private static final Properties CONFIGURATION = new Properties();
	private static final ThreadLocal<Map<String, String>> REQUEST_PARAMETERS = new ThreadLocal<Map<String, String>>();
	private static final ThreadLocal<Deque<Object>> CALLS = ThreadLocal.withInitial(ArrayDeque::new);
	private static final ThreadLocal<Boolean> DISPATCHING = ThreadLocal.withInitial(() -> false);
	private static final ExecutorService DISPATCHER = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "seam-async");
		thread.setDaemon(true);
		return thread;
	});
	private static final List<Future<?>> PENDING = new ArrayList<Future<?>>();

	private final String name;
	private final Class<?> beanClass;
	private final ScopeType scope;
	private final boolean autoCreate;
	private final Supplier<Object> builtIn;
	private Class<?> proxyClass;

	private Component(String name, Class<?> beanClass, ScopeType scope, boolean autoCreate, Supplier<Object> builtIn) {
		this.name = name;
		this.beanClass = beanClass;
		this.scope = scope;
		this.autoCreate = autoCreate;
		this.builtIn = builtIn;
	}

	public String getName() {
		return name;
	}

	public ScopeType getScope() {
		return scope;
	}

	/** Reads components.properties, registers the built-ins and every @Name class under the class path's directories. */
	public static synchronized void scan() {
		if (!COMPONENTS.isEmpty()) {
			return;
		}
		try (InputStream in = Component.class.getClassLoader().getResourceAsStream("components.properties")) {
			if (in != null) {
				CONFIGURATION.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		builtIn("identity", ScopeType.SESSION, Identity::new);
		builtIn("credentials", ScopeType.SESSION, () -> Identity.instance().getCredentials());
		builtIn("identityManager", ScopeType.APPLICATION, IdentityManager::new);
		builtIn("facesMessages", ScopeType.CONVERSATION, FacesMessages::new);
		builtIn("facesContext", ScopeType.EVENT, Component::facesContext);
		builtIn("conversation", ScopeType.EVENT, Conversation::instance);
		for (String key : CONFIGURATION.stringPropertyNames()) {
			if (key.endsWith(".persistence-unit")) {
				String unit = CONFIGURATION.getProperty(key);
				builtIn(key.substring(0, key.indexOf('.')), ScopeType.CONVERSATION, () -> {
					EntityManager entityManager = unit(unit).createEntityManager();
					Conversation.instance().applyFlushMode(entityManager);
					return entityManager;
				});
			}
			if (key.endsWith(".class")) {
				// <component name="..." class="..."/>: an entity class is instantiated plainly, as Seam does (no interceptors)
				String className = CONFIGURATION.getProperty(key);
				builtIn(key.substring(0, key.indexOf('.')), ScopeType.EVENT, () -> {
					try {
						return Class.forName(className).getDeclaredConstructor().newInstance();
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
			}
		}
		// In this stub only directories on the class path are scanned and archives are skipped,
		// unlike Seam, which scans every archive or directory marked by seam.properties or
		// META-INF/components.xml.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			Path root = Paths.get(entry);
			if (!Files.isDirectory(root)) {
				continue;
			}
			try (Stream<Path> files = Files.walk(root)) {
				files.filter(p -> p.toString().endsWith(".class") && !p.toString().contains("$")).forEach(p -> {
					String className = root.relativize(p).toString().replace(File.separatorChar, '.');
					register(className.substring(0, className.length() - ".class".length()));
				});
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void register(String className) {
		Class<?> type;
		try {
			type = Class.forName(className, false, Component.class.getClassLoader());
		} catch (ClassNotFoundException | LinkageError e) {
			return;
		}
		Name name = type.getAnnotation(Name.class);
		if (name == null || Modifier.isAbstract(type.getModifiers())) {
			return;
		}
		Scope scope = type.getAnnotation(Scope.class);
		Component component = new Component(name.value(), type, scope == null ? ScopeType.EVENT : scope.value(),
				type.isAnnotationPresent(AutoCreate.class), null);
		COMPONENTS.put(name.value(), component);
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				Factory factory = method.getAnnotation(Factory.class);
				if (factory != null) {
					FACTORIES.put(factory.value(), method);
				}
				Observer observer = method.getAnnotation(Observer.class);
				if (observer != null) {
					for (String event : observer.value()) {
						OBSERVERS.computeIfAbsent(event, k -> new ArrayList<Method>()).add(method);
					}
				}
			}
		}
	}

	private static void builtIn(String name, ScopeType scope, Supplier<Object> supplier) {
		COMPONENTS.put(name, new Component(name, null, scope, true, supplier));
	}

	public static String getConfiguration(String key) {
		return CONFIGURATION.getProperty(key);
	}

	public static synchronized EntityManagerFactory unit(String unit) {
		return UNITS.computeIfAbsent(unit, Persistence::createEntityManagerFactory);
	}

	/** A FacesContext for injection only: no page is rendered here, so none of its members works. */
	private static Object facesContext() {
		try {
			return new ByteBuddy().subclass(FacesContext.class).method(ElementMatchers.isAbstract())
					.intercept(ExceptionMethod.throwing(UnsupportedOperationException.class)).make()
					.load(Component.class.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Instantiates each @Startup component in a call of its own. */
	public static void startup() {
		Lifecycle.beginCall();
		try {
			// In this stub the @Startup components start in the registry's hash order and
			// @Startup's depends attribute is ignored, unlike Seam, which starts the named
			// dependencies first.
			for (Component component : new ArrayList<Component>(COMPONENTS.values())) {
				if (component.beanClass != null && component.beanClass.isAnnotationPresent(Startup.class)) {
					getInstance(component.name, true);
				}
			}
		} finally {
			Lifecycle.endCall();
		}
	}

	public static Object getInstance(String name) {
		return getInstance(name, true);
	}

	public static Object getInstance(String name, ScopeType scope) {
		Context context = scope.getContext();
		Object value = context == null ? null : context.get(name);
		return value != null ? value : getInstance(name, true);
	}

	/** A context variable; else the result of its @Factory; else, when create (or auto-create), a new instance. */
	public static Object getInstance(String name, boolean create) {
		Object value = Contexts.lookupInStatefulContexts(name);
		if (value != null) {
			return value;
		}
		Method factory = FACTORIES.get(name);
		if (factory != null && (create || factory.getAnnotation(Factory.class).autoCreate())) {
			Component owner = COMPONENTS.get(factory.getDeclaringClass().getAnnotation(Name.class).value());
			value = invoke(getInstance(owner.name, true), factory);
			// In this stub a factory's result always goes into the owning component's scope and a
			// null result is not stored, unlike Seam, which uses the scope given on @Factory when
			// there is one and also accepts void factories that outject.
			if (value != null) {
				owner.scope.getContext().set(name, value);
			}
			return value;
		}
		Component component = COMPONENTS.get(name);
		if (component == null || !(create || component.autoCreate) || !Contexts.isEventContextActive()) {
			return null;
		}
		return component.newInstance();
	}

	private Object newInstance() {
		Object instance = builtIn != null ? builtIn.get() : instantiate();
		Context context = scope.getContext();
		if (context != null) {
			context.set(name, instance);
		}
		if (builtIn == null) {
			for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					if (method.isAnnotationPresent(Create.class)) {
						invoke(instance, method);
						return instance;
					}
				}
			}
		}
		return instance;
	}

	private synchronized Object instantiate() {
		try {
			if (proxyClass == null) {
				proxyClass = new ByteBuddy().subclass(beanClass).name(beanClass.getName() + "$$Seam")
						.method(ElementMatchers.isPublic().and(ElementMatchers.not(ElementMatchers.isDeclaredBy(Object.class))))
						.intercept(MethodDelegation.to(Interceptor.class)).make()
						.load(beanClass.getClassLoader(), ClassLoadingStrategy.UsingLookup.of(
								MethodHandles.privateLookupIn(beanClass, MethodHandles.lookup())))
						.getLoaded();
				synchronized (BY_PROXY) {
					BY_PROXY.put(proxyClass, this);
				}
			}
			Object instance = proxyClass.getDeclaredConstructor().newInstance();
			for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Logger.class)) {
						field.setAccessible(true);
						field.set(instance, new Log(beanClass));
					}
				}
			}
			return instance;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not instantiate component " + name, e);
		}
	}

	private static Object invoke(Object instance, Method method, Object... arguments) {
		try {
			method.setAccessible(true);
			return method.invoke(instance, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Calls the @Observer methods of the event's observers, creating the components. */
	public static void raiseEvent(String type, Object... parameters) {
		for (Method method : OBSERVERS.getOrDefault(type, new ArrayList<Method>())) {
			invoke(getInstance(method.getDeclaringClass().getAnnotation(Name.class).value(), true), method, parameters);
		}
	}

	/** The request parameters @RequestParameter fields are injected from, on this thread. */
	public static void setRequestParameters(Map<String, String> parameters) {
		REQUEST_PARAMETERS.set(parameters);
	}

	/** Waits until the asynchronous calls queued so far have run. */
	public static void awaitAsynchronous() {
		while (true) {
			Future<?> next;
			synchronized (PENDING) {
				if (PENDING.isEmpty()) {
					return;
				}
				next = PENDING.remove(0);
			}
			try {
				next.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void inject(Object instance) throws IllegalAccessException {
		for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				In in = field.getAnnotation(In.class);
				if (in != null) {
					// In this stub the @In value is always used as a plain context variable name,
					// unlike Seam, which evaluates a value written as #{...} as an expression.
					String variable = in.value().isEmpty() ? field.getName() : in.value();
					Object value = getInstance(variable, in.create());
					if (value == null && in.required()) {
						throw new IllegalStateException("@In attribute requires non-null value: " + name + "." + variable);
					}
					field.setAccessible(true);
					field.set(instance, value);
				}
				RequestParameter parameter = field.getAnnotation(RequestParameter.class);
				if (parameter != null) {
					Map<String, String> parameters = REQUEST_PARAMETERS.get();
					String value = parameters == null ? null
							: parameters.get(parameter.value().isEmpty() ? field.getName() : parameter.value());
					field.setAccessible(true);
					// In this stub only Long fields are converted and any other field receives the
					// raw String, unlike Seam, which converts request parameters to other basic
					// types as well.
					field.set(instance, value == null ? null : field.getType() == Long.class ? Long.valueOf(value) : value);
				}
			}
		}
	}

	/** Runs around every public method of a component. */
	public static class Interceptor {
		@RuntimeType
		public static Object intercept(@This Object self, @Origin Method method, @AllArguments Object[] arguments,
				@SuperCall Callable<?> call) throws Exception {
			Component component;
			synchronized (BY_PROXY) {
				component = BY_PROXY.get(self.getClass());
			}
			if (method.isAnnotationPresent(Asynchronous.class) && !DISPATCHING.get()) {
				String name = component.name;
				synchronized (PENDING) {
					// In this stub queued asynchronous calls run one at a time, in order, on the
					// single seam-async daemon thread, unlike Seam's default dispatcher, which
					// runs them on a thread pool.
					PENDING.add(DISPATCHER.submit(() -> {
						Lifecycle.beginCall();
						DISPATCHING.set(true);
						try {
							invoke(getInstance(name, true), method, arguments);
						} finally {
							DISPATCHING.set(false);
							Lifecycle.endCall();
						}
					}));
				}
				return null;
			}
			Deque<Object> calls = CALLS.get();
			boolean outer = true;
			for (Object active : calls) {
				outer &= active != self;
			}
			// as Seam's JavaBeanInterceptor, a call a component makes on itself is not intercepted
			Begin begin = outer ? method.getAnnotation(Begin.class) : null;
			if (begin != null && !begin.join() && Conversation.instance().isLongRunning()) {
				throw new IllegalStateException("begin method invoked from a long-running conversation, try using @Begin(join=true) on method: " + method.getName());
			}
			if (outer) {
				// In this stub injected fields keep their values after the call returns, unlike
				// Seam, which sets @In fields back to null once the call completes.
				component.inject(self);
			}
			boolean transactional = method.isAnnotationPresent(Transactional.class)
					|| component.beanClass.isAnnotationPresent(Transactional.class);
			UserTransaction transaction = transactional && Transaction.instance().isNoTransaction() ? Transaction.instance() : null;
			if (transaction != null) {
				transaction.begin();
			}
			calls.push(self);
			try {
				Object result = call.call();
				if (transaction != null) {
					transaction.commit();
				}
				if (method.getReturnType() == void.class || result != null) {
					if (begin != null) {
						Conversation.instance().begin(begin.join(), begin.flushMode());
					}
					if (outer && method.isAnnotationPresent(End.class)) {
						Conversation.instance().end();
					}
				}
				return result;
			} catch (Exception | Error e) {
				// In this stub any exception or error rolls back a transaction begun here, unlike
				// Seam, which commits after a checked exception unless it is marked
				// @ApplicationException(rollback=true).
				if (transaction != null && !transaction.isNoTransaction()) {
					transaction.rollback();
				}
				throw e;
			} finally {
				calls.pop();
			}
		}
	}
}
