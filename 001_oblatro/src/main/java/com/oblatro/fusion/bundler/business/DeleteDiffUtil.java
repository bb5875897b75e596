package com.oblatro.fusion.bundler.business;

import com.oblatro.fusion.utils.castor.bo.Component;

import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

/**
 * This class provides utility methods for the DeleteDiffBizLogic class.
 */
public class DeleteDiffUtil {

    /**
     * Accepts two strings, container and contained and a boolean value. If the second string is contained within the first string then based on the boolean value, the portion of the first string relative to the last occurrence of the second string is
     * returned. If the boolean value is true, the portion of the container relative to and including the last occurrence of the contained string is returned, e.g., returning C:/Bundles/config/ out of input container C:/Bundles/config/conf
     * when the contained string is "/". If the boolean value is false, the portion of the container relative to and NOT including the last occurrence of the contained string is returned, e.g., returning conf out of input container C:/Bundles/config/conf
     * when the contained string is "/".
     *
     * @param container
     * @param contained
     * @param beforeLastOccurrence
     * @return portion of the container relative to last occurrence of contained or empty string if contained is not contained within the container
     */
    public static String getRelativeToLastOccurrence(String container, final String contained, final boolean beforeLastOccurrence) {
        // %20 becomes a space before the search. A one-character contained is skipped by the +1
        // below. A longer one is skipped together with the next character, e.g.
        // "a/source/gen/x.xml" and "/source" give "gen/x.xml".
        int lastIndexOfFileSeparator;
        String result;

        container = container.replaceAll("%20", " ");

        lastIndexOfFileSeparator = container.lastIndexOf(contained);

        if (lastIndexOfFileSeparator == -1) {
            result = "";
        } else {
            if (contained.length() > 1) {
                lastIndexOfFileSeparator += contained.length();
            }

            // Returns empty when the adjusted index equals the length of contained, e.g. when a
            // multi-character contained starts the container, or a one-character one sits at index
            // 1.
            if (lastIndexOfFileSeparator == contained.length()) {
                result = "";
            } else {
                // A container that ends with the contained string has nothing after it.
                final int end = Math.min(lastIndexOfFileSeparator + 1, container.length());
                result = beforeLastOccurrence ? container.substring(0, end) : container.substring(end);
            }
        }
        return result;

    }

    /**
     * It is to determine whether the diff xml corresponds to source components .
     *
     * @param component
     * @return true if the component is a source component otherwise false
     */
    public static boolean isSourceComponent(final Component component) {
        // The match is case-sensitive, unlike the group checks in isIgnoreComponent.
        return component.getGroup().equals("source");
    }

    /**
     * Accepts two strings, container and contained and returns any string that exists after contained but before the file name, e.g., gen/test/forms/ out of
     * container: C:/Bundles/config/source/gen/test/forms/AGCA_MT413_Incoming_xmlformat.xml and contained: /source
     *
     * @param container
     * @param contained
     * @return portion of the container relative to last occurrence of contained, without the file name
     */
    public static String getPortionOfContainerAfterContainedWithoutFileName(final String container, final String contained) {

        // Splits the remainder on the file name and keeps what precedes it, e.g.
        // "gen/test/forms/A.xml" gives "gen/test/forms/". A remainder equal to the file name gives
        // an empty string.
        final String fileName = FilenameUtils.getName(container);
        final String portionOfContainerAfterContained = getRelativeToLastOccurrence(container, contained, Boolean.FALSE);

        return getNthStringAfterSplit(portionOfContainerAfterContained, fileName, 0);
    }

    /**
     * Accepts two strings, container and splitOn, and returns the string at the given index after splitting the container on the basis of splitOn string, e.g., ManagedBeans.xml out of container:
     * persistencemapping/ManagedBeans.xml, splitOn: / and indexNumber: 1
     *
     * @param container
     * @param splitOn
     * @param indexNumber
     * @return String
     */
    private static String getNthStringAfterSplit(String container, String splitOn, final int indexNumber) {
        // splitOn is matched literally, so a name such as "a(1).xml" splits too. Dollar signs are
        // swapped for "#" while splitting.
        container = container.replaceAll("\\$", "#"); // NOPMD
        splitOn = splitOn.replaceAll("\\$", "#"); // NOPMD

        final String[] result = container.split(Pattern.quote(splitOn));

        // A split that leaves only empty parts returns an empty array, which ends up here and
        // gives an empty string.
        if (result.length < indexNumber + 1) {
            return "";
        }

        // return after replacing the hash signs with dollar
        container = container.replaceAll("#", "\\$"); // NOPMD
        splitOn = splitOn.replaceAll("#", "\\$"); // NOPMD
        // Every "#" in the result becomes "$", including one that was a "#" in the input.
        result[indexNumber] = result[indexNumber].replaceAll("#", "\\$"); // NOPMD

        return result[indexNumber];
    }

    /**
     * It is to decide to ignore the component whether it is any of database, workflow, plugin or version.
     *
     * @param component
     * @return true/false
     */
    public static boolean isIgnoreComponent(final Component component) {
        // Group names are compared case-insensitively. A component in any of these groups is never
        // matched against a deleted path.
        return component.getGroup().equalsIgnoreCase("database") || component.getGroup().equalsIgnoreCase("workflow") || component.getGroup().equalsIgnoreCase("plugin") || component.getGroup().equalsIgnoreCase("version");

    }

}
