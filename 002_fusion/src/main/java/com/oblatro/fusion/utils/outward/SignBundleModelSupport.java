/*
 * Signs a jar by running jarsigner through a command interpreter supplied by the caller, then
 * decides from the tool's output whether signing worked. The keystore location, passwords and
 * alias come from the property map given at construction, under the keys STORE_PASS, KEY_PASS,
 * KEY_ALIAS and KEYSTORE_LOCATION. signBundleJar resolves the file, sign builds the argument list,
 * and run executes it. When jarsigner prints nothing, run calls verifyJarSign as a second check
 * and throws unless that call reports true.
 */
package com.oblatro.fusion.utils.outward;

import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignBundleModelSupport {

	private static final transient Log LOG = LogFactory.getLog(SignBundleModelSupport.class);
	/**
	 * Shared by sign and verifyJarSign. It is the caller's map held by reference, so later changes
	 * to it affect the next call.
	 */
	public HashMap<String, String> map = null;

	public SignBundleModelSupport(HashMap<String, String> contextProperties) {
		this.map = contextProperties;
	}

	public void signBundleJar(String jarLocation, String jarName, String cmdInterpretor, String cmdInterpretorPrefix)
			throws Exception {
		// FileSupport normalises the directory before the jar is resolved inside it; the jar
		// itself is not checked for existence here.
		jarLocation = FileSupport.correctFilePath(jarLocation);

		File signJar = new File(jarLocation, jarName);
		this.sign(signJar, cmdInterpretor, cmdInterpretorPrefix);
	}

	private void sign(File jar, String cmdInterpretor, String cmdInterpretorPrefix)
			throws Exception {

		String storePass = this.map.get("STORE_PASS");
		String keyPass = this.map.get("KEY_PASS");
		String keyAlias = this.map.get("KEY_ALIAS");
		String keyStoreLocation = this.map.get("KEYSTORE_LOCATION");

		// Order matters because run reads the jar path back from index 6. Inserting an entry
		// before the path shifts it, and run must change with it.
		String[] args = new String[] { "-keystore", keyStoreLocation, "-storepass", storePass, "-keypass", keyPass,
				jar.getAbsolutePath(), keyAlias };

		this.run(args, cmdInterpretor, cmdInterpretorPrefix);
		if (LOG.isInfoEnabled()) {
			LOG.info("Jar signed successfully : " + jar);
		}
	}

	private void run(String[] args, String cmdInterpretor, String cmdInterpretorPrefix) throws Exception {
		String[] command = new String[3];
		command[0] = cmdInterpretor;
		command[1] = cmdInterpretorPrefix;
		// The interpreter and its prefix fill the first two elements. The whole jarsigner line,
		// including heap options for the tool's JVM, goes as one string in the third.
		command[2] = "jarsigner -J-Xms512M -J-Xmx1024M " + convert(args);
		CommandExecuter commandExecute = new CommandExecuter();
		commandExecute.execute(command);
		String infoMessage = commandExecute.getInfoMessage();
		// No output from jarsigner: verify the signed jar to double check
		if (infoMessage.isEmpty()) {
			// args[6] is the absolute jar path placed there by sign. Only the interpreter pair is
			// passed on, because verifyJarSign rebuilds its own command from the map.
			String message = verifyJarSign(args[6], new String[] { cmdInterpretor, cmdInterpretorPrefix });
			// verifyJarSign returns the string "true" on success, compared here without case.
			// Anything else is its failure text and is logged before the throw.
			if (message.equalsIgnoreCase(Boolean.TRUE.toString())) {
				LOG.info(LoggerResource.getMessage("5296", new Object[] { args[6] }));
			} else {
				LOG.error(LoggerResource.getMessage("5297", new Object[] { args[6], message }));
				throw new Exception();
			}
		} else {
			// Inspect the jarsigner output for expiry and failure messages

			Pattern signExpiredPattern = Pattern.compile("jar signed\\.|The signer certificate has expired.");
			Matcher matcher = signExpiredPattern.matcher(infoMessage);
			// Non-empty output succeeds only when it contains the signed or expiry text and none of
			// the four error texts. Any other non-empty output throws with the output as the message.
			boolean isSigned = matcher.find();
			// search with regex
			Pattern signFailedPattern1 = Pattern.compile("jarsigner error");
			Matcher failedMatcher1 = signFailedPattern1.matcher(infoMessage);

			Pattern signFailedPattern2 = Pattern.compile("Certificate chain not found");
			Matcher failedMatcher2 = signFailedPattern2.matcher(infoMessage);

			Pattern signFailedPattern3 = Pattern
					.compile("Keystore was tampered, or STORE_PASS/KEY_PASS/KEY_ALIAS was incorrect");
			Matcher failedMatcher3 = signFailedPattern3.matcher(infoMessage);

			Pattern signFailedPattern4 = Pattern.compile("not a private key");
			Matcher failedMatcher4 = signFailedPattern4.matcher(infoMessage);

			// For example, output holding "jar signed." and no error text returns normally. Output
			// with both "jar signed." and "jarsigner error" falls through to the throw.
			if ((infoMessage != null) && (isSigned)) {
				if ((!failedMatcher1.find()) && (!failedMatcher2.find()) && (!failedMatcher3.find())
						&& (!failedMatcher4.find())) {

					return;
				}
			} else if (infoMessage == null) {
				LOG.info("Jar signing Completed");

				return;
			}
			LOG.error("Jar signing Failed :" + infoMessage);
			throw new Exception("Jar signing Failed. " + infoMessage);
		}
	}

	/**
	 * Joins the arguments with one space after each, wrapping any argument that contains a space
	 * in double quotes. For example, {"-keystore", "my ks.jks"} gives -keystore "my ks.jks"
	 * followed by a trailing space. Null or empty input gives the empty string.
	 */
	private String convert(String[] args) {
		String convertedStr = "";

		if (args != null && args.length > 0) {
			StringBuilder buff = new StringBuilder();
			for (String key : args) {
				if (key.contains(" ")) {
					buff.append("\"");
					buff.append(key);
					buff.append("\"");
				} else {
					buff.append(key);
				}
				buff.append(" ");
			}
			convertedStr = buff.toString();
		}

		return convertedStr;
	}

	/**
	 * Runs jarsigner -verify through the same interpreter pair, so cmdArray needs at least two
	 * elements. Returns "true" when the output contains the verified text. Otherwise it returns
	 * execute's result if that is non-null, or else the captured output. Only the keystore and jar
	 * paths are quoted here.
	 */
	public String verifyJarSign(String jarLocation, String[] cmdArray) {
		String storePass = this.map.get("STORE_PASS");
		String keyStoreLocation = this.map.get("KEYSTORE_LOCATION");
		String keyPass = this.map.get("KEY_PASS");
		String keyAlias = this.map.get("KEY_ALIAS");

		StringBuilder jarSignerCmdBuff = new StringBuilder("jarsigner -J-Xms512M -J-Xmx1024M ");
		jarSignerCmdBuff.append("-verify ");
		jarSignerCmdBuff.append("-keystore ").append("\"").append(keyStoreLocation).append("\"");
		jarSignerCmdBuff.append(" -storepass ").append(storePass);
		jarSignerCmdBuff.append(" -keypass ").append(keyPass);
		jarSignerCmdBuff.append(" ").append("\"").append(jarLocation).append("\"");
		jarSignerCmdBuff.append(" ").append(keyAlias);

		String jarSignerCmd = jarSignerCmdBuff.toString();
		String[] cmd = new String[] { cmdArray[0], cmdArray[1], jarSignerCmd };
		CommandExecuter commandExecute = new CommandExecuter();
		String possiblyErrorMessage = commandExecute.execute(cmd);
		String infoMessage = commandExecute.getInfoMessage();
		Pattern p = Pattern.compile("jar verified.");
		Matcher m = p.matcher(infoMessage);
		boolean isVerified = m.find();
		if (isVerified) {
			return Boolean.TRUE.toString();
		}
		if (possiblyErrorMessage != null) {
			return possiblyErrorMessage;
		} else {
			return infoMessage;
		}
	}
}
