/*
 * Reads a diff summary XML file whose "path" elements carry an "item" attribute, a "kind"
 * attribute and a changed path as text, and turns it into added artefact file names or
 * DeleteFileMapping records. Both public diff methods open the stream, build a DOM parser that
 * rejects DOCTYPE declarations, parse, walk the path elements and close the stream in finally. A
 * deleted path is matched against the scmpath resource locations of the release bundle's
 * components, and folder matches are narrowed to the deepest per component. Each pair then gets an
 * activity type, flags and location fields from DeleteDiffUtil helpers. getReleaseBundle loads
 * that bundle.
 */
package com.oblatro.fusion.bundler.business;

import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.bankfusion.subsystem.dbloader.common.util.GetArtefactsExtensions;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.DeleteFileMapping;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Provides the logic to correctly map deleted files to destination and database artefacts.
 */
public class DeleteDiffBizLogic {

	/**
	 * Used only through logAtErrorLevel, which logs just before each ApplicationException is
	 * thrown.
	 */
	private static final transient Log LOG = LogFactory.getLog(DeleteDiffBizLogic.class);
	
    /**
     * This method accepts the diff summary xml file name along with the path, and the release bundle object,
     * and after processing, returns a list of DeleteFileMapping objects. 
     *
     * @param bundlerContext The bundler context object.
     * @param releaseBundle The releaseBundle object which is read from bundleDefiniation.xml.
     * @param summaryFile The name of the diff summary xml file along with the path.
     * @return The list of DeleteFileMapping objects.
     */
    public List<DeleteFileMapping> getDeletedFilesDiff(final BundlerContext bundlerContext, final ReleaseBundle releaseBundle, final String summaryFile) {
        // Stays null only if parsing throws, and then the exception propagates, so a normal return
        // always carries a list, possibly empty.
        ArrayList<DeleteFileMapping> listOfDeleteFileMapping = null;

        // Opened before the try block: if the file is missing, ApplicationException 1060 is thrown
        // and there is no stream to close.
        final FileInputStream fstream = getSummaryFileStream(summaryFile);
        try {
            final DocumentBuilder documentBuilder = createDocumentBuilder();
            final Document doc = createDocumentFromSummaryFile(documentBuilder, fstream, summaryFile);
            // One DeleteFileMapping is produced per matched scmpath and component pair, so one
            // deleted path can yield zero, one or several entries.
            listOfDeleteFileMapping = parseSummaryFile(doc, bundlerContext, releaseBundle);
        } finally {
            // The stream is closed on failure too. A failure to close also throws, so the parsed
            // list is not returned in that case.
            closeFileStream(fstream, summaryFile);
        }

        return listOfDeleteFileMapping;
    }
    
    
    /**
     * This method accepts the diff summary xml file name along with the path, and the release bundle object,
     * and after processing, returns a list of added artifact file names . 
     *
     * @param bundlerContext The bundler context object.
     * @param releaseBundle The releaseBundle object which is read from bundleDefiniation.xml.
     * @param summaryFile The name of the diff summary xml file along with the path.
     * @return The list of added artifact file names.
     */
	public List<String> getAddedFilesDiff(BundlerContext bundlerContext, ReleaseBundle releaseBundle, String summaryFile) {
		ArrayList<String> listOfAddedArtefacts = null;  
		
		// Same open, parse and close sequence as getDeletedFilesDiff; only the walk over the
		// parsed document differs.
		final FileInputStream fstream = getSummaryFileStream(summaryFile);
        try {
            final DocumentBuilder documentBuilder = createDocumentBuilder();
            final Document doc = createDocumentFromSummaryFile(documentBuilder, fstream, summaryFile);
            listOfAddedArtefacts = parseSummaryFileForAddedArtefact(doc, bundlerContext, releaseBundle);
        } finally {
            closeFileStream(fstream, summaryFile);
        }

        return listOfAddedArtefacts;	
	}   

	/**
	 * Keeps the bare file name of every "added" path whose extension is in the artefact extension
	 * list and is not ".xml". Duplicate names are kept, and the order follows the document.
	 */
	private ArrayList<String> parseSummaryFileForAddedArtefact(Document doc, BundlerContext bundlerContext, ReleaseBundle releaseBundle) {
		ArrayList<String> listOfAddedArtefacts = new ArrayList<String>(); 
		String filename;
		// Compared against values that include the leading dot, as deriveExtention returns them.
		final List<String> extnList = GetArtefactsExtensions.getExtnList();  
        NodeList nodeLst = doc.getElementsByTagName("path");
        for (int s = 0; s < nodeLst.getLength(); s++) {
            final Node fstNode = nodeLst.item(s);
            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                final Element fstElmnt = (Element) fstNode;
                
                final String item = fstElmnt.getAttribute("item");
                if ("added".equals(item)) {
                    // Each path element must have a child node; after normalize, that child holds
                    // the whole path text.
                    String childNodeValue = fstElmnt.getFirstChild().getNodeValue();
                    
                    // Only the %20 escape is decoded; any other percent escape stays as written.
                    if (childNodeValue.contains("%20")) {
                        childNodeValue = childNodeValue.replaceAll("%20", " ");
                    }
                    // FilenameUtils.getName drops everything up to the last slash or backslash,
                    // e.g. "C:/r/trunk/src/My%20Form.abc" becomes "My Form.abc".
                    filename = FilenameUtils.getName(childNodeValue);
                    
                    final String extension = deriveExtention(filename);
                    // The list lookup is case-sensitive, but the .xml exclusion ignores case, so
                    // "A.XML" is dropped even if ".XML" were listed.
                    if (extnList.contains(extension) && !extension.equalsIgnoreCase(".xml")) {
                    	listOfAddedArtefacts.add(filename);
                    }
                }
            }
        }
        return listOfAddedArtefacts;
	}

	/**
	 * A missing or unreadable file is logged with message 5085 and rethrown as
	 * ApplicationException 1060 carrying the cause.
	 */
	private FileInputStream getSummaryFileStream(final String summaryFile) {
        FileInputStream fstream = null;
        try {
            fstream = new FileInputStream(summaryFile);
        } catch (final FileNotFoundException e) {
            logAtErrorLevel(LoggerResource.getMessage("5085", new Object[] { summaryFile }));
            throw new ApplicationException("1060", new Object[] { summaryFile }, e);
        }
        return fstream;
    }

    private DocumentBuilder createDocumentBuilder() {
        DocumentBuilder documentBuilder = null;
        // A new factory and builder are made on each call, so no parser state is shared between
        // calls.
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // the summary file needs no DOCTYPE, so external entities are refused
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Because DOCTYPE declarations are rejected, a summary file that contains one fails in
            // parse with a SAXException and surfaces as ApplicationException 1070.
            dbf.setExpandEntityReferences(false);
            documentBuilder = dbf.newDocumentBuilder();
        } catch (final ParserConfigurationException e) {
            // The cause is not attached here, unlike the other conversions in this class.
            throw new ApplicationException("1067");
        }
        return documentBuilder;
    }

    private Document createDocumentFromSummaryFile(final DocumentBuilder documentBuilder, final FileInputStream fstream, final String summaryFile) {
        Document doc = null;
        try {
            // SAX errors map to 1070 and read errors to 1071, each after its own log message.
            doc = documentBuilder.parse(fstream);
        } catch (final SAXException e) {
            logAtErrorLevel(LoggerResource.getMessage("1061", new Object[] { summaryFile }));
            throw new ApplicationException("1070", new Object[] { summaryFile }, e);
        } catch (final IOException e) {
            logAtErrorLevel(LoggerResource.getMessage("1062", new Object[] { summaryFile }));
            throw new ApplicationException("1071", new Object[] { summaryFile }, e);
        }
        // Normalizing merges adjacent text nodes, which is why the walks can read a whole path
        // from getFirstChild alone.
        doc.getDocumentElement().normalize();
        return doc;
    }

    /**
     * Skips elements whose item is not "deleted", and skips pairs whose activity type is null or
     * empty. Entries follow document order, but within one path they follow HashMap iteration
     * order.
     */
    private ArrayList<DeleteFileMapping> parseSummaryFile(final Document doc, final BundlerContext bundlerContext, final ReleaseBundle releaseBundle) {
        final ArrayList<DeleteFileMapping> listOfDeleteFileMapping = new ArrayList<DeleteFileMapping>();
        DeleteFileMapping deleteFileMapping = null;
        final NodeList nodeLst = doc.getElementsByTagName("path");

        final List<String> extnList = GetArtefactsExtensions.getExtnList();

        for (int s = 0; s < nodeLst.getLength(); s++) {
            final Node fstNode = nodeLst.item(s);
            if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                final Element fstElmnt = (Element) fstNode;

                // Expected to be "file" or "dir"; setFileNameAndFilePathAndResourceLocation only
                // sets the path and name for these two values.
                final String kind = fstElmnt.getAttribute("kind");
                final String item = fstElmnt.getAttribute("item");
                if ("deleted".equals(item)) {
                    String childNodeValue = fstElmnt.getFirstChild().getNodeValue();
                    if (childNodeValue.contains("%20")) {
                        childNodeValue = childNodeValue.replaceAll("%20", " ");
                    }

                    // May be empty when no component's resource location is found in the path, and
                    // then the path adds nothing.
                    final Map<Scmpath, Component> selectedComponentScmpathCombinations = getComponentScmpathCombination(childNodeValue, releaseBundle);

                    for (Map.Entry<Scmpath, Component> entry : selectedComponentScmpathCombinations.entrySet()) {
                        final Component component = entry.getValue();
                        final Scmpath scmpath = entry.getKey();

                        // Built before the activity check, so a skipped pair simply drops this
                        // object.
                        deleteFileMapping = new DeleteFileMapping();

                        final String activityType = getActivityType(childNodeValue, component, kind, bundlerContext, extnList);

                        // A null type comes only from a source component at "/bin/source" with
                        // source inclusion off and a non-artefact or .xml extension.
                        if ((activityType == null) || activityType.isEmpty()) {
                            continue;
                        } else {
                            deleteFileMapping.setActivityType(activityType);
                            deleteFileMapping.setSignRequired(getSignRequired(component));
                            // The jar flag depends on the scmpath classifier and the sign flag on
                            // the component, so two pairs from one path can differ.
                            deleteFileMapping.setJarUpdationRequired(getJarUpdationRequired(scmpath));
                            setFileNameAndFilePathAndResourceLocation(childNodeValue, component, scmpath, kind, deleteFileMapping);
                            listOfDeleteFileMapping.add(deleteFileMapping);
                        }
                    }
                }
            }
        }
        return listOfDeleteFileMapping;
    }

    /**
     * Appends a trailing slash to a non-empty folder path, e.g. "gen/forms" becomes "gen/forms/",
     * while "" stays "", so a folder at the location root gets no bare "/". The argument must not
     * be null.
     */
    private String emptyCheckOnFilePath(final String filePath) {
        String result;
        if (filePath.equals("")) {
            result = "";
        } else {
            result = filePath + "/";
        }
        return result;
    }

    /**
     * E.g. last bundle path part "lib", scmpath name "core" and classifier "jar" give
     * "/lib/core.jar".
     */
    private String getJarResourceLocation(final String lastPartOfBundlePath, final Scmpath scmpath) {
        return "/" + lastPartOfBundlePath + "/" + scmpath.getName() + "." + scmpath.getClassifier();
    }

    private String getSimpleResourceLocation(final String lastPartOfBundlePath) {
        return "/" + lastPartOfBundlePath;
    }

    /**
     * Prefixes the scmpath name to the folders between the resource location and the file name.
     * E.g. "C:/r/trunk/src/gen/forms/A.xml" with location "/trunk/src" and name "src" gives
     * "src/gen/forms/".
     */
    private String getFilePathForFileDeletionInSourceFolder(final String nodeValue, final Scmpath scmpath) {
        return (scmpath.getName() + "/" + DeleteDiffUtil.getPortionOfContainerAfterContainedWithoutFileName(nodeValue, scmpath.getResourceloc()));
    }

    private String getFilePathForFolderDeletionInSourceFolder(final String nodeValue, final Scmpath scmpath) {
        return (scmpath.getName() + "/" + DeleteDiffUtil.getRelativeToLastOccurrence(nodeValue, scmpath.getResourceloc(), Boolean.FALSE));
    }

    /**
     * Unlike the other helpers, this one cuts at the last occurrence of the bundle path's last
     * part, not at the scmpath resource location. A file directly under that part yields "".
     */
    private String getFilePathForFileDeletionInFolder(final String nodeValue, final String lastPartOfBundlePath) {
        return (DeleteDiffUtil.getPortionOfContainerAfterContainedWithoutFileName(nodeValue, lastPartOfBundlePath));
    }

    private String getFilePathForFileDeletionInJar(final String nodeValue, final Scmpath scmpath) {
        return DeleteDiffUtil.getPortionOfContainerAfterContainedWithoutFileName(nodeValue, scmpath.getResourceloc());
    }

    private String getFilePathForFolderDeletionInFolder(final String nodeValue, final Scmpath scmpath) {
        return DeleteDiffUtil.getRelativeToLastOccurrence(nodeValue, scmpath.getResourceloc(), Boolean.FALSE);
    }

    private String getFilePathForFolderDeletionInJar(final String nodeValue, final Scmpath scmpath) {
        return DeleteDiffUtil.getRelativeToLastOccurrence(nodeValue, scmpath.getResourceloc(), Boolean.FALSE);
    }

    private void setFileNameAndFilePathAndResourceLocation(final String nodeValue, final Component selectedComponent, final Scmpath scmpath, final String kind,
            final DeleteFileMapping deleteFileMapping) {
        String resourceLocation = null;
        String filepath = null;
        String fileName = null;
        final String scmpathClassifier = scmpath.getClassifier();
        // Text after the bundle path's last slash, e.g. "/bin/source" gives "source". It is the
        // base of every resource location built below.
        final String lastPartOfBundlePath = DeleteDiffUtil.getRelativeToLastOccurrence(selectedComponent.getBundlepath(), "/", Boolean.FALSE);

        // Source components default to "/" plus that last part as the resource location; only a
        // jar classifier replaces it with the jar location.
        if (DeleteDiffUtil.isSourceComponent(selectedComponent)) {

            resourceLocation = getSimpleResourceLocation(lastPartOfBundlePath);

            if (kind.equals("file")) {
                fileName = FilenameUtils.getName(nodeValue);

                // File and folder classifiers take the same name-prefixed path here, while a jar
                // classifier uses the path inside the jar without the prefix.
                if (scmpathClassifier.equals("file")) {
                    filepath = getFilePathForFileDeletionInSourceFolder(nodeValue, scmpath);
                } else if (scmpathClassifier.equals("folder")) {
                    filepath = getFilePathForFileDeletionInSourceFolder(nodeValue, scmpath);
                } else if (scmpathClassifier.equals("jar")) {
                    resourceLocation = getJarResourceLocation(lastPartOfBundlePath, scmpath);
                    filepath = getFilePathForFileDeletionInJar(nodeValue, scmpath);
                }
            } else if (kind.equals("dir")) {
                // Folder deletions carry an empty file name; the folder is described by the file
                // path alone.
                fileName = "";

                if (scmpathClassifier.equals("folder")) {
                    filepath = emptyCheckOnFilePath(getFilePathForFolderDeletionInSourceFolder(nodeValue, scmpath));
                } else if (scmpathClassifier.equals("jar")) {
                    resourceLocation = getJarResourceLocation(lastPartOfBundlePath, scmpath);
                    filepath = emptyCheckOnFilePath(getFilePathForFolderDeletionInJar(nodeValue, scmpath));
                }
            }
        }

        else {
            // Non-source components never prefix the scmpath name, and a file classifier leaves
            // the path empty, keeping only the file name.
            if (kind.equals("file")) {

                if (scmpathClassifier.equals("jar")) {
                    resourceLocation = getJarResourceLocation(lastPartOfBundlePath, scmpath);
                    filepath = getFilePathForFileDeletionInJar(nodeValue, scmpath);
                } else if (scmpathClassifier.equals("folder")) {
                    resourceLocation = getSimpleResourceLocation(lastPartOfBundlePath);
                    filepath = getFilePathForFileDeletionInFolder(nodeValue, lastPartOfBundlePath);
                } else if (scmpathClassifier.equals("file")) {
                    resourceLocation = getSimpleResourceLocation(lastPartOfBundlePath);
                    filepath = "";
                }

                // Set after the classifier branch, so the file name is filled even when the
                // classifier matches none of the three values.
                fileName = FilenameUtils.getName(nodeValue);
            } else if (kind.equals("dir")) {

                if (scmpathClassifier.equals("jar")) {
                    resourceLocation = getJarResourceLocation(lastPartOfBundlePath, scmpath);
                    filepath = emptyCheckOnFilePath(getFilePathForFolderDeletionInJar(nodeValue, scmpath));
                } else if (scmpathClassifier.equals("folder")) {
                    resourceLocation = getSimpleResourceLocation(lastPartOfBundlePath);
                    // Same computation as the jar case; only the resource location differs.
                    filepath = emptyCheckOnFilePath(getFilePathForFolderDeletionInFolder(nodeValue, scmpath));
                }
                fileName = "";
            }
        }

        // Fields left unset by the branches above are stored as null.
        deleteFileMapping.setResourceLocation(resourceLocation);
        deleteFileMapping.setFilePath(filepath);
        deleteFileMapping.setFileName(fileName);
    }

    private String getSignRequired(final Component component) {
        // Unboxes the component's Boolean, so it must not be null. The result is the text "true"
        // or "false".
        return Boolean.toString(component.getSignRequired().booleanValue());
    }

    private String getJarUpdationRequired(final Scmpath scmpath) {
        // "true" only for the "jar" classifier, matched case-sensitively.
        return Boolean.toString(scmpath.getClassifier().equals("jar"));
    }

    /**
     * Only components with group "source" and bundle path exactly "/bin/source" are judged by
     * extension; all others always get FILESYSTEMDELETION. For ".abc" in the list, the result is
     * ALLDELETION with source inclusion on and DBDELETION with it off. For ".xml", it is
     * FILESYSTEMDELETION with inclusion on and null with it off.
     */
    private String getActivityType(final String childNodeValue, final Component selectedComponent, final String kind, final BundlerContext bundlerContext, final List<String> extnList) {
        String activityType = null;
        String extension;

        final boolean isSourceGroup = "source".equals(selectedComponent.getGroup());
        final boolean isSourceBundlePath = "/bin/source".equals(selectedComponent.getBundlepath());

        if (isSourceGroup && isSourceBundlePath) {
            // The extension is taken from the full path, not from the file name alone.
            extension = deriveExtention(childNodeValue);
            // Boolean.parseBoolean yields false for a missing property or any text other than
            // "true" in any case.
            final boolean inclusionOfSourceInbundle = Boolean.parseBoolean(bundlerContext.getProperty("INCLUSION_OF_SOURCE_IN_BUNDLE"));

            if (inclusionOfSourceInbundle) {
                if (extnList.contains(extension) && !extension.equalsIgnoreCase(".xml")) {
                    activityType = IConstants.ALLDELETION;
                } else {
                    activityType = IConstants.FILESYSTEMDELETION;
                }
            } else {
                if (extnList.contains(extension) && !extension.equalsIgnoreCase(".xml")) {
                    activityType = IConstants.DBDELETION;
                }
            }
        } else {
            activityType = IConstants.FILESYSTEMDELETION;
        }
        return activityType;
    }

    /**
     * Returns the text from the last dot on, dot included, e.g. "a.tar.gz" gives ".gz". A blank or
     * dotless name gives "".
     */
    private String deriveExtention(final String artifact) {
        String extention = "";
        if (artifact.trim().equals("")) {
            return "";
        }
        if (artifact.contains(".")) {
            extention = artifact.substring(artifact.lastIndexOf('.'));
        }
        return extention;
    }

    private void closeFileStream(final FileInputStream fstream, final String summaryFile) {
        try {
            // Runs from finally in both public methods, so a close failure replaces any result,
            // and it also replaces an exception already thrown by parsing.
            fstream.close();
        } catch (final IOException e) {
            logAtErrorLevel(LoggerResource.getMessage("1063", new Object[] { summaryFile }));
            // Reuses code 1071 from read failures; only the logged message 1063 tells the two
            // apart.
            throw new ApplicationException("1071", new Object[] { summaryFile }, e);
        }
    }

    // split on component and sub-component, then on resource mappings, the strict check on resourcemapping

    private Map<Scmpath, Component> getComponentScmpathCombination(final String nodeValue, final ReleaseBundle releaseBundle) {
        ResourceMapping resourceMapping = null;
        // Collects every scmpath whose resource location occurs in the path, from components not
        // in an ignored group. It then keeps, per component, only the deepest folder matches
        // beside all non-folder matches. E.g. folders "/trunk" and "/trunk/src" of one component
        // both match "C:/r/trunk/src/A.x", and only "/trunk/src" survives.
        Map<Scmpath, Component> scmpathComponentMap = new HashMap<Scmpath, Component>();

        List<Component> components = releaseBundle.getComponents();
        for (Component component : components) {
            if (!DeleteDiffUtil.isIgnoreComponent(component)) {
                resourceMapping = component.getResourceMapping();

                for (Scmpath scmPath : resourceMapping.getScmpath()) {
                    // A plain substring test: the location may sit anywhere in the path, not only
                    // at its start.
                    boolean contained = nodeValueContainsResourceLocation(nodeValue, scmPath.getResourceloc());
                    if (contained) {
                        // adds the scmpath name and component name to a map
                        scmpathComponentMap.put(scmPath, component);
                    }
                }
            }
        }

        if (!scmpathComponentMap.isEmpty()) {
            // Must run before removeAllFolders, which deletes the folder entries this step reads.
            Map<Scmpath, Component> mostSpecificMatch = getMostSpecificFolderMatchForEachResourceMapping(scmpathComponentMap);
            // Modifies the map in place and returns the same map, after which only the deepest
            // folders are added back.
            scmpathComponentMap = removeAllFolders(scmpathComponentMap);
            scmpathComponentMap.putAll(mostSpecificMatch);
        }

        return scmpathComponentMap;
    }

    private Map<Scmpath, Component> removeAllFolders(Map<Scmpath, Component> possibleComponentScmpathCombinations) {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // entry set.
        for (Iterator<java.util.Map.Entry<Scmpath, Component>> i = possibleComponentScmpathCombinations.entrySet().iterator(); i.hasNext();) {
            Map.Entry<Scmpath, Component> entry = i.next();
            Scmpath scmpath = entry.getKey();

            if (scmpath.getClassifier().equals("folder")) {
                i.remove();
            }
        }

        return possibleComponentScmpathCombinations;
    }

    /**
     * Depth is the count of '/' in the resource location. Folders tied at the maximum are all
     * kept, and components with only non-folder matches contribute nothing.
     */
    private Map<Scmpath, Component> getMostSpecificFolderMatchForEachResourceMapping(final Map<Scmpath, Component> possibleComponentMatches) {

        final Set<Component> componentSet = new HashSet<Component>();
        for (Map.Entry<Scmpath, Component> entry : possibleComponentMatches.entrySet()) {
            componentSet.add(entry.getValue());
        }

        final Map<Scmpath, Component> folderPathMap = new HashMap<Scmpath, Component>();
        for (final Component component : componentSet) {

            // Starts at zero, so a matched folder location without any slash still equals the
            // maximum and is kept.
            int maxCountOfSlashes = 0;
            for (Map.Entry<Scmpath, Component> entry : possibleComponentMatches.entrySet()) {

                if (component.equals(entry.getValue())) {
                    Scmpath scmpath = entry.getKey();
                    if (scmpath.getClassifier().equals("folder")) {
                        int thisCount = countOccurrences(scmpath.getResourceloc(), '/');
                        maxCountOfSlashes = Math.max(thisCount, maxCountOfSlashes);
                    }
                }
            }

            // Second pass, because the maximum must be known before any folder can be chosen.
            for (Map.Entry<Scmpath, Component> entry : possibleComponentMatches.entrySet()) {
                Scmpath scmpath = entry.getKey();
                if (component.equals(entry.getValue()) && scmpath.getClassifier().equals("folder")) {
                    int thisCount = countOccurrences(scmpath.getResourceloc(), '/');
                    if (thisCount == maxCountOfSlashes) {
                        folderPathMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        return folderPathMap;
    }

    /**
     * Counts only the given character, so backslashes in a location add no depth.
     */
    private int countOccurrences(final String searchString, final char searchFor) {
        int count = 0;
        for (int i = 0; i < searchString.length(); ++i) {
            if (searchString.charAt(i) == searchFor) {
                ++count;
            }
        }
        return count;
    }

    private boolean nodeValueContainsResourceLocation(String nodeValue, String resourceLocation) {
        if (resourceLocation.contains("%20")) {
            resourceLocation = resourceLocation.replaceAll("%20", " ");
        }
        // The separator is appended before FileSupport.correctFilePath runs, and only %20 is
        // decoded on both sides before the comparison.
        resourceLocation = FileSupport.correctFilePath(resourceLocation.concat(IConstants.FILE_SEPERATOR));
        if (nodeValue.contains("%20")) {
            nodeValue = nodeValue.replaceAll("%20", " ");
        }
        return nodeValue.contains(resourceLocation);
    }

    /**
     *
     * @return Release bundle object
     */
    public ReleaseBundle getReleaseBundle() {
        // Relative, so without configLocation it is resolved against the working directory.
        String bundleDefinitionFilePath = "conf/bundleDefinition.xml";

        if (null != System.getProperty("configLocation")) {
            // configLocation is joined without a separator, so it must end with one, e.g.
            // "/opt/app/" gives "/opt/app/conf/bundleDefinition.xml".
            bundleDefinitionFilePath = new StringBuilder().append(System.getProperty("configLocation")).append("conf").append("/").append("bundleDefinition.xml").toString();
            bundleDefinitionFilePath = FileSupport.correctFilePath(bundleDefinitionFilePath);
        }
        // The mapping file path stays relative whatever configLocation is set to.
        return (ReleaseBundle) FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml", bundleDefinitionFilePath);
    }

    private void logAtErrorLevel(final String message) {
        // The callers have already built the message, so this check only skips the error call
        // itself.
        if (LOG.isErrorEnabled()) {
            LOG.error(message);
        }
    }
}
