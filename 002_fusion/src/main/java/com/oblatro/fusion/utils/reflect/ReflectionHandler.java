/*
 * Creates an instance of a named class with its no-argument constructor and calls one of its
 * methods by reflection, choosing the method by the runtime classes of the arguments. Both public
 * entry points share the same pipeline: patch an empty main call, collect the argument classes,
 * widen Map implementations to Map, then look up and invoke the method. The class-loader variant
 * also sets the thread's context loader for the call and turns most failures into a plain
 * Exception with a readable message.
 */
package com.oblatro.fusion.utils.reflect;

import com.oblatro.fusion.utils.logger.LoggerResource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReflectionHandler {

	private static final transient Log LOG = LogFactory.getLog(ReflectionHandler.class);

	public Object invokeMethod(String className, String methodName, Object... args) throws Exception {

		try {
			Class<?> clazz = Class.forName(className);

			// Needs a no-argument constructor, so even a static method is called through a
			// throwaway instance. Only NoSuchMethodException is rewrapped here; other reflective
			// failures propagate unchanged.
			Object newInstance = Class.forName(className).newInstance();

			// for handling the special case when main method is called
			args = this.specialHandlingForMainMethod(methodName, args);

			List<Class<?>> parameterTypesList = this.getMethodParameter(args);
			// special handling for Map
			this.specialHandlingForMap(parameterTypesList);

			Class<?>[] parameterTypes = this.getMethodParameter(parameterTypesList);

			return this.invokeMethod(methodName, clazz, newInstance, parameterTypes, args);
		} catch (NoSuchMethodException e) {
			throw new Exception("There is no method with " + e.getMessage() + " signature ");
		}

	}

	public Object invokeMethod(final URLClassLoader urlClassLoader, String className, String methodName, Object... args)
			throws Exception {

		// The caller's context class loader is put back when the call ends, returned or thrown.
		final ClassLoader callerClassLoader = Thread.currentThread().getContextClassLoader();
		try {

			// Set before loading, so code in the loaded class that reads the context loader sees
			// the jars of urlClassLoader.
			Thread.currentThread().setContextClassLoader(urlClassLoader);

			Class<?> clazz = Class.forName(className, true, urlClassLoader);

			Object newInstance = Class.forName(className, true, urlClassLoader).newInstance();

			// for handling the special case when main method is called
			args = this.specialHandlingForMainMethod(methodName, args);

			List<Class<?>> parameterTypesList = this.getMethodParameter(args);
			// special handling for Map
			this.specialHandlingForMap(parameterTypesList);

			Class<?>[] parameterTypes = this.getMethodParameter(parameterTypesList);

			return this.invokeMethod(methodName, clazz, newInstance, parameterTypes, args);
		} catch (NoSuchMethodException e) {
			throw new Exception(LoggerResource.getMessage("5498", new Object[] { e.getMessage() }));
		} catch (java.lang.reflect.InvocationTargetException invocationTargetException) {
			Throwable targetException = invocationTargetException.getTargetException();
			String message;
			// When the wrapper has no message of its own, the target's toString becomes the
			// message, for example java.lang.IllegalStateException: bad state. The original
			// exception stays attached as the cause.
			if (invocationTargetException.getMessage() == null) {
				message = targetException != null ? targetException.toString() : "Unable to get Exeception from Target";
			} else {
				message = invocationTargetException.getMessage();
			}
			throw new Exception(message, invocationTargetException);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new ClassNotFoundException("Un able to find the class " + classNotFoundException.getMessage());
		} catch (Throwable throwable) {
			Throwable causeThrowable = throwable.getCause();
			String cause = causeThrowable != null ? causeThrowable.toString() : null;
			String message;
			if (cause != null) {
				message = cause;
			} else {
				message = throwable.getMessage();
			}
			throw new Exception(message, throwable);
		} finally {
			Thread.currentThread().setContextClassLoader(callerClassLoader);
		}
	}

	private void specialHandlingForMap(List<Class<?>> parameterTypesList) {
		ListIterator<Class<?>> i = parameterTypesList.listIterator();
		while (i.hasNext()) {
			Class<?> clazz = i.next();
			// A HashMap or any other Map argument can match a method declared with a Map
			// parameter. Other types get no such widening, so an ArrayList argument still needs a
			// parameter declared exactly as ArrayList.
			if (Map.class.isAssignableFrom(clazz)) {
				clazz = Map.class;
				i.set(clazz);
			}
		}

	}

	private Object[] specialHandlingForMainMethod(String methodName, Object[] args) {

		// Only an empty argument list is patched. The single String[1] holds one null element and
		// makes the lookup find main(String[]).
		if ("main".equals(methodName) && args.length == 0) {
			args = new Object[1];
			// pass a one-element String array just to satisfy method signature
			args[0] = new String[1];
		}
		return args;
	}

	private Object invokeMethod(String methodName, Class<?> clazz, Object newInstance, Class<?>[] parameterTypes,
			Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		// Matches only methods declared on clazz itself, not inherited ones, and needs exact
		// parameter types. For example, an Integer argument finds m(Integer) but not m(int) or
		// m(Number). No setAccessible call is made, so a private match fails when invoked.
		Method declaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);
		this.infoLog(LoggerResource.getMessage("5486", new Object[] { declaredMethod.toGenericString() }));
		return declaredMethod.invoke(newInstance, args);
	}

	protected Class<?>[] getMethodParameter(List<Class<?>> parameterTypesList) {
		Class<?>[] parameterClassArray = new Class[parameterTypesList.size()];
		int counter = 0;
		for (Iterator<Class<?>> itr = parameterTypesList.iterator(); itr.hasNext();) {
			parameterClassArray[counter] = itr.next();
			counter++;

		}
		return parameterClassArray;
	}

	protected List<Class<?>> getMethodParameter(Object[] args) {

		if (null == args) {
			return null;
		}

		List<Class<?>> parameterList = new ArrayList<Class<?>>();

		for (Object object : args) {
			// Reads each argument's runtime class, so a null element throws NullPointerException.
			parameterList.add(object.getClass());
		}

		return parameterList;
	}

	private void infoLog(String message) {
		if (LOG.isInfoEnabled()) {
			LOG.info(message);

		}
	}

}
