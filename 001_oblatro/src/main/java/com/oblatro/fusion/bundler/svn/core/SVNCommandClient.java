package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.utils.CopyUtil;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * This class will be used to list the respositories, branches and check out the
 * content from the repository.
 */
public class SVNCommandClient
{

	private static final String	ENCODED_SPACE		= "%20";

	private static final String	RIGHT_SHIFT_OPERATOR	= ">";

	private static final String	BUFFERED_WRITER			= "BufferedWriter";

	private static final String	CD_WITH_SINGLE_SPACE	= "cd ";

	private static final transient Log	LOG							= LogFactory.getLog(SVNCommandClient.class);

	/**
	 * Variable to hold the scm connection value object.
	 */
	private final SCMConnectionVO	scmVO;

	/** the tags. */
	private static final String	TAG_DESC			= "tags";
	/** the branches. */
	private static final String	BRANCH_DESC		= "branches";

	/** command to execute */
	private String[]						command;

	public enum SvnOperation
	{
		CHECKOUT_FROM_SVN, DIFF_OF_TAGS, TAGS, BRANCHES, RESOURCE,CUSTOM_PROPERTY
	};

	/** default location to check out the contents from svn */
	private String				defaultDir		= BundlerPropertySupport.getCheckoutLocation()
																				+ IConstants.FILE_SEPARATOR;
	/** holds the list of tag names retrieved from repository */
	private List<String>	tagsList			= null;
	/** holds the list of branch names retrieved from the repository* */
	private List<String>	branchList		= null;
	/**
	 * Constant for exiting the command prompt window.
	 */
	private static final String	EXIT			= IConstants.LINE_SEPARATOR
																				+ "exit";
	/**
	 * Constant for trunk name.
	 */
	private static final String	TRUNK			= "trunk";
	/**
	 * Variable to hold for the availability of the tag.
	 */
	private String				availableIn	= null;
	
	// For Project Level Delivery
	
	/**
	 * tag name.
	 */
	private String				tagname			= null;
	/** A variable that holds the project level building information, if it's 0 (zero)
	 * then building at Bundle level else Project Level.
	 **/
	private String				prjLevel		= "0";
	/** tag name holds the folder path .**/
	private String				folderPath		= null;
	
	private String pathType     = null;

	public String getFolderPath()
	{
		return folderPath;
	}

	public void setFolderPath(String folderPath)
	{
		this.folderPath = folderPath;
	}

	/** root level .**/
	private String				root			= "";
	
	/**
	 * Constructor to validate the default location to check out the contents
	 * from svn and to get the svn url.
	 * @param scmVO -
	 *            Value object which contains the user details and scm
	 *            information.
	 * @throws Exception -
	 *             for any error
	 */
	public SVNCommandClient(SCMConnectionVO scmVO) throws Exception
	{
		File file = new File(defaultDir);
		file.mkdirs();
		if (!file.exists())
		{
			throw new ApplicationException("1010",
					new Object[] {defaultDir});
		}
		this.scmVO = scmVO;
	}
	
	// List which holds the files or directories for performing multiple checkouts
	public static ArrayList<String> summaryList;
	
	// Holds the release check-out location
	private String checkOutLocation	= null;
	
	// Custom property used to select revisions for the automated build
	private String customProperty	= null;

	/**
	 * Constructor to perform multiple checkouts in the same location, 
	 * It uses the custom tag provided as "checkOutLocation" for performing the checkout.
	 * @param scm- Value object which contains the user details and scm
	 *            information.
	 * @param checkOutLocation- the location as tag folder in the base svn path to perform the checkout.
	 * @throws Exception - for any error
	 */
	public SVNCommandClient(SCMConnectionVO scmVO, String aCheckOutLocation) throws Exception
	{
	File file = new File(defaultDir);
	file.mkdirs();
	if (!file.exists())
	{
		throw new ApplicationException("1010",
				new Object[] {defaultDir});
	}
	this.scmVO = scmVO;
	this.checkOutLocation = aCheckOutLocation;
	}
	
	public SVNCommandClient(SCMConnectionVO scmVO, String aCheckOutLocation, String aCustomProperty) throws Exception
	{
	File file = new File(defaultDir);
	file.mkdirs();
	if (!file.exists())
	{
		throw new ApplicationException("1010",
				new Object[] {defaultDir});
	}
	this.scmVO = scmVO;
	this.checkOutLocation = aCheckOutLocation;
	this.customProperty = aCustomProperty;
	}
	
	/**
	 * Method to do check out the contents in the svn repositories.
	 * @throws Exception -
	 *             for any error
	 */
	public void checkout() throws Exception
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1026"));
		}
		
		defaultDir = BundlerPropertySupport.getCheckoutLocation();

		command = constructSVNCommand(SvnOperation.CHECKOUT_FROM_SVN);
		executeSVNCommand(command);
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}
	}

	/**
	 * This method creates the svn diff file and calls the method to process it
	 * and execute.
	 * @throws Exception -
	 *             for any error
	 */
	public void diff(boolean includeSourceInBundle) throws Exception
	{
		createSvnDiffFile();
		customProcessSvnDiffFile(includeSourceInBundle);
	}

	/**
	 * This method will initialise the summary list and the process the list to
	 * execute each file one by one.
	 */
	private void customProcessSvnDiffFile(boolean includeSourceInBundle) throws Exception
	{
		handleSummaryList();
		if (includeSourceInBundle){
			constructExecuteClean();
		}
	}

	public void processSvnDiffFile() throws Exception
	{
		handleSummaryList();
		constructExecuteClean();
	}

	/**
	 * This method is responsible to create the summary list and remove encoding.
	 *
	 * @throws Exception the exception
	 */
	private void handleSummaryList() throws Exception
	{
		summaryList = getDiffSummaryFilesList();
		ListIterator<String> listItr = summaryList.listIterator();
		while(listItr.hasNext())
		{
			String entry=listItr.next();
			if (entry.contains(ENCODED_SPACE))
			{
				entry=entry.replaceAll(ENCODED_SPACE, " ");
				listItr.set(entry);
			}
		}
	}

	/**
	 * This method will call to create the bat file for windows and shell for
	 * unix depending on the operating system,executes the bat file and then
	 * deletes it.
	 * @throws Exception -
	 *             To throw the error ,if happens.
	 */
	private void constructExecuteClean() throws Exception
	{
		if (BundlerPropertySupport.getProperty("OS_FAMILY").equals("Windows"))
		{
			constructbatExecutable(summaryList);
		}
		else 
		{
			constructShellExecutable(summaryList);
		}
		String[] command = initalizeCommandArray();
		//execute the bat or shell file.
		command[2] = defaultDir + getPatchFileName();
		try
		{
			executeSVNCommand(command);
		}
		catch(ApplicationException exception)
		{
			if(LOG.isErrorEnabled())
			{
				LOG.error(exception.getMessage());
			}
			throw exception;
		}
		finally
		{
			//delete the bat or shell file
			File file = new File(defaultDir + getPatchFileName());
			file.delete();
		}
	}

	/**
	 * Method to execute the svn diff command and compare if there is any
	 * addition, deletion or modification between the tags. The result will be
	 * saved in the file as <b>SVNDiffSummary.xml</b>
	 * @throws Exception -
	 *             for any error
	 */
	protected void createSvnDiffFile() throws Exception
	{
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1026"));
		}
		defaultDir = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR;
		command = constructSVNCommand(SvnOperation.DIFF_OF_TAGS);
		executeSVNCommand(command);
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}
	}
	/**********************Start ArtifactAutomation*****************************/
	
	public void checkOutBasedOnCustomProperty() throws Exception
	{
		
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1026"));
		}
		
		defaultDir = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR;

		command = constructSVNCommand(SvnOperation.CUSTOM_PROPERTY);
		executeSVNCommand(command);
		String value = BundlerPropertySupport.getProperty(IConstants.USE_SVNDiffSummary);
		if (Boolean.valueOf(value)) {
			String confLocation = System.getProperty("configLocation");
			String SVNDiffSummary_location = FileSupport.correctFilePath(confLocation + IConstants.FILE_SEPARATOR + IBundlerConstants.SVNDiffSummary_Location);
			String defaultSVN = defaultDir + "SVNDiffSummary.xml";
			List<String> listedEntries = writeFileToList(defaultSVN);
			List<String> providedEntries = writeFileToList(SVNDiffSummary_location);
			if (listedEntries.containsAll(providedEntries)) {
				CopyUtil.copyDirectory(SVNDiffSummary_location, defaultDir);
			} else{
				throw new ApplicationException("1089");
			}
		}
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}
		createSVNDiffFileWithCompleteSVNPath();
		 summaryList = getRevisionNumberAndCheckOut();
		constructbatExecutableBasedOnProperty();
		
		command[2] = defaultDir + getPatchFileName();
		try
		{
			executeSVNCommand(command);}
		
		catch (ApplicationException exception)
		{
			if (LOG.isErrorEnabled())
		{
				LOG.error(exception.getMessage());
			}
			throw exception;
		}
		finally
		{
			File file = new File(defaultDir + getPatchFileName());
			file.delete();
		}
	}
	
	private List<String> writeFileToList(String file) {
		List<String> lines = new ArrayList<String>();
		BufferedReader bfr = null;
		try {
			bfr = new BufferedReader(new FileReader(file));
			String line = bfr.readLine();
			while (null != line) {
				String correctline = FileSupport.correctFilePath(line);
				lines.add(correctline.trim());
				line = bfr.readLine();
			}
			return lines;
		} catch (Exception e) {
			throw new ApplicationException("1060",
					new Object[]{ file });
		}
	}
	
	private void constructbatExecutableBasedOnProperty(){
		BufferedWriter out = null;
		BufferedWriter out1 = null;
		for (int i = 0; i < summaryList.size(); i++)
		{
			
			String diffBranch = summaryList.get(i).trim();
			String branchName = scmVO.getSourceTag();
			out = null;
			
			int branchIndex = diffBranch.lastIndexOf("/" + branchName + "/") + 1;
			String pathInfo = diffBranch.substring(branchIndex, diffBranch.length());
			String[] subStr = pathInfo.split("/");
			int length = diffBranch.lastIndexOf(subStr[subStr.length - 1]);
			String path = diffBranch.substring(0, length);
			try
			{
				out = new BufferedWriter(new FileWriter(defaultDir + getPatchFileName(), true));
				if (getPatchFileName().equals("patch.bat"))
					writeToBatch(out, path, subStr);
				else
					writeToShell(out, path, subStr);
				out.close();
			}
			catch (Exception e)// Catch exception if any
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage(
							"1028", new Object[] {
									getPatchFileName() }));
				}
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.close();
					}
				}
				catch (IOException exception)
				{
					if (LOG.isErrorEnabled())
					{
						LOG.error(LoggerResource.getMessage("1002",
								new Object[] {BUFFERED_WRITER, exception.getMessage()}));
					}
				}
			}
		}
		
		try
		{
			out1 = new BufferedWriter(new FileWriter(defaultDir + getPatchFileName(), true));
			out1.write(EXIT);
			out1.close();
			new File(defaultDir + getPatchFileName()).setExecutable(true);
		}
		catch (Exception e)// Catch exception if any
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error(e.getMessage());
			}
		}
		finally
		{
			try
			{
				if (out1 != null)
				{
					out1.close();
				}
			}
			catch (IOException exception)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage("1002",
							new Object[] {BUFFERED_WRITER, exception.getMessage()}));
				}
			}
		}
	}
	
	private ArrayList<String> getRevisionNumberAndCheckOut() throws Exception{
		LOG.info("In getRevisionNumberAndCheckOut()");
		String summaryFile = defaultDir + "SVNDiffSummary-files.xml ";
        FileReader fileReader = null;
        FileWriter fileWriter =null;
        BufferedReader bufferReader = null;
		try
      {
			fileReader = new FileReader(summaryFile);
			fileWriter = new FileWriter(defaultDir + "SVNLogSummary-revisions.xml ");
			bufferReader = new BufferedReader(fileReader);
		String line = bufferReader.readLine();
        String[] command = initalizeCommandArray();

        while (line != null){
    			StringBuffer buff = new StringBuffer();
    			command[2] = buff.append("svn log ").append(" --with-no-revprops ").append("\"").append(line).append("\"").append(" ")
    					  .append(" --xml").append(" ").append(RIGHT_SHIFT_OPERATOR).append(" ")
    					  .append("\"").append(defaultDir).append("SVNREVSummary.xml").append("\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"")
    					  .append(" ").append(SvnCommandHelper.getPasswordFromFile(defaultDir)).toString();
    			executeSVNCommand(command);
    			
    			String revisionNumberMachingCustomProperty = getRevisionNumberMachingCustomProperty(line);
    			if (!revisionNumberMachingCustomProperty.isEmpty()) {
    				fileWriter.write(line);
    				fileWriter.write("@");
    				fileWriter.write(revisionNumberMachingCustomProperty);
    				fileWriter.write("\n");
    			}
    				line = bufferReader.readLine();
            }
      }
		finally{
				if (null != fileWriter) fileWriter.close();
				if (null != fileReader) fileReader.close();
			}
		
		
		ArrayList<String> list = new ArrayList<String>();
		try {
			fileReader = new FileReader(defaultDir + "SVNLogSummary-revisions.xml ");
			bufferReader = new BufferedReader(fileReader);
			
			String line = bufferReader.readLine();
			while (line != null){
				list.add(line);
				line = bufferReader.readLine();
			}
		}
			finally{
				if (null != fileReader) fileReader.close();
			}
		return list;
	}
	
	private String getRevisionNumberMachingCustomProperty(String line) throws Exception{
		LOG.info("in getRevisionNumberMachingCustomProperty");
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// No DTDs or external entities are needed to read the svn log output
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder docB = dbf.newDocumentBuilder();
		Document doc = docB.parse(defaultDir + "SVNREVSummary.xml");
		String[] command = initalizeCommandArray();
		NodeList elements = doc.getElementsByTagName("logentry");
		String bundleVersion = BundlerPropertySupport.getProperty("BUNDLE_VERSION");
		
		for (int i = 0; i < elements.getLength(); i++)
		{
			Node logEntryNode = elements.item(i);
			if (logEntryNode.getNodeType() == Node.ELEMENT_NODE)
		
			{
				
			 	Element logEntry = (Element) logEntryNode;
			    String revisionAttribute = logEntry.getAttribute("revision");
			    StringBuffer buff = new StringBuffer();
			    LOG.info("Going to execute :" + maskPassword(command[2]));
				command[2] = buff.append("svn propget ").append("svn:keywords ").append("\"").append(line).append("@").append(revisionAttribute).append("\"").append(" ")
				.append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(SvnCommandHelper.getPasswordFromFile(defaultDir)).toString();
		
				CommandExecuter commandExecute = new CommandExecuter();
				executeWithPasswordFile(commandExecute, command);
				String infoMessage = commandExecute.getInfoMessage();
				if (infoMessage.trim().equalsIgnoreCase(customProperty) || infoMessage.trim().equalsIgnoreCase(bundleVersion)){
					return revisionAttribute;
				} 
		
			}
		}
		return "";
	}
	
	private void createSVNDiffFileWithCompleteSVNPath() throws IOException
	{
		String summaryFile = defaultDir + "SVNDiffSummary.xml";
        FileReader fileReader = null;
        FileWriter fileWriter =null;
        BufferedReader bufferReader = null;
		
		try
      {
			fileReader = new FileReader(summaryFile);
			fileWriter = new FileWriter(defaultDir + "SVNDiffSummary-files.xml ");
			bufferReader = new BufferedReader(fileReader);
			String line = bufferReader.readLine();
			StringBuffer lineBuffer = new StringBuffer();
			lineBuffer.append(reposURL).append("/")
						.append(pathType).append("/")
						.append(scmVO.getSourceTag()).append(checkOutLocation).append("/");
			
		while (line != null){
				if (!line.endsWith("/"))
				{
					
					if (line.contains(ENCODED_SPACE))
					{
						line=line.replaceAll(ENCODED_SPACE, " ");
					}
					fileWriter.write(lineBuffer.toString());
					fileWriter.write(line);
					fileWriter.write("\n");
					
				}
				line = bufferReader.readLine();
			}
		}
		finally{
				if (null != fileWriter) fileWriter.close();
				if (null != fileReader) fileReader.close();
			}
	}
	
	
	
	/**********************End ArtifactAutomation*****************************/
		
	/**
	 * This method is used to create bat file containing only files added 
	 * deleted or modified in source and target tag.
	 * @param  -ArrayList diff summary list in the xml file SVNDiffSummary.xml
	 */
	private void constructbatExecutable(ArrayList<String> summaryList)
	{
		BufferedWriter out = null;
		for (int i = 0; i < summaryList.size(); i++)
		{
			String diffFile = summaryList.get(i).trim();
			generateBat(diffFile);
		}
		try
		{
			out = new BufferedWriter(new FileWriter(defaultDir + "patch.bat", true));

			out.write(EXIT);
			out.close();
		}
		catch (Exception e)// Catch exception if any
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error(e.getMessage());
			}
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException exception)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage("1002",
							new Object[] {BUFFERED_WRITER, exception.getMessage()}));
				}
			}
		}
	}
	
	/**
	 * This method is used to create shell file containing only files added 
	 * deleted or modified in source and target tag.
	 * @param  -ArrayList diff summary list in the xml file SVNDiffSummary.xml
	 */
	private void constructShellExecutable(ArrayList<String> summaryList)
	{
		BufferedWriter out = null;
		for (int i = 0; i < summaryList.size(); i++)
		{
			String diffFile = summaryList.get(i).trim();
			generateShell(diffFile);
		}
		try
		{
			out = new BufferedWriter(new FileWriter(defaultDir + "patch.sh", true));

			out.write(EXIT);
			out.close();
			new File(defaultDir + "patch.sh").setExecutable(true);
		}
		catch (Exception e)// Catch exception if any
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error(e.getMessage());
			}
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException exception)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage("1002",
							new Object[] {BUFFERED_WRITER, exception.getMessage()}));
				}
			}
		}
		
	}
	
	

	/**
	 * Method to execute the svn list command and return the branches of the
	 * repository.
	 * @return list of branches of the project
	 * @throws Exception -
	 *             for any exception that occurs while getting branches list
	 */
	public List<String> listBranches() throws Exception
	{
		defaultDir = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR;
		command = constructSVNCommand(SvnOperation.BRANCHES);
		executeSVNCommand(command);
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}

		// after executing the branch command the result will be saved in
		// SVNList.txt file.
		// returns the list of branches availabe at the repository
		branchList = getListFromRepository();
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1030",
					new Object[] {BRANCH_DESC, branchList.size()}));

		}
		return branchList;
	}

	/**
	 * Method to execute the svn list command and return the projects of the
	 * tag.
	 * @return list of projects
	 * @throws Exception -
	 *             for any exception that occurs while getting projects list
	 */
	public List<String> listProjects() throws Exception
	{
		defaultDir = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR;
		command = constructSVNCommand(SvnOperation.RESOURCE);
		executeSVNCommand(command);
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}

		// after executing the resource command the result will be saved in
		// SVNList.txt file.
		// returns the list of projects availabe at the repository
		List<String> projectList = getListFromRepository();
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1030",
					new Object[] {"projects", projectList.size()}));

		}
		return projectList;
	}

	/**
	 * Method to execute the svn list command and get the tags from the
	 * repository.
	 * @return list of tags
	 * @throws Exception -
	 *             for any exception occurred while executing the svn list
	 */
	public List<String> listTags() throws Exception
	{
		defaultDir = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR;
		command = constructSVNCommand(SvnOperation.TAGS);
		executeSVNCommand(command);
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1027",
					new Object[] {toString()}));
		}

		// after execute the tag command the result will be saved in SVNList.txt
		// file.
		tagsList = getListFromRepository();
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1030",
					new Object[] {TAG_DESC, tagsList.size()}));

		}
		return tagsList;
	}

	/**
	 * @param - String [] command holding the command to execute
	 * @throws Exception -
	 *             Svn operations while executing
	 */
	private void executeSVNCommand(String[] command) throws Exception
	{
		CommandExecuter commandExecute = new CommandExecuter();
		String errorMessage = executeWithPasswordFile(commandExecute, command);
		if (null != errorMessage) throw new ApplicationException(
				"1022", new Object[] {""});
	}

	/**
	 * Runs the command while the password file of the default directory holds the svn password,
	 * which the command reads on its standard input; the file is removed afterwards.
	 */
	private String executeWithPasswordFile(CommandExecuter commandExecute, String[] command) throws IOException
	{
		File passwordFile = SvnCommandHelper.writePasswordFile(defaultDir, scmVO.getScmPassword());
		try
		{
			return commandExecute.execute(command);
		}
		finally
		{
			passwordFile.delete();
		}
	}

	/**
	 * Holds the repository URL for svn access
	 */
	private String	reposURL	= null;

	private String	username	= null;

	private String	password	= null;

	/**
	 * This method builds the command, and do the validation of path: ie path to
	 * check out. <p>
	 * eg : svn export --force
	 * http://svn.example/svn/repo/tags/TAG_NAME D:\Test
	 * --username uname --password-from-stdin < D:\Test\svn.password
	 * @param svnOperationType -
	 *            the Svn operations (e.g. <B>TAGS</B> or
	 *            <B>BRANCHES</B> or <b>CHECKOUT_FROM_SVN</B>)
	 * @return formatted command, which is validated for path for the command to
	 *         execute
	 */
	private String[] constructSVNCommand(SvnOperation svnOperationType)
	{
		if (new File(defaultDir).isFile())
		{
			defaultDir = FileSupport.correctFilePath(defaultDir);
		}
		else
		{
			defaultDir = FileSupport.correctPath(defaultDir);

		}
		String[] command = initalizeCommandArray();

		// Setting the properties required for all Svn operations
		reposURL = scmVO.getScmRepositoryPath();
		pathType = scmVO.getPathType();
		username = scmVO.getScmUserName();
		password = scmVO.getScmPassword();
		// Default initialisation for setting the command
		StringBuffer buff = null;
		if (svnOperationType == SvnOperation.CHECKOUT_FROM_SVN)
		{
			buff = constructSvnCheckURL();
			if(getPrjLevel().equals("1")){
				buff = constructSvnCheckPrjURL();
			}
			command[2] = buff.toString();
		}
		if (svnOperationType == SvnOperation.DIFF_OF_TAGS)
		{
			buff = constructSvndiffURL();
			if(getPrjLevel().equals("1")){
				buff = constructSvndiffPRjURL();
			}
			command[2] = buff.toString();
		}
		if (svnOperationType == SvnOperation.TAGS)
		{
			buff = constructTagsURL();
			command[2] = buff.toString();

		}
		if (svnOperationType == SvnOperation.BRANCHES)
		{
			buff = constructBranchesURL();
			command[2] = buff.toString();

		}
		if (svnOperationType == SvnOperation.RESOURCE)
		{
			buff = constructResourceURL();
			command[2] = buff.toString();

		}         
		
		if (svnOperationType == SvnOperation.CUSTOM_PROPERTY)
		{
			buff = constructSvnListRecursiveURL();
			command[2] = buff.toString();

		}
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1021",
					new Object[] {maskPassword(command[2])}));
		}
		return command;
	}

	/**
	 * This will initialize the command array to the required length.
	 * @return the new array with the initialized commands
	 */
	protected String[] initalizeCommandArray()
	{
		String[] command = new String[3];
		// initialize the basic command to execute
		command[0] = BundlerPropertySupport.getProperty("CMD_INTERPRETOR");
		command[1] = BundlerPropertySupport.getProperty("CMD_INTERPRETOR_PREFIX");
		return command;
	}

	private StringBuffer constructSvnCheckPrjURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn export ").append("--force ")
		.append("\"").append(reposURL).append("/").append(pathType).append("/").append(scmVO.getSourceTag()).append(getFolderPath())
				.append("\"").append(" ").append("\"").append(defaultDir).append(getFolderPath())
				.append("\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(
						SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}
	
	private StringBuffer constructSvnCheckURL()
	{
		StringBuffer buff = new StringBuffer();	
		String releaseCheckOutFolder = FileSupport.correctPath(defaultDir + IConstants.FILE_SEPARATOR + checkOutLocation);
		buff.append("svn export ").append("--force ")
		.append("\"").append(reposURL).append("/").append(pathType).append("/").append(scmVO.getSourceTag()).append("/").append(checkOutLocation)
			.append("\"").append(" ").append("\"").append(releaseCheckOutFolder)
			.append("\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(
			SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
		}
		

	private StringBuffer constructSvndiffURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn diff --summarize --xml ")
			.append("\"").append(reposURL).append("/").append(pathType).append("/").append(scmVO.getSourceTag())
				.append(checkOutLocation).append("\"").append(" ").append("\"").append(reposURL).append("/").append(pathType).append("/")
				.append(scmVO.getTargetTag()).append(checkOutLocation).append("\"").append(
						" ").append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(defaultDir)
				.append("SVNDiffSummary.xml").append("\"").append(" ").append("--username").append(" ").append(
						"\"").append(this.username).append("\"").append(" ").append(SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}

	private StringBuffer constructSvndiffPRjURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn diff --summarize --xml ")
			 .append("\"").append(reposURL).append("/").append(pathType).append("/").append(scmVO.getSourceTag())
				.append(getFolderPath())
				.append("\"").append(" ").append("\"").append(reposURL).append("/").append(pathType).append("/").append(scmVO.getTargetTag())
				.append(getFolderPath())
				.append("\"").append(" ")
				.append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(defaultDir)
				.append("SVNDiffSummary.xml").append("\"").append(" ").append("--username").append(" ")
				.append("\"").append(this.username).append("\"").append(" ")
				.append(SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}
	
	private StringBuffer constructTagsURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn list ").append("\"").append(reposURL).append("/").append(
				TAG_DESC).append("\"").append(" ").append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(
				defaultDir).append("SVNList.txt").append(
				"\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(
				SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}

	private StringBuffer constructBranchesURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn list ").append("\"").append(reposURL).append("/").append(
				BRANCH_DESC).append("\"").append(" ").append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(
				defaultDir).append("SVNList.txt").append(
				"\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(
				SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}

	private StringBuffer constructResourceURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn list ").
				append("\"").append(reposURL).append("/").append(getAvailableIn()).append("/").append(
				getTagname()).append(getRoot()).append("\"").append(" ").append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(
				defaultDir).append("SVNList.txt").append(
				"\"").append(" ").append("--username").append(" ").append("\"").append(this.username).append("\"").append(" ").append(
				SvnCommandHelper.getPasswordFromFile(defaultDir));
		return buff;
	}

	/**
	 * Create the command line to execute the svn list -R.
	 * @return formatted command to be executed.
	 */
	private StringBuffer constructSvnListRecursiveURL()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("svn list ").append("-R ")
			.append("\"").append(reposURL).append("/").append(pathType)
				.append("/").append(scmVO.getSourceTag()).append(checkOutLocation).append("\"").append(
						" ").append(RIGHT_SHIFT_OPERATOR).append(" ").append("\"").append(defaultDir)
				.append("SVNDiffSummary.xml").append("\"").append(" ").append("--username").append(" ").append(
						"\"").append(this.username).append("\"").append(" ").append(SvnCommandHelper.getPasswordFromFile(defaultDir));

		return buff;
	}

	/**
	 * this method is responsible for reading the SVNList.txt file written by
	 * the svn list command and deleting it afterwards.
	 * @return the array List contains each entries available in repository
	 */
	private ArrayList<String> getListFromRepository()throws Exception
	{

		ArrayList<String> list = new ArrayList<String>();
		String tagListFile = defaultDir + "SVNList.txt";

			FileInputStream fstream = new FileInputStream(tagListFile);

			DataInputStream dataInputstream = new DataInputStream(fstream);
			// Get the object of BufferedReader
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputstream));
			// Now read the file while it is not null.
			String strLine = bufferedReader.readLine();
			while (null != strLine)
			{
				if (strLine.endsWith("/"))
				{
					// remove the trailing slash that svn list puts after a folder
					strLine = strLine.substring(0, strLine.length() - 1);
				}
				list.add(strLine.trim());
				strLine = bufferedReader.readLine();
			}
			bufferedReader.close();
			dataInputstream.close();
			fstream.close();

		// once the file is read delete it, this file will be over written for
		//every operation.
		File file = new File(tagListFile);
		file.delete();

		return list;
	}

	/**
	 * This used to check for the availability of the tag name under tags,
	 * branches or trunk.
	 * @param tagName
	 * @return true if the given tag name available else false.
	 */
	private boolean isAvailableInRepository(String tagName)
	{
		if (tagName.equalsIgnoreCase(TRUNK))
		{
			setAvailableIn(TRUNK);
			return true;
		}
		if (tagsList.contains(tagName))
		{
			setAvailableIn(TAG_DESC);
			return true;

		}
		if (branchList.contains(tagName))
		{
			setAvailableIn(BRANCH_DESC);
			return true;
		}
		if (LOG.isInfoEnabled())
		{
			LOG.info(LoggerResource.getMessage("1029",
					new Object[] {tagName}));
		}
		return false;
	}

	/**
	 * @param tagname
	 * @return true if the project is available in the specified tag
	 */
	public boolean isProjectAvailableInRepository(String tagname, String prjname) throws Exception
	{
		boolean isAvailable = false;
		if (isAvailableInRepository(tagname))
		{
			setTagname(tagname);
			tagname = tagname + getRoot();
			List<String> prjlist = listProjects();
			if (prjlist != null && !prjlist.isEmpty() && prjlist.contains(prjname))
			{
				isAvailable = true;
			}
		}
		return isAvailable;
	}

	/***
	 * Note: the SVN password is masked in the returned text. {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		if (null != command && command.length == 3)
		{
			StringBuffer stringbf = new StringBuffer();
			stringbf.append("Executed Command : ").append(command[0]).append(" ").append(command[1])
					.append(" ").append(maskPassword(command[2]) + " successfully ");
			return stringbf.toString();
		}
		return " ";
	}

	/**
	 * Hides the SVN password in text that is written to the log.
	 * @param text the text to mask
	 * @return the text without the password
	 */
	private String maskPassword(String text)
	{
		if (text == null || password == null || password.isEmpty())
		{
			return text;
		}
		return text.replace(password, "******");
	}

	/**
	 * Returns an <code>ArrayList</code> which contains SVN files list shown in
	 * SVNDiffSummary.xml.
	 * @return files list shown reported by xml file
	 */
	private ArrayList<String> getDiffSummaryFilesList() throws Exception
	{

		ArrayList<String> list = new ArrayList<String>();
		String summaryFile = defaultDir + "SVNDiffSummary.xml";
		if(!new File(summaryFile).exists()){
			LogMessage.logInfoMessage(LOG, "UNable to get SvnDiffFile");
			return list;
		}
		FileInputStream fstream = new FileInputStream(summaryFile);
		// Parse the SVNDiffSummary.xml to get the path list where the operation was performed
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// No DTDs or external entities are needed to read the svn diff output
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
		Document doc = documentBuilder.parse(fstream);
		doc.getDocumentElement().normalize();
		NodeList nodeLst = doc.getElementsByTagName("path");
		for (int s = 0; s < nodeLst.getLength(); s++)
		{
			Node pathNode = nodeLst.item(s);
			if (pathNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element pathElement = (Element) pathNode;
				String kind = pathElement.getAttribute("kind");
				String item =pathElement.getAttribute("item");
				if (!"file".equals(kind) && "dir".equals(kind) && "deleted".equalsIgnoreCase(item))
				{
					continue;
				}
				if ("deleted".equalsIgnoreCase(item))
				{
					continue;
				}
				String text = pathElement.getFirstChild().getTextContent();
				if(text == null || text.equals("")){
					continue;
				}

				String url = text.replace(scmVO.getSourceTag(), scmVO.getTargetTag());//Replace the source tag with the target tag
				if (url!=null)
				{
					list.add(url);      //holds all the files where any operation was performed between source v/s tag code.
				}
			}
		}
		fstream.close();
		return list;
		}

	private void generateBat(String diffBranch)
	{
		String branchName = scmVO.getTargetTag();
		BufferedWriter out = null;
		int branchIndex = diffBranch.lastIndexOf(branchName);
		String pathInfo = diffBranch.substring(branchIndex, diffBranch.length());
		
		String correctPathInfo = FileSupport.correctFilePath(pathInfo);
		String[] subStr = correctPathInfo.split("/");
		int length = diffBranch.lastIndexOf(subStr[subStr.length - 1]);
		String path = diffBranch.substring(0, length);
		try
		{
			out = new BufferedWriter(new FileWriter(defaultDir + "patch.bat", true));
			writeToBatch(out, path, subStr);
			  			  			
	  		out.close();
		}
		catch (Exception e)// Catch exception if any
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error(LoggerResource.getMessage(
						"1028",
						new Object[] {"patch.bat"}));
			}
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException exception)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage("1002",
							new Object[] {BUFFERED_WRITER, exception.getMessage()}));
				}
			}
		}
	}
	
	/**
	 * This method is responsible to create the patch.sh file.
	 * @param diffBranch -the path of the file.
	 */
	private void generateShell(String diffBranch)
	{
		String branchName = scmVO.getTargetTag();
		BufferedWriter out = null;
		int branchIndex = diffBranch.lastIndexOf(branchName);
		String pathInfo = diffBranch.substring(branchIndex, diffBranch.length());
		String[] subStr = pathInfo.split("/");
		int length = diffBranch.lastIndexOf(subStr[subStr.length - 1]);
		String path = diffBranch.substring(0, length);
		try
		{
			out = new BufferedWriter(new FileWriter(defaultDir + "patch.sh", true));
				writeToShell( out, path, subStr);
				out.close();
		}
		catch (Exception e)// Catch exception if any
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error(LoggerResource.getMessage(
						"1028",
						new Object[] {"patch.sh"}));
			}
		}
		finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException exception)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error(LoggerResource.getMessage("1002",
							new Object[] {BUFFERED_WRITER, exception.getMessage()}));
				}
			}
		}
	}

	/**
	 * This method is responsible to write the contents to the bat file.
	 * @param out
	 * @param folderUrl
	 * @param subStr
	 */
	private void writeToBatch(BufferedWriter out ,String folderUrl,String[] subStr) throws Exception
	{
		out.newLine();
		out.write(getDrive() + ":");
  	    out.newLine();
  	    out.write("cd" + IConstants.FILE_SEPARATOR);
  	    out.newLine();
  	    out.write(CD_WITH_SINGLE_SPACE+"\"" + defaultDir + "\"");
  	    out.newLine();
  	    String dir = subStr[subStr.length - 2];
  	    if (subStr.length > 3)
  	    {
  	    	dir = constructStr(subStr) + IConstants.FILE_SEPARATOR + dir;
  	    }
  	    out.write("IF NOT EXIST ");
   	    out.write(quoteForBatch(dir));
   	    out.write(" ");
   	    out.write("mkdir " + quoteForBatch(dir));
  	    out.newLine();
  	    out.write(CD_WITH_SINGLE_SPACE + quoteForBatch(dir));
  	    out.newLine();
  	    
  	    if(subStr[subStr.length-1].contains("."))
  	    {
  	    
  	    out.write("svn export --force " + quoteForBatch(folderUrl+subStr[subStr.length - 1]) + " --depth empty"+" " + "--username" +" "+ quoteForBatch(scmVO.getScmUserName())+" "+ "--password-from-stdin < " + quoteForBatch(SvnCommandHelper.getPasswordFile(defaultDir)));
  	    }
  	    else{
  	    	out.write("svn export --force " + quoteForBatch(folderUrl+subStr[subStr.length - 1]) + " --depth infinity"+" " + "--username" +" "+ quoteForBatch(scmVO.getScmUserName())+" "+ "--password-from-stdin < " + quoteForBatch(SvnCommandHelper.getPasswordFile(defaultDir)));
  	    }
  	    out.newLine();
	}

	/**
	 * Quotes a value as a single argument of a Windows batch file.
	 * @param value the value to quote
	 * @return the quoted value
	 */
	private static String quoteForBatch(String value)
	{
		return "\"" + value.replace("%", "%%").replace("\"", "\"\"") + "\"";
	}

	/**
	 * Quotes a value as a single argument of a shell script.
	 * @param value the value to quote
	 * @return the quoted value
	 */
	private static String quoteForShell(String value)
	{
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * This method is responsible to write the contents to the shell file.
	 * @param out
	 * @param folderUrl
	 * @param subStr
	 */
	private void writeToShell(BufferedWriter out ,String folderUrl,String[] subStr) throws Exception
	{
		
		out.newLine();
  	    out.write(CD_WITH_SINGLE_SPACE+"\"" + defaultDir.replace('\\', '/') + "\"");
  	    out.newLine();
  	    String dir = subStr[subStr.length - 2];
  	    if (subStr.length > 3)
  	    {
  	    	dir = constructStr(subStr).replace('\\', '/') + "/" + dir;
  	    }
  	    out.write("mkdir  -p"+" "+ quoteForShell(dir));
   	    out.newLine();
   	    
   	    out.write(CD_WITH_SINGLE_SPACE + quoteForShell(dir));
  	    out.newLine();
  	    
  	    out.write("svn export --force " + quoteForShell(folderUrl + subStr[subStr.length - 1])
  	    	+ (subStr[subStr.length - 1].contains(".") ? " --depth empty" : " --depth infinity"));
  	    
  	    out.write(" --username" +" "+ quoteForShell(scmVO.getScmUserName())+" "+ "--password-from-stdin < " + quoteForShell(SvnCommandHelper.getPasswordFile(defaultDir)));
       out.newLine();
	}
   	   
	/**
	 * The name of the generated script: patch.bat on Windows, patch.sh elsewhere.
	 */
	private String getPatchFileName()
	{
		return BundlerPropertySupport.getProperty("OS_FAMILY").equals("Windows") ? "patch.bat" : "patch.sh";
	}

	/**
	 * This method is responsible to construct the string for the mkdir.
	 * @param str
	 * @return
	 */
	
	private static String constructStr(String[] str){
		StringBuffer buff = new StringBuffer();
		for (int i = 1; i < (str.length -2); i++){
			if(i == (str.length - 3)){
				buff.append(str[i]);
			}
			else{
				buff.append(str[i]).append(IConstants.FILE_SEPARATOR);
			}
		}
		return buff.toString();
	}
	
	/**
	 * This method returns the drive name in which the files are to be checked out.
	 * @return
	 */
	private String getDrive(){
		return defaultDir.substring(0, 1);
		
	}
	
	/**
	 * @return the availableIn
	 */
	public String getAvailableIn()
	{
		return availableIn;
	}

	/**
	 * @param availableIn
	 *            the availableIn to set
	 */
	public void setAvailableIn(String availableIn)
	{
		this.availableIn = availableIn;
	}
	// For Project Level delivery
	
	/**
	 * @param tagname
	 *            the tagname to set
	 */
	public void setTagname(String tagname)
	{
		this.tagname = tagname;
	}
	
	/**
	 * @return the tagname
	 */
	public String getTagname()
	{
		return tagname;
	}

	/**
	 * @param prjlevel
	 *            the prjLevel to set
	 */
	public void setPrjLevel(String prjLevel)
	{
		this.prjLevel = prjLevel;
	}

	/**
	 * @return the prjlLevel
	 */
	public String getPrjLevel()
	{
		return prjLevel;
	}

	/**
	 * @param root
	 *            the root to set
	 */
	public void setRoot(String root)
	{
		this.root = root;
	}

	/**
	 * This method is responsible to return the root.
	 * @return the root
	 */
	public String getRoot()
	{
		return root;
	}
	
	/**
	 * This method will merge the diffFile of different repository type and create SVNDiffFile file at workspace directory
	 */
	public void mergeSvnDiffFilesOfDifferentRepoType() {
		
		String binarySvnDiffFile = FileSupport.correctFilePath(BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR+
		IBundlerConstants.REPOTYPE.BINARYREPO.toString() + "SVNDiffSummary.xml");
		
		String sourceSvnDiffFile = FileSupport.correctFilePath(BundlerPropertySupport.getCheckoutLocation() +IConstants.FILE_SEPARATOR +IBundlerConstants.REPOTYPE.SOURCEREPO.toString()
			+ "SVNDiffSummary.xml");
		
		SvnDiffParser svnDiffParser =  new SvnDiffParser();
		File binaryFile = new File(binarySvnDiffFile);
		try {
			
			List<Node> binaryConsoldatedDiff = svnDiffParser.parse(binaryFile);
			List<Node> sourceConsoldatedDiff = svnDiffParser.parse(new File(sourceSvnDiffFile));
			
			List<List<Node>> contents = new ArrayList<List<Node>>();
			contents.add(binaryConsoldatedDiff);
			contents.add(sourceConsoldatedDiff);
			if(contents.isEmpty()){
				throw new IllegalStateException("No diff present in the tags ");
			}
			Document allDataFromDocument = svnDiffParser.getAllDataFromDocument(contents);
			svnDiffParser.createXMLFile(allDataFromDocument, FileSupport.correctFilePath(BundlerPropertySupport.getCheckoutLocation() 
			+ IConstants.FILE_SEPARATOR + "SVNDiffSummary.xml"));
			
		} catch (Exception e) {
			LogMessage.logErrorMessage(LOG, "Error while consoldating diff file" + e.getMessage());
			StackTraceElement[] stackTrace = e.getStackTrace();
			for (StackTraceElement stackTraceElement : stackTrace) {
				 LogMessage.logErrorMessage(LOG, stackTraceElement.toString());
			}
		} 
		
		
		
	}
	
}
