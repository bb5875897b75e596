package com.oblatro.fusion.utils.castor.bo;

/**
 * A resource taken from the repository. Equality is identity, so each instance is its own key.
 */
public class Scmpath {

	private String name;
	private String classifier;
	private String resourceloc;
	private ApiDetails apidetails;

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the classifier.
	 */
	public String getClassifier() {
		return classifier;
	}

	/**
	 * @param classifier
	 *            The classifier to set.
	 */
	public void setClassifier(String classifier) {
		this.classifier = classifier;
	}

	/**
	 * @return Returns the resourceloc.
	 */
	public String getResourceloc() {
		return resourceloc;
	}

	/**
	 * @param resourceloc
	 *            The resourceloc to set.
	 */
	public void setResourceloc(String resourceloc) {
		this.resourceloc = resourceloc;
	}

	/**
	 * @return Returns the apidetails.
	 */
	public ApiDetails getApidetails() {
		return apidetails;
	}

	/**
	 * @param apidetails
	 *            The apidetails to set.
	 */
	public void setApidetails(ApiDetails apidetails) {
		this.apidetails = apidetails;
	}

}
