/*
 * Loads the OS command mapping XML, unmarshals it with JAXB through a StAX reader, and picks the
 * entry whose OS name equals IConstants.SYSTEM_OS. addOSSpecficProperties then copies that entry's
 * command settings into a caller's property map. Control runs addOSSpecficProperties,
 * getOSSpecificCommandMapping, getOSCommandMappingList, loadFileContent. Nothing is cached, so
 * every call re-reads and re-parses the file.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.generated.ArrayOSCommandMapping;
import com.oblatro.fusion.utils.jaxb.generated.OSCommandMapping;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OSCommandMappingSupport {

  private static final transient Log LOG = LogFactory.getLog(OSCommandMappingSupport.class);
  
  /**
   * Method to read contents from osCommandMapping.xml file and put it in a
   * List of OSCommandMapping
   * 
   * @return List of OSCommandMapping object
   */
  public List<OSCommandMapping> getOSCommandMappingList() {
    ArrayOSCommandMapping osCmdMappingArray = null;
    // The try-with-resources closes whichever stream loadFileContent returns once parsing ends.
    try (InputStream mappingStream = loadFileContent(IConstants.OS_CMD_MAPPING_RESOURCE)) {
      // The JAXB context is built from the generated package named in IConstants on every call.
      JAXBContext jaxbContext = JAXBContext.newInstance(IConstants.OS_CMD_MAPPING_RESOURCE_IMPL_PKG);
      Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
      // parse without DTDs or external entities
      XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
      xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(mappingStream);
      // unmarshal returns Object; the cast assumes the root is a JAXBElement wrapping the array
      // type.
      @SuppressWarnings("unchecked")
      JAXBElement<ArrayOSCommandMapping> mappingElement = (JAXBElement<ArrayOSCommandMapping>) unMarshaller.unmarshal(xmlStreamReader);
      osCmdMappingArray = mappingElement.getValue();
    }
    catch (Exception exception) {
      if (LOG.isErrorEnabled()) {
        LOG.error(exception.getMessage());
      }
      // Every failure, including a missing file or a malformed document, surfaces as an unchecked
      // exception whose message carries the cause's text.
      throw new RuntimeException("Error in loading contents from osCommandMapping.xml : " + exception);
    }
    return osCmdMappingArray.getOSCommandMapping();
  }

  /**
   * Sources are tried in a fixed order. First comes the external config location under the
   * configLocation property, default current directory. Next is the directory named by the
   * osCommandMapping location property, joined with the fixed file name. Last is the classpath.
   * getResourceAsStream returns null when the resource is absent.
   */
  public InputStream loadFileContent(String fileName) {
    if (new Util().checkFileExistsInExternalConfigLocation(fileName)) {
      String correctFilePath = FileSupport.correctFilePath(System.getProperty("configLocation", ".") + IConstants.FILE_SEPARATOR
      + fileName);
      return getOsCommandMappingStream(correctFilePath);
    }
    //The file location may also be given by the osCommandMappingLocation system property.
    String osCommandMappingLocation = System.getProperty(IConstants.OSCOMMANDMAPPING_LOCATION, null);
    
    if(osCommandMappingLocation!=null)
    {
      String correctFilePath = FileSupport.correctFilePath(osCommandMappingLocation+ IConstants.FILE_SEPARATOR
        + IConstants.OS_COMMAND_FILE_NAME);
      return getOsCommandMappingStream(correctFilePath);
    }
    return getClass().getClassLoader().getResourceAsStream(fileName);
  }
  
  
/**
 * Turns a missing file into an unchecked exception; the caller owns the returned stream and must
 * close it.
 */
private InputStream getOsCommandMappingStream(String correctFilePath) {
	try {
      return new FileInputStream(new File(correctFilePath));
     }
	catch (FileNotFoundException e) {
      throw new RuntimeException("File osCommandMapping.xml not found : " + e.getMessage());
    }
}

  public OSCommandMapping getOSSpecificCommandMapping() {
    List<OSCommandMapping> osCommandMappingList = getOSCommandMappingList();
    OSCommandMapping osCmdMapping = null;
    String osName = IConstants.SYSTEM_OS;
    for (OSCommandMapping osCommandMapping : osCommandMappingList) {
      // The comparison with IConstants.SYSTEM_OS is exact and case-sensitive; if several entries
      // share a name, the first one wins.
      if (osCommandMapping.getOsname().equals(osName)) {
        osCmdMapping = osCommandMapping;
        break;
      }
    }
    if (null == osCmdMapping) {
      throw new RuntimeException("UnIdentified Operating System, update osCommandMapping.xml with this Operating System details");
    }
    return osCmdMapping;
  }
  
  public void addOSSpecficProperties(Map<String, String> globalProperties){
    // A null map is ignored and the mapping file is not read at all. Otherwise nine entries are
    // put, replacing any existing values under those keys.
    if (globalProperties != null) {
      OSCommandMapping osCommandMapping = getOSSpecificCommandMapping();
      globalProperties.put(IConstants.OS_NAME, osCommandMapping.getOsname());
      globalProperties.put(IConstants.OS_FAMILY, osCommandMapping.getOsFamily());
      globalProperties.put(IConstants.CMD_INTERPRETOR, osCommandMapping.getCmdInterpretor());
      globalProperties.put(IConstants.CMD_INTERPRETOR_PREFIX, osCommandMapping.getCmdInterpretorPrefix());
      globalProperties.put(IConstants.SYM_LINK_CMD, osCommandMapping.getSymbolicLinkCmd());
      globalProperties.put(IConstants.SYM_LINK_CMD_PREFIX, osCommandMapping.getSymbolicLinkPrefix());
      globalProperties.put(IConstants.SYM_LINK_HELP_CMD, osCommandMapping.getSymLinkHelpCmd());
      globalProperties.put(IConstants.SYM_LINK_CLEANUP_REQUIRED, osCommandMapping.getLinkCleanUpRequired());
      globalProperties.put(IConstants.SCRIPT_EXTN, osCommandMapping.getScriptExtn());
    }
  }
}
