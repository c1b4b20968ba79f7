/* Stand-in for JBoss Seam 2 (not served by any registry here): only what Whisper uses. */
package org.jboss.seam.core;

import java.beans.FeatureDescriptor;
import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.el.ELContext;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;

import org.jboss.seam.Component;
import org.jboss.seam.contexts.Contexts;

/**
 * EL over the Seam contexts: a top-level name is a context variable, a factory's result or a
 * component (created on demand); an unknown name is null. Assigning a top-level name sets an
 * event context variable. Strings convert to String[] (split at commas) and to Date (yyyy-MM-dd),
 * a collection to an array of the property's element type.
 */
public class Expressions {
	private static final ExpressionFactory FACTORY = ExpressionFactory.newInstance();
	private static final Pattern EL = Pattern.compile("#\\{(.*?)\\}");

	/** A value expression, evaluated each time getValue is called. */
	public interface ValueExpression<T> extends Serializable {
		T getValue();

		String getExpressionString();
	}

	public static Expressions instance() {
		return new Expressions();
	}

	public <T> ValueExpression<T> createValueExpression(final String expression) {
		return new ValueExpression<T>() {
			private static final long serialVersionUID = 1L;

			@SuppressWarnings("unchecked")
			public T getValue() {
				return (T) evaluate(expression);
			}

			public String getExpressionString() {
				return expression;
			}
		};
	}

	public static ELContext context() {
		StandardELContext context = new StandardELContext(FACTORY);
		context.addELResolver(new SeamResolver());
		return context;
	}

	/** The value of an expression written #{...}. */
	public static Object evaluate(String expression) {
		return FACTORY.createValueExpression(context(), expression, Object.class).getValue(context());
	}

	/** Assigns value, already of the property's type (see convert), to the property an expression names. */
	public static void setValue(String expression, Object value) {
		ELContext context = context();
		FACTORY.createValueExpression(context, expression, Object.class).setValue(context, value);
	}

	/** The value converted to the type of the property an expression names. */
	public static Object convert(String expression, Object value) {
		ELContext context = context();
		Class<?> type = FACTORY.createValueExpression(context, expression, Object.class).getType(context);
		return value == null || type == null || type == Object.class ? value : context.convertToType(value, type);
	}

	/** Calls the method an expression names, #{bean.method} or #{bean.method(arguments)}. */
	public static Object invoke(String expression) {
		ELContext context = context();
		if (expression.contains("(")) {
			return FACTORY.createValueExpression(context, expression, Object.class).getValue(context);
		}
		return FACTORY.createMethodExpression(context, expression, Object.class, new Class<?>[0]).invoke(context, new Object[0]);
	}

	/** Replaces each #{...} with its value and each {n} with the n-th parameter. */
	public static String interpolate(String template, Object... parameters) {
		Matcher matcher = EL.matcher(template);
		StringBuffer text = new StringBuffer();
		while (matcher.find()) {
			Object value = evaluate(matcher.group());
			matcher.appendReplacement(text, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		matcher.appendTail(text);
		String result = text.toString();
		for (int i = 0; i < parameters.length; i++) {
			result = result.replace("{" + i + "}", String.valueOf(parameters[i]));
		}
		return result;
	}

	static class SeamResolver extends ELResolver {
		@Override
		public Object getValue(ELContext context, Object base, Object property) {
			if (base != null) {
				return null;
			}
			context.setPropertyResolved(true);
			return Component.getInstance(property.toString(), true);
		}

		@Override
		public Class<?> getType(ELContext context, Object base, Object property) {
			if (base == null) {
				context.setPropertyResolved(true);
				return Object.class;
			}
			return null;
		}

		@Override
		public void setValue(ELContext context, Object base, Object property, Object value) {
			if (base == null) {
				context.setPropertyResolved(true);
				Contexts.getEventContext().set(property.toString(), value);
			}
		}

		@Override
		public boolean isReadOnly(ELContext context, Object base, Object property) {
			if (base == null) {
				context.setPropertyResolved(true);
			}
			return false;
		}

		@Override
		public Object convertToType(ELContext context, Object value, Class<?> type) {
			if (value instanceof String && type == String[].class) {
				context.setPropertyResolved(true);
				return ((String) value).trim().isEmpty() ? new String[0] : ((String) value).trim().split("\\s*,\\s*");
			}
			if (value instanceof Collection && type.isArray()) {
				context.setPropertyResolved(true);
				return ((Collection<?>) value).toArray((Object[]) Array.newInstance(type.getComponentType(), 0));
			}
			if (value instanceof String && type == Date.class) {
				context.setPropertyResolved(true);
				try {
					return ((String) value).isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd").parse((String) value);
				} catch (ParseException e) {
					throw new ELException(e.getMessage());
				}
			}
			return null;
		}

		/**
		 * As Seam's EL does, a method's arguments are converted to its parameter types (a String to
		 * String[] or Date, a number to Integer); a method whose parameters take the arguments as
		 * they are is preferred among same-named ones. Only the application's own objects: others
		 * (collections, EL streams with lambdas) are left to the standard resolvers.
		 */
		@Override
		public Object invoke(ELContext context, Object base, Object method, Class<?>[] paramTypes, Object[] params) {
			if (base == null || params == null || !base.getClass().getName().startsWith("com.symetia")) {
				return null;
			}
			for (int pass = 0; pass < 2; pass++) {
				for (Method candidate : base.getClass().getMethods()) {
					if (!candidate.getName().equals(method.toString()) || candidate.getParameterCount() != params.length) {
						continue;
					}
					Class<?>[] types = candidate.getParameterTypes();
					Object[] arguments = new Object[params.length];
					try {
						for (int i = 0; i < params.length; i++) {
							boolean fits = params[i] == null || MethodType.methodType(types[i]).wrap().returnType().isInstance(params[i]);
							if (pass == 0 && !fits) {
								throw new ELException();
							}
							arguments[i] = fits && !types[i].isPrimitive() ? params[i] : context.convertToType(params[i], types[i]);
						}
					} catch (ELException | IllegalArgumentException e) {
						continue;
					}
					context.setPropertyResolved(base, method);
					try {
						return candidate.invoke(base, arguments);
					} catch (InvocationTargetException e) {
						throw new ELException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new ELException(e);
					}
				}
			}
			return null;
		}

		@Override
		public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
			return null;
		}

		@Override
		public Class<?> getCommonPropertyType(ELContext context, Object base) {
			return base == null ? String.class : null;
		}
	}
}
