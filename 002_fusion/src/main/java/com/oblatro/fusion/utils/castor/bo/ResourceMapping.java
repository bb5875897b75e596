package com.oblatro.fusion.utils.castor.bo;

import java.util.ArrayList;

/**
 * Holds the two path lists. Both are null until set, and the setters keep the caller's list
 * without copying it.
 */
public class ResourceMapping {

	private ArrayList<Scmpath> scmpath;
	private ArrayList<FilePath> filepath;

	/**
	 * @return Returns the scmpath.
	 */
	public ArrayList<Scmpath> getScmpath() {
		return scmpath;
	}

	/**
	 * @param scmpath
	 *            The scmpath to set.
	 */
	public void setScmpath(ArrayList<Scmpath> scmpath) {
		this.scmpath = scmpath;
	}

	/**
	 * @return the filepath
	 */
	public ArrayList<FilePath> getFilepath() {
		return filepath;
	}

	/**
	 * @param filepath
	 *            the filepath to set
	 */
	public void setFilepath(ArrayList<FilePath> filepath) {
		this.filepath = filepath;
	}

	
}
