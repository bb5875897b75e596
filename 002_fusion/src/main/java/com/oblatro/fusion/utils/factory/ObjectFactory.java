package com.oblatro.fusion.utils.factory;

/**
 * Creates java object for the given className
 */
public class ObjectFactory {

	/**
	 * Creates java object for the given className
	 *
	 * @param className
	 *            fully qualified name of the class to instantiate
	 * @return the new instance, or null if className is null or blank
	 * @exception InstantiationException
	 * @exception IllegalAccessException
	 * @exception ClassNotFoundException
	 */
	public static Object getInstace(final String className)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		Object objectValue = null;
		// Whitespace-only names such as "  " return null, the same as null or empty, instead of
		// failing in Class.forName.
		if (null != className && !className.isEmpty()
				&& className.trim().length() > 0) {
			// The class needs an accessible no-argument constructor, and any exception that
			// constructor throws passes straight through to the caller.
			objectValue = Class.forName(className).newInstance();
		}
		return objectValue;
	}
}
