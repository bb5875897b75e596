package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.FileAppender;
import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;

public class Util {
    private static final transient Log LOG = LogFactory.getLog(Util.class.getName());
    /**
     * These are the loggers whose appenders getLogFilePath searches.
     */
    private static String[] loggerPackages = new String[] { "com.oblatro.fusion", "com.oblatro.bankfusion.subsystem.dbloader", "com.oblatro.exportresources",
            "com.oblatro.bankfusion.installer" };

    /**
     * Backslashes become '/', then each "//" becomes "/": "c:\\x\\\\y" gives "c:/x/y".
     */
    private static String correctFilePath(String path) {
        path = path.replace('\\', '/');

        Pattern objPattern = Pattern.compile("//");

        Matcher m = objPattern.matcher(path);
        path = m.replaceAll("/");
        return path;
    }

    public boolean checkFileExistsInExternalConfigLocation(String file) {

        // configLocation defaults to "."; correctPath ends it with '/', so "conf" and "log4j.xml"
        // join as "conf/log4j.xml".
        String filePath = correctPath(System.getProperty(IConstants.CONFIG_LOCATION, ".")) + file;
        filePath = correctFilePath(filePath);
        if (LOG.isInfoEnabled()) {
            LOG.info("Loading File : " + filePath);
        }

        File path = new File(filePath);
        if (path.exists()) {
            if (LOG.isInfoEnabled()) {
                LOG.info("Loaded File:" + path);
            }
            return true;

        } else {
            LOG.info("NOT FOUND : " + filePath + "- Trying as Resource...");
        }
        return false;
    }

    /**
     * Returns null when the file is not in the external config location.
     */
    public String checkFileExistsInConfigLocation(String file) {
        boolean checkFileExistsInExternalConfigLocation = checkFileExistsInExternalConfigLocation(file);

        String filePath = System.getProperty(IConstants.CONFIG_LOCATION, ".") + IConstants.FILE_SEPARATOR + file;
        String correctPath = correctPath(filePath);

        return checkFileExistsInExternalConfigLocation ? correctPath : null;
    }

    /**
     * A file under configLocation takes precedence; otherwise the file is loaded from the class
     * path.
     */
    public void configureLog4j(String fileName) {
        fileName = correctFilePath(fileName);
        if (checkFileExistsInExternalConfigLocation(fileName)) {
            String filePath = correctPath(System.getProperty(IConstants.CONFIG_LOCATION, ".")) + fileName;
            filePath = correctFilePath(filePath);
            DOMConfigurator.configure(filePath);
        } else {
            URL url = getClass().getClassLoader().getResource(fileName);
            DOMConfigurator.configure(url);
            if (LOG.isInfoEnabled()) {
                LOG.info("Loaded as resource : " + fileName);
            }
        }
    }

    /**
     * Same precedence as configureLog4j, but the external path skips the second correctFilePath
     * pass.
     */
    public void configureLog4jForExternalAndInternal(String fileName) {
        fileName = correctFilePath(fileName);
        if (!checkFileExistsInExternalConfigLocation(fileName)) {
            URL url = getClass().getClassLoader().getResource(fileName);
            DOMConfigurator.configure(url);
            if (LOG.isInfoEnabled()) {
                LOG.info("Loaded as resource : " + fileName);
            }
        } else {
            String filePath = correctPath(System.getProperty(IConstants.CONFIG_LOCATION, ".")) + fileName;
            DOMConfigurator.configure(filePath);
        }
    }

    /**
     * Same as correctFilePath, but a '/' is appended first, so the result always ends with '/':
     * "C:\\conf" gives "C:/conf/", and "conf/" stays "conf/".
     */
    private static String correctPath(String path) {
        path = path.replace('\\', '/');
        path = path.concat("/");

        Pattern objPattern = Pattern.compile("//");

        Matcher m = objPattern.matcher(path);
        path = m.replaceAll("/");

        return path;
    }

    /**
     * Each backslash becomes "//" and "//" is appended: "a\\b" gives "a//b//".
     */
    public static String correctFolderPath(String path) {
        path = path.replace("\\", "//");
        path = path.concat("//");

        Pattern objPattern = Pattern.compile("//");

        Matcher m = objPattern.matcher(path);
        path = m.replaceAll("//");
        return path;
    }

    /**
     * This walks up the parents and tests only the top-most directory of the path, not the full
     * path. For "/opt/app/logs" the walk stops at "/opt" because its parent is the root, and
     * "/opt//" is tested. For the relative path "logs/x" it stops at "logs", whose parent is null,
     * and "logs" is tested.
     */
    public static Boolean validateDirectory(String filePath) {
        File mainDirectory = new File(filePath);
        String tempMainDirectoryPath = null;
        Boolean sharedPath = false;
        while (true) {
            String tempDirectoryPath = mainDirectory.getParent();
            if (tempDirectoryPath == null) {
                break;
            }
            // A parent made of one or two separators ends the walk. The child of that root is then
            // tested through correctFolderPath instead of directly.
            if (tempDirectoryPath.equals(System.getProperty("file.separator") + System.getProperty("file.separator"))) {
                tempMainDirectoryPath = mainDirectory.getPath();
                sharedPath = true;
                break;
            } else if (tempDirectoryPath.equals(System.getProperty("file.separator"))) {
                tempMainDirectoryPath = mainDirectory.getPath();
                sharedPath = true;
                break;
            } else {
                tempMainDirectoryPath = mainDirectory.getPath();
                mainDirectory = new File(tempDirectoryPath);
            }
        }

        if (mainDirectory.exists() && !(sharedPath.equals(true))) {
            return true;
        }

        else {
            if (!(sharedPath.equals(true))) {
                return false;
            } else {
                if (new File(correctFolderPath(tempMainDirectoryPath)).exists()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * The comparison ignores case; any text other than true or false is invalid.
     */
    public static boolean validateBooleanInput(String inputBoolean) {
        boolean isValid = false;
        if (inputBoolean.equalsIgnoreCase("true") || inputBoolean.equalsIgnoreCase("false")) {
            isValid = true;
        }
        return isValid;
    }

    public void setPnpVersion() {
        setPnpVersion(IConstants.FUSIONUTILSJAR);
    }

    /**
     * PNP-Version is read from the manifest of the matching jar. It stays "0.0.0" when the jar is
     * not on the class path, cannot be read, or lacks the attribute.
     */
    public void setPnpVersion(String jarName) {
        String pnpVersion = "0.0.0";
        JarFile jarFile = null;

        String classPath = System.getProperty("java.class.path");
        String osName = System.getProperty("os.name");
        char separator = ';';
        // The class path uses ';' on Windows and ':' elsewhere. A null os.name counts as
        // non-Windows.
        if (osName == null || !osName.startsWith("Windows")) {
            separator = ':';
        }

        int index = classPath.indexOf(jarName);

        // The installer jar is used only when the class path starts with its name. It is then
        // opened relative to the working directory.
        if (0 == classPath.indexOf(IConstants.FUSIONINSTALLER_JAR)) {
            File file = new File(IConstants.FUSIONINSTALLER_JAR);

            try {
                jarFile = new JarFile(file.getAbsolutePath());
                Manifest manifest = jarFile.getManifest();
                Attributes attr = manifest.getMainAttributes();

                pnpVersion = attr.getValue("PNP-Version");
                if (pnpVersion == null) {
                    pnpVersion = "0.0.0";
                }

            } catch (IOException e1) {
                /* Catching general Jar IO Exception for the installer jar */
                LOG.warn(LoggerResource.getMessage("5214"));
            } catch (SecurityException e) {
                /* Catching general Jar Security Exception for the installer jar */
                LOG.warn(LoggerResource.getMessage("5214"));
            } finally {
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (Exception e2) {
                        if (LOG.isWarnEnabled()) {
                            LOG.warn("Error while closing jarFile");
                        }
                    }
                }
            }
        } else if (index != -1) {
            // The directory keeps its trailing separator. With class path
            // "lib/a.jar:lib/FusionUtils.jar", index is 14, the prefix is "lib/a.jar:lib/", the
            // last ':' is at 9, and the directory is "lib/"; a jar named first gives "".
            String classPathJar = classPath.substring(0, index);
            int separatorIndex = classPathJar.lastIndexOf(separator);
            String jarFullPath;
            // With no separator before it, the whole prefix is the jar's directory.
            if (separatorIndex == -1) {
                jarFullPath = classPathJar + jarName;
            } else {
                classPathJar = classPath.substring(separatorIndex + 1, index);
                jarFullPath = classPathJar + jarName;
            }
            try {
                jarFile = new JarFile(jarFullPath);

                Manifest manifest = jarFile.getManifest();
                Attributes attr = manifest.getMainAttributes();
                pnpVersion = attr.getValue("PNP-Version");
                if (pnpVersion == null) {
                    pnpVersion = "0.0.0";
                }

            } catch (IOException e1) {
                /* Catching general Jar IO Exception for the given jar */
                LOG.warn(LoggerResource.getMessage("5214"));
            } catch (SecurityException e) {
                /* Catching general Jar Security Exception for the given jar */
                LOG.warn(LoggerResource.getMessage("5214"));
            } finally {
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (Exception e2) {
                        if (LOG.isWarnEnabled()) {
                            LOG.warn("Error while closing jarFile");
                        }
                    }
                }
            }
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("PNP-Version :" + pnpVersion);
            LOG.info("OS-Name : ****" + osName + "****");
        }

    }

    /**
     * find() succeeds on a match anywhere in the message, not only on the whole of it. An invalid
     * pattern throws PatternSyntaxException.
     */
    public boolean checkMatch(String message, String patternComing) {
        Pattern pattern = Pattern.compile(patternComing);
        Matcher matcher = pattern.matcher(message);
        return matcher.find();
    }

    /**
     * A blank name is rejected without a lookup. Other names go through InetAddress.getByName,
     * which may query DNS; an IP literal is accepted without one.
     */
    public boolean validateHostName(String hostNameComing) {
        if (hostNameComing.trim().isEmpty()) {
            return false;
        }
        try {
            InetAddress inetAddress = InetAddress.getByName(hostNameComing);
            if (null != inetAddress) {
                return true;
            }
        } catch (UnknownHostException e) {
            return false;
        }

        return false;
    }

    public static Boolean isLocal(String ipComing) {
        if (ipComing.equalsIgnoreCase(IConstants.LOCALHOST) || ipComing.equals(IConstants.LOCALHOST_IP)) {
            return true;
        }

        try {
            InetAddress addr = InetAddress.getLocalHost();
            String hostName = addr.getHostName();
            if (hostName.contains(".")) {
                hostName = hostName.substring(0, hostName.indexOf("."));
            }
            String address = addr.getHostAddress();

            if (ipComing.equals(address)) {
                return true;
            } else if (ipComing.equalsIgnoreCase(hostName)) {
                return true;
            } else {
                return false;
            }

        } catch (UnknownHostException e) {
            return false;
        }

    }

    /**
     * The method returns the Host address or the IP address of the system.If an error occurs while
     * fetching the Host address it returns an empty string.
     * 
     * @return String the IP address
     */
    public static String getHostAddress() {
        String hostAddress = "";

        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            hostAddress = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            LOG.warn(LoggerResource.getMessage("5167", new Object[] { e.getMessage() }));
        }
        return hostAddress;
    }

    /**
     * This method returns the date and time in the specified format
     * 
     * @return String date and time in yyyy-MM-dd HH:mm:ss format
     */
    public static String getLogDateTime() {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe. HH is
        // the 24-hour clock, in the default time zone.
        String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }

    /**
     * This method returns the log file path of the file appender with the given name
     * 
     * @return String logFilePath
     */

    @SuppressWarnings("unchecked")
    public static String getLogFilePath(String appenderName) {
        // Appenders of all logger packages are gathered into a set, so an appender shared by
        // several packages is seen once. The first FileAppender whose name matches, ignoring case,
        // wins. The result is null when none match.
        String userDirectory = System.getProperty("user.dir");
        String FullLogFilePath = null;
        Set allAppenderSet = new HashSet();
        for (String packageName : loggerPackages) {
            Enumeration allAppenders = LogManager.getLogger(packageName).getAllAppenders();
            while (allAppenders.hasMoreElements()) {
                allAppenderSet.add(allAppenders.nextElement());
            }
        }
        for (Object tempAppender : allAppenderSet) {
            if (tempAppender instanceof FileAppender) {
                FileAppender fileAppender = (FileAppender) tempAppender;
                if (fileAppender.getName().equalsIgnoreCase(appenderName)) {
                    FullLogFilePath = (userDirectory + IConstants.FILE_SEPARATOR + fileAppender.getFile());
                    break;
                }
            }

        }
        return FullLogFilePath;

    }

    /**
     * Writes the given list to file.
     * 
     * @param path
     * @param list
     */
    public static void writeToFile(String path, List<String> list) {
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(path));
            for (String string : list) {
                out.write(string);
                out.write("\n");
            }
            out.flush();
            out.close();
        } catch (IOException e) {
            if (LOG.isWarnEnabled()) {
                LOG.warn("Error while writing to file " + e.getMessage());
            }
        }
    }

    /**
     * Method to convert the directory contents to .bfj file in the location.
     * 
     * @param bundleRoot
     *            The main directory of the bfj
     * @param tempDir
     *            temporary directory the contents are copied to and zipped from
     * @param holderDir
     *            path of the zip file to create
     * @throws RuntimeException
     *             ,if creating the zip file throws exception
     * @return true or false
     */
    public static boolean zipDir(String bundleRoot, String tempDir, String holderDir) throws RuntimeException {
        // bundleRoot is copied into tempDir first, and tempDir is what gets zipped, so entries are
        // named relative to tempDir. This returns true or throws a RuntimeException; it never
        // returns false. tempDir is left in place afterwards.
        ZipOutputStream zipOutputStream = null;

        try {
            File bundleTemp = new File(tempDir);
            if (!bundleTemp.exists()) {
                bundleTemp.mkdirs();
            }

            FileUtils.copyDirectory(new File(bundleRoot), new File(tempDir));

            if (bundleTemp.isDirectory()) {
                zipOutputStream = new ZipOutputStream(new FileOutputStream(holderDir));
                zipOutputStream.setLevel(Deflater.BEST_COMPRESSION);
                zipFiles(bundleTemp, zipOutputStream, tempDir);

                // finish() writes the central directory before close() in the finally block.
                zipOutputStream.finish();
                return true;
            } else {
                LOG.error(LoggerResource.getMessage("5190") + bundleTemp.getAbsolutePath());
                throw new Exception(LoggerResource.getMessage("5190") + bundleTemp.getAbsolutePath());
            }

        } catch (Exception exception) {
            throw new RuntimeException(exception.getMessage());
        } finally {
            try {
                if (zipOutputStream != null)
                    zipOutputStream.close();
            } catch (IOException exception) {
                throw new RuntimeException(exception.getMessage());
            }
        }
    }

    private static void zipFiles(File file, ZipOutputStream zipOutputStream, String tempDir) {
        if (file.isDirectory()) {
            File[] fList = file.listFiles();
            for (int i = 0; i < fList.length; i++) {
                zipFiles(fList[i], zipOutputStream, tempDir);
            }
        } else {
            InputStream iStream = null;
            /**
             * The absolute path of the file being added
             */
            String strAbsPath = null;

            /**
             * The entry path within the zip file, relative to tempDir
             */
            String strJarEntryName = null;
            try {
                strAbsPath = file.getAbsolutePath();

                // The entry name is the absolute path with the first tempDir.length() characters
                // cut off, so tempDir must match the start of getAbsolutePath() exactly. For
                // example, tempDir "/tmp/b" and file "/tmp/b/x/y.txt" give the entry "/x/y.txt",
                // leading separator included.
                strJarEntryName = strAbsPath.substring(tempDir.length(), strAbsPath.length());
                iStream = new FileInputStream(file.getAbsoluteFile());
                byte[] byteArray = new byte[1024];
                int len;
                JarEntry jarEntry = new JarEntry(strJarEntryName);
                zipOutputStream.putNextEntry(jarEntry);
                while ((len = iStream.read(byteArray)) > 0) {
                    zipOutputStream.write(byteArray, 0, len);
                }
                iStream.close();
                zipOutputStream.closeEntry();
                byteArray = null;
            } catch (ZipException exception) {
                LOG.error(LoggerResource.getMessage("5194", new Object[] { file.getAbsolutePath(), tempDir,
                        exception.getMessage() }));
                throw new RuntimeException(exception.getMessage());
            } catch (IOException exception) {
                LOG.error(LoggerResource.getMessage("5194", new Object[] { file.getAbsolutePath(), tempDir,
                        exception.getMessage() }));
                throw new RuntimeException(exception.getMessage());
            } finally {
                try {
                    if (iStream != null)
                        iStream.close();
                } catch (IOException exception) {
                    LOG.error(LoggerResource.getMessage("5194", new Object[] { file.getAbsolutePath(), tempDir,
                            exception.getMessage() }));
                    throw new RuntimeException(exception.getMessage());
                }
            }
        }
    }

    /**
     * Method to convert the directory contents to .bfj file in the location.
     * 
     * @param bundleRoot
     *            The main directory of the bfj
     * @param bundleLocation
     *            Location of the bfj file
     * @param holderDir
     *            path of the zip file to create
     * @param tempDir
     *            temporary directory the contents are copied to and zipped from
     * @throws RuntimeException
     *             ,if creating the zip file throws exception
     * @return true or false
     */
    public static boolean createZipFile(String bundleRoot, String bundleLocation, String holderDir, String tempDir) throws RuntimeException {
        return zipDir(bundleRoot, tempDir, holderDir);
    }

    /* method to check whether INSTALL_TYPE equals the given value */
    public static boolean readPropertyFromTargetInstallerFile(String filename, String property) {
        // property is the value expected for INSTALL_TYPE, compared ignoring case; it is not a
        // key. A file that cannot be read, or has no INSTALL_TYPE, gives false.
        Properties properties = new Properties();
        try {
            properties = ConfigFileUtil.readXMLProperty(filename);
        } catch (InvalidPropertiesFormatException e) {
            LOG.error(e.getMessage());
        } catch (IOException e) {
            LOG.error(e.getMessage());
        }

        String propertyValue = properties.getProperty(IConstants.INSTALL_TYPE);

        return property.equalsIgnoreCase(propertyValue);

    }

    /**
     * To get the name of the bundle
     * 
     * @param bundleLocation
     *            The path of the bundle, e.g. C:\\...\\bundle.bfj
     * @return The bundle name
     */
    public static String getNameOfTheBundle(String bundleLocation) {
        // The name is the text between the last '/' and the first ".bfj": "/opt/b/core.bfj" gives
        // "core". The path must contain ".bfj" after the last '/', or substring throws.
        bundleLocation = FileSupport.correctFilePath(bundleLocation);
        int startIndex = bundleLocation.lastIndexOf("/") + 1;
        int lastIndex = bundleLocation.indexOf(IConstants.BFJ_EXTN);

        return bundleLocation.substring(startIndex, lastIndex);
    }

    /**
     * Method to get the properties labels suffix for the default Locale, in the format _xx_YY.
     * Ex:_en_US
     */

    public static String getCustomPropertiesLabelFile() {

        String userLanguage = System.getProperty("user.language", "en");
        String userCountry = System.getProperty("user.country", "US");

        return new StringBuffer("_").append(userLanguage).append("_").append(userCountry).toString();

    }

    /**
     * Method to calculate the labels properties file name for the given locale, by adding the
     * language and country suffixes to the base name.
     * 
     * @param baseName
     * 
     * @param locale
     *            default user locale
     * @return String - presents the labels (properties) file name of the given locale
     */

    public static String calculateBundleNames(String baseName, Locale locale) {
        // "labels.properties" with en_US gives "labels_en_US.properties". Language only gives
        // "labels_en.properties", country only gives "labels_US.properties", and neither returns
        // the name unchanged. baseName must contain a '.', or substring throws.
        StringBuffer result = new StringBuffer(baseName);
        int lastDotIndex = result.lastIndexOf(".");
        String fileExtension = result.substring(lastDotIndex, result.length());

        // result without file extension, suffixes are added below
        result = new StringBuffer(result.toString().substring(0, lastDotIndex));

        String language = locale.getLanguage();
        int languageLength = language.length();
        String country = locale.getCountry();
        int countryLength = country.length();
        if ((languageLength + countryLength) == 0) {
            // base name
            result.append(fileExtension);
            return result.toString();
        }

        if (languageLength != 0) {
            result.append("_").append(language);
        }
        if (countryLength == 0) {

            result.append(fileExtension);
            return result.toString();
        }
        result.append("_").append(country).append(fileExtension);

        return result.toString();
    }

    /**
     * Method to sub string out based on < separator >
     * 
     * @param string
     *            to be processed
     * @param separator
     *            required to be sub strung out
     * 
     * @return String - remaining string after sub string out
     */
    public static String subStringSeparator(String string, String separator) {
        // Keeps the text before the last occurrence: "a/b/c" with "/" gives "a/b". substring
        // throws when the separator is absent.
        int index = string.lastIndexOf(separator);
        return string.substring(0, index);
    }

    /**
     * Method to get defualt user-defined property resource bundle
     * 
     * @param labelsFilePath
     * @return ResourceBundle - loaded user-defined properties
     */

    public static ResourceBundle getCustomPropertyResourceBundle(String labelsFilePath) {

        // Returns null when the file cannot be read; the stream is closed in either case.
        InputStream customPropertyInputStream = null;

        ResourceBundle customPropertyResourceBundle = null;

        try {
            LOG.info(LoggerResource.getMessage("5207", new Object[] { labelsFilePath }));
            customPropertyInputStream = new FileInputStream(labelsFilePath);
            customPropertyResourceBundle = new PropertyResourceBundle(customPropertyInputStream);
        } catch (IOException e) {
            /* Safely skipping the error, because this is a custom property file */
            LOG.error(LoggerResource.getMessage("5206", new Object[] { e.getMessage() }));
        } finally {
            IOUtils.closeQuietly(customPropertyInputStream);
        }
        return customPropertyResourceBundle;
    }

    public static StringBuilder cleanBuilderObject(StringBuilder builder) {
        // Deletes from IConstants.INTEGER_ZERO to the end in place and returns the same instance,
        // not a copy.
        return builder.delete(IConstants.INTEGER_ZERO, builder.length());
    }

    /*
     * Returns a new list holding the elements of list1 with all elements contained in list2
     * removed.
     */
    public List<String> compareLists(List<String> list1, List<String> list2) {
        // removeAll drops every copy of each element found in list2 and keeps list1's order:
        // [a,b,a,c] minus [a] gives [b,c].
        List<String> differenceList = new ArrayList<String>();
        differenceList.addAll(list1);
        differenceList.removeAll(list2);
        return differenceList;

    }

}
