/*
 * Builds and writes the XML diff summaries of a patch bundle. One overload writes a summary that
 * marks a list of paths as added. parse pulls every path element out of a summary file. The other
 * overload copies those elements from several parsed files into one diff/paths document, which
 * createXMLFile writes out. PatchBundleCheckout calls them in that order, writing the added paths
 * first so that this file is among the SVNDiffSummary.xml files it later parses and merges.
 */
package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.utils.constants.IConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SvnDiffParser {
    /**
     * Merges the path lists of several parsed summaries into one new document; an empty contents
     * list gives a diff element holding only an empty paths element.
     */
    public Document getAllDataFromDocument(List<List<Node>> contents) throws ParserConfigurationException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();
        Element rootElement = document.createElement("diff");
        document.appendChild(rootElement);
        Element rootChild = document.createElement("paths");
        rootElement.appendChild(rootChild);
        // The nodes belong to other documents and are not appended directly here; parseNode
        // rebuilds each one inside this document.
        for (List<Node> nodes : contents) {
            parseNode(document, rootChild, nodes);
        }

        document.getDocumentElement().normalize();

        return document;
    }

    /**
     * Writes one path element per added url, with the fixed attributes props none, kind dir and
     * item added, in the same shape as the entries of svn diff --summarize --xml. An empty list
     * still writes a file with an empty paths element.
     */
    public void getAllDataFromDocument(List<String> contents, String directory)
            throws ParserConfigurationException, TransformerConfigurationException, TransformerFactoryConfigurationError, TransformerException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();
        Element rootElement = document.createElement("diff");
        document.appendChild(rootElement);
        Element rootChild = document.createElement("paths");
        rootElement.appendChild(rootChild);
        Element childNode;
        for (String path : contents) {
            childNode = document.createElement("path");
            rootChild.appendChild(childNode);
            
            Attr attr_props = document.createAttribute("props");
            attr_props.setValue( "none");
            
            Attr attr_kind = document.createAttribute("kind");
            attr_kind.setValue( "dir");
            
            Attr attr_item = document.createAttribute("item");
            attr_item.setValue("added");
            
            childNode.setAttributeNode(attr_props);
            childNode.setAttributeNode(attr_kind);
            childNode.setAttributeNode(attr_item);
            childNode.appendChild(document.createTextNode(path));
        }

        document.getDocumentElement().normalize();

        // The name is a number from 0 to 999, an underscore and SVNDiffSummary.xml, for example
        // 417_SVNDiffSummary.xml. The caller's filter on that suffix therefore includes the file
        // among those it parses.
        String file = new StringBuilder().append(directory).append(IConstants.FILE_SEPARATOR).append((int) (Math.random() * 1000)).append("_")
                .append("SVNDiffSummary.xml").toString();
        createXMLFile(document, file);
    }

    /**
     * creates a file which holds all the changes
     * 
     * @param document
     *            the document to write
     * @param fileName
     *            the file to write to
     * 
     * @throws TransformerFactoryConfigurationError
     * @throws TransformerConfigurationException
     * @throws TransformerException
     */
    protected void createXMLFile(Document document, String fileName) throws TransformerFactoryConfigurationError, TransformerConfigurationException,
            TransformerException {
        // A transformer with no stylesheet copies the DOM unchanged into the file, replacing any
        // file already at that name.
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        DOMSource domSource = new DOMSource(document);

        StreamResult streamResult = new StreamResult(new File(fileName));

        transformer.transform(domSource, streamResult);
    }

    /**
     * copies the attributes and text of each given Node into a new path element under rootChild
     * 
     * @param document
     *            the document the new elements belong to
     * @param rootChild
     *            the parent of the new elements
     * @param nodes
     *            the nodes to copy
     * @throws DOMException
     */
    protected void parseNode(Document document, Element rootChild, List<Node> nodes) throws DOMException {
        Element childNode;
        for (Node node : nodes) {

            // Each source node becomes a new path element. Its attributes are copied by name and
            // value, and its text, the changed url, becomes the element's text.
            childNode = document.createElement("path");
            rootChild.appendChild(childNode);
            NamedNodeMap attributes = node.getAttributes();
            int length = attributes.getLength();

            for (int i = 0; i < length; i++) {
                Node item = attributes.item(i);
                String nodeName = item.getNodeName();
                String nodeValue = item.getNodeValue();
                childNode.setAttribute(nodeName, nodeValue);
            }
            childNode.setTextContent(node.getTextContent());
        }
    }

    /**
     * parses the given file and collects all the nodes which are having tag equal to path and forms a List of Node
     * 
     * @param file
     *            the file to parse
     * @return list of Node
     * 
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public List<Node> parse(File file) throws ParserConfigurationException, SAXException, IOException {
        List<Node> allNodes = new ArrayList<>();
        // A missing file yields an empty list, so the merge adds nothing for it.
        if (!file.exists()) {
            return allNodes;
        }

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // svn diff summaries carry no DOCTYPE, so external entities are refused
        documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // Entity references stay as nodes rather than being expanded.
        documentBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

        Document document = documentBuilder.parse(file);

        document.getDocumentElement().normalize();
        // Collects every path element at any depth, in document order. The returned nodes still
        // belong to this parsed document, which is why parseNode copies them rather than moving
        // them.
        NodeList elementsByTagName = document.getElementsByTagName("path");
        int numberOfElements = elementsByTagName.getLength();

        for (int i = 0; i < numberOfElements; i++) {
            Node item = elementsByTagName.item(i);
            allNodes.add(item);
        }
        return allNodes;

    }

}
