package com.oblatro.fusion.utils.castor.bo;

/**
 * A resource taken from a local path rather than from the repository.
 */
public class FilePath {

	private String name;
	private String classifier;
	private String resourceloc;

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

}
