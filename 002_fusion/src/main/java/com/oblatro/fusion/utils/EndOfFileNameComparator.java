/*
 * Orders strings, ignoring case, by the text after their last underscore, or by the whole string
 * when there is none, so "z_a" precedes "a_b".
 */
package com.oblatro.fusion.utils;

import java.util.Comparator;

class EndOfFileNameComparator implements Comparator<String> 
{

	public  int compare(String object1, String object2) 
	{
		int o1_index = object1.lastIndexOf("_");
		int o2_index = object2.lastIndexOf("_");
		String o1_substr = object1.substring(o1_index+1);
		String o2_substr = object2.substring(o2_index+1);
		return o1_substr.compareToIgnoreCase(o2_substr);
	}

}
