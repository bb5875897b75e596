package com.oblatro.fusion.utils.version;

/**
 * One component of a version registry, known by its id.
 */
public class VersionComponent
{
	private String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
