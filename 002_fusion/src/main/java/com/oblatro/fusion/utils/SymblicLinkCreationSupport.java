package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.util.regex.Pattern;

public class SymblicLinkCreationSupport {

    public String createSymbolicLinkCreationCommand(String targetLocation, String sourceLocation, String osFamily, String symbolicLinkCommandPrefix,
            String symbolicLinkCommand) {
        // The command is built as symbolicLinkCommand, a space, then the prefix and a space only
        // when the prefix is not empty, and the two paths last. osFamily must equal "Windows"
        // exactly, case included, to take the Windows branch; any other value builds the
        // non-Windows form.
        StringBuilder symbolicLinkCommamd = new StringBuilder(symbolicLinkCommand);
        symbolicLinkCommamd.append(" ");
        if (!symbolicLinkCommandPrefix.isEmpty()) {
            symbolicLinkCommamd.append(symbolicLinkCommandPrefix);
            symbolicLinkCommamd.append(" ");
        }

        if (osFamily.equals(IConstants.OS_FAMILY_WINDOWS)) {
            createSymbolicLinkCommandForWindows(targetLocation, sourceLocation, symbolicLinkCommamd);
        } else {
            createSymbolicLinkCommandForNonWindowsOs(targetLocation, sourceLocation, symbolicLinkCommamd);
        }

        return symbolicLinkCommamd.toString();
    }

    private void createSymbolicLinkCommandForNonWindowsOs(String targetLocation, String sourceLocation, StringBuilder symbolicLinkCommamd) {
        // A trailing separator leaves the last name blank, so one trailing separator is dropped
        // and the last name read again: "/a/b/" gives child "b" and parent "/a".
        String childLoc = targetLocation.substring(targetLocation.lastIndexOf(IConstants.FILE_SEPARATOR) + 1);
        if (childLoc.trim().equals("")) {
            targetLocation = targetLocation.substring(0, targetLocation.lastIndexOf(IConstants.FILE_SEPARATOR));
            childLoc = targetLocation.substring(targetLocation.lastIndexOf(IConstants.FILE_SEPARATOR) + 1);
        }
        // Only the last name is cut off: "/a/b/b" gives parent "/a/b".
        String parentLoc = targetLocation.replaceFirst(Pattern.quote(IConstants.FILE_SEPARATOR + childLoc) + "$", "");

        FileSupport.checkFilePermission(parentLoc, true);

        sourceLocation = FileSupport.addSeperatorPath(sourceLocation);
        targetLocation = FileSupport.supressPath(parentLoc + IConstants.FILE_SEPARATOR + childLoc);

        // Each path is single-quoted so that the shell keeps it one argument, spaces included.
        symbolicLinkCommamd.append("'").append(sourceLocation.replace("'", "'\\''")).append("'");
        symbolicLinkCommamd.append(" ");
        symbolicLinkCommamd.append("'").append(targetLocation.replace("'", "'\\''")).append("'");
    }

    /**
     * The Windows form puts the target first and the source second, each quoted so that paths with
     * spaces stay one argument. The non-Windows form uses the reverse order, also quoted.
     */
    private void createSymbolicLinkCommandForWindows(String targetLocation, String sourceLocation, StringBuilder symbolicLinkCommamd) {
        FileSupport.checkFilePermission(targetLocation, true);
        symbolicLinkCommamd.append("\"");
        symbolicLinkCommamd.append(targetLocation);
        symbolicLinkCommamd.append("\"");
        symbolicLinkCommamd.append(" ");
        symbolicLinkCommamd.append("\"");
        symbolicLinkCommamd.append(sourceLocation);
        symbolicLinkCommamd.append("\"");

    }

    /**
     * The result is always three parts. On Windows: interpreter, prefix, then the removal command;
     * elsewhere rm, -r and the path as one argument, run without a shell. osFamily is compared
     * ignoring case here.
     */
    public String[] createSymbolicLinkRemovalCommand(String osFamily, String symbolicLinkCommand, String absolutePath, String cmdInterpretor,
            String commandPrefix) {
        String[] command = new String[3];
        command[0] = cmdInterpretor;
        command[1] = commandPrefix;
        if (osFamily.equalsIgnoreCase(IConstants.OS_FAMILY_WINDOWS)) {
            command[2] = new StringBuilder().append(symbolicLinkCommand).append(" ").append(absolutePath).append(" ")
                    .append(IConstants.REMOVE_RECURSIVE_CMD_WINDOWS).toString();
        } else {
            command = new String[] { "rm", "-r", absolutePath };
        }

        return command;
    }

}
