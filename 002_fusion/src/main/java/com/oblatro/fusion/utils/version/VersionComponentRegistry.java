/*
 * Keeps a list of VersionComponent objects and a map indexing them by id; the map stays empty
 * until createComponentMap is called after setComponents.
 */
package com.oblatro.fusion.utils.version;

import java.util.ArrayList;
import java.util.HashMap;

public class VersionComponentRegistry 
{
	private ArrayList<VersionComponent>				components;
	private HashMap<String,VersionComponent>		componentMap 	= new HashMap<String,VersionComponent>();

	public void setComponents(ArrayList<VersionComponent> components)
	{
		this.components = components;
	}
	
	public ArrayList<VersionComponent> getComponents()
	{
		return components;
	}

	/**
	 * Puts each component under getId(); a repeated id keeps the later component, and entries
	 * already in the map are not cleared.
	 */
	public void createComponentMap()
	{
		for (VersionComponent component : components)
		{
			componentMap.put(component.getId(), component);
		}
	}
	
	public HashMap<String, VersionComponent> getComponentMap()
	{
		return componentMap;
	}

	public void setComponentMap(HashMap<String, VersionComponent> componentMap)
	{
		this.componentMap = componentMap;
	}
}
