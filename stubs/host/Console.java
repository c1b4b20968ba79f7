/*
 * The console start. It stands in for the host this Seam application runs in (no application
 * server or browser is served here): it boots the Seam stand-in with the settings, publishes the
 * expire-task web service, and plays the part of the pages, reading one command a line:
 *   # ...                  a comment
 *   param NAME VALUE       a request parameter for the next call
 *   set #{EXPR} VALUE      assigns VALUE (converted to the property's type; #{...} is evaluated first)
 *                          after checking an entity's property against its validation annotations
 *   call #{EXPR}           invokes an action; prints "outcome: X", then "message: TEXT" lines
 *   show #{EXPR}           prints the value; a collection or array one element a line
 * A request is a run of param and set lines, the call after them and the show lines after that.
 */
package host;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Entity;
import javax.xml.ws.Endpoint;

import org.hibernate.Hibernate;
import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;

import org.jboss.seam.Component;
import org.jboss.seam.contexts.Context;
import org.jboss.seam.contexts.Lifecycle;
import org.jboss.seam.core.Conversation;
import org.jboss.seam.core.Expressions;
import org.jboss.seam.transaction.Transaction;

import com.symetia.whisper.workflow.ServiceWorkflowExpire;

public class Console {
	private static final List<Logger> QUIET = new ArrayList<Logger>();
	private static boolean booted;

	private final PrintStream out;
	private final Context session = new Context();
	private Context page = new Context();
	private Conversation conversation;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private boolean inRequest;
	private boolean called;
	private boolean failed;
	private boolean refused;
	private boolean navigated;

	public Console(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		boot();
		try (BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in))) {
			new Console(System.out).run(in, args.length > 0);
		}
		System.exit(0);
	}

	/** Loads the settings into the system properties (a -D given already wins), starts the components and the web service. */
	public static synchronized void boot() throws IOException {
		if (booted) {
			return;
		}
		booted = true;
		Properties settings = new Properties();
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("whisper.properties")) {
			settings.load(in);
		}
		for (String key : settings.stringPropertyNames()) {
			if (System.getProperty(key) == null) {
				System.setProperty(key, settings.getProperty(key));
			}
		}
		for (String name : new String[] { "org.hibernate", "com.sun.xml.ws", "javax.enterprise.resource.webservices" }) {
			Logger logger = Logger.getLogger(name);
			logger.setLevel(Level.SEVERE);
			QUIET.add(logger);
		}
		Component.scan();
		Component.startup();
		String address = System.getProperty("workflow.expire.service.address");
		if (address != null && !address.isEmpty()) {
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread thread = new Thread(r, "web-service");
				thread.setDaemon(true);
				return thread;
			});
			Endpoint endpoint = Endpoint.create(new ServiceWorkflowExpire());
			endpoint.setExecutor(command -> pool.execute(() -> {
				try {
					command.run();
				} finally {
					Lifecycle.endCall();
				}
			}));
			endpoint.publish(address);
		}
	}

	/** Runs the commands, echoing each as "> line" when echo is set. */
	public void run(BufferedReader in, boolean echo) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (echo) {
				out.println("> " + line);
			}
			try {
				execute(line);
			} catch (Exception e) {
				failed = true;
				out.println("error: " + describe(e));
			}
		}
		endRequest();
	}

	private void execute(String line) throws Exception {
		String[] words = line.split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "param":
			endCalledRequest();
			if (!inRequest && parameters.isEmpty()) {
				// a request that begins with parameters opens a page of its own
				page = new Context();
			}
			String[] parameter = rest.split("\\s+", 2);
			parameters.put(parameter[0], parameter.length > 1 ? parameter[1] : "");
			break;
		case "set":
			endCalledRequest();
			beginRequest();
			int end = rest.indexOf('}') + 1;
			String target = rest.substring(0, end);
			String value = rest.substring(end).trim();
			try {
				Object converted = Expressions.convert(target, value.startsWith("#{") ? Expressions.evaluate(value)
						: value.isEmpty() ? null : value);
				if (validate(target, converted)) {
					Expressions.setValue(target, converted);
				} else {
					refused = true;
				}
			} catch (RuntimeException e) {
				// as a page, a value that cannot be converted is refused and the request goes on
				refused = true;
				out.println("error: " + describe(e));
			}
			break;
		case "call":
			endCalledRequest();
			beginRequest();
			called = true;
			if (refused) {
				// as a page whose values were refused, the action is not run
				break;
			}
			try {
				Object outcome = Expressions.invoke(rest);
				Component.awaitAsynchronous();
				// as Seam, the action's transaction is committed before the page renders
				Lifecycle.commit(false);
				Transaction.instance().begin();
				navigated = outcome != null;
				if (outcome instanceof String && ((String) outcome).contains("conversationPropagation=end")) {
					// the redirect to a view with conversationPropagation=end ends the conversation, as in Seam
					Conversation.instance().end();
				}
				out.println("outcome: " + outcome);
			} finally {
				Component.awaitAsynchronous();
				for (String message : Lifecycle.takeMessages()) {
					out.println("message: " + message);
				}
			}
			break;
		case "show":
			beginRequest();
			called = true;
			print(Expressions.evaluate(rest));
			break;
		default:
			throw new IllegalArgumentException("unknown command " + words[0]);
		}
	}

	private void beginRequest() throws Exception {
		if (!inRequest) {
			inRequest = true;
			Lifecycle.beginRequest(session, page, conversation);
			Component.setRequestParameters(parameters);
			Transaction.instance().begin();
		}
	}

	private void endCalledRequest() {
		if (called) {
			endRequest();
		}
	}

	private void endRequest() {
		if (!inRequest) {
			parameters.clear();
			return;
		}
		try {
			Lifecycle.commit(failed);
		} catch (RuntimeException e) {
			out.println("error: " + describe(e));
		}
		conversation = Lifecycle.endRequest();
		if (navigated) {
			page = new Context();
		}
		Component.setRequestParameters(null);
		parameters.clear();
		inRequest = called = failed = refused = navigated = false;
	}

	/**
	 * As a page's validators: a value for an entity's property is checked against the property's
	 * validation annotations; each problem is printed as a message and false returned.
	 */
	private boolean validate(String expression, Object value) {
		int dot = expression.lastIndexOf('.');
		Object bean = dot < 0 ? null : Expressions.evaluate(expression.substring(0, dot) + "}");
		if (bean == null || !Hibernate.getClass(bean).isAnnotationPresent(Entity.class)) {
			return true;
		}
		InvalidValue[] problems = new ClassValidator<Object>(Hibernate.getClass(bean)).getPotentialInvalidValues(
				expression.substring(dot + 1, expression.length() - 1), value);
		for (InvalidValue problem : problems) {
			out.println("message: " + problem.getMessage());
		}
		return problems.length == 0;
	}

	private static String describe(Throwable e) {
		while (e.getCause() != null && e.getCause() != e
				&& (e instanceof InvocationTargetException || e instanceof javax.el.ELException || e.getMessage() == null
						|| e.getClass() == RuntimeException.class || e instanceof javax.persistence.PersistenceException)) {
			e = e.getCause();
		}
		return e.getClass().getSimpleName() + ": " + e.getMessage();
	}

	private void print(Object value) {
		if (value instanceof Collection) {
			for (Object element : (Collection<?>) value) {
				out.println(format(element));
			}
		} else if (value != null && value.getClass().isArray() && !(value instanceof Object[][])) {
			for (int i = 0; i < Array.getLength(value); i++) {
				out.println(format(Array.get(value, i)));
			}
		} else if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.println(format(entry.getKey()) + " = " + format(entry.getValue()));
			}
		} else {
			out.println(format(value));
		}
	}

	/** An entity as Name#id, another of the application's beans with its properties, a row as [a, b]. */
	static String format(Object value) {
		if (value instanceof Object[]) {
			List<String> items = new ArrayList<String>();
			for (Object item : (Object[]) value) {
				items.add(format(item));
			}
			return items.toString();
		}
		if (value == null || !value.getClass().getName().startsWith("com.symetia") || value instanceof Enum) {
			return String.valueOf(value);
		}
		try {
			Map<String, Object> properties = new java.util.TreeMap<String, Object>();
			for (PropertyDescriptor property : Introspector.getBeanInfo(value.getClass(), Object.class).getPropertyDescriptors()) {
				if (property.getName().equals("id") && property.getReadMethod() != null) {
					return value.getClass().getSimpleName() + "#" + property.getReadMethod().invoke(value);
				}
				if (property.getReadMethod() != null && property.getReadMethod().getParameterCount() == 0) {
					Object item = property.getReadMethod().invoke(value);
					properties.put(property.getName(), item != null && item.getClass().getName().startsWith("com.symetia") ? format(item) : item);
				}
			}
			return value.getClass().getSimpleName() + properties;
		} catch (Exception e) {
			return String.valueOf(value);
		}
	}
}
