package com.oblatro.fusion.utils.castor.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the bundle definition: the application name and its components.
 */
public class ReleaseBundle {

	private String application;
	private ArrayList<Component> components;

	/**
	 * @return Returns the application.
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * @param application
	 *            The application to set.
	 */
	public void setApplication(String application) {
		this.application = application;
	}

	/**
	 * @return Returns the components.
	 */
	public List<Component> getComponents() {
		return components;
	}

	/**
	 * @param components
	 *            The components to set.
	 */
	public void setComponents(ArrayList<Component> components) {
		this.components = components;
	}

}
