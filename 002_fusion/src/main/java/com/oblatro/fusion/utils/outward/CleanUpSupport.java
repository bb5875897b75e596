package com.oblatro.fusion.utils.outward;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class provides the method to delete of all files and sub-directories under dir with apache utils package
 */
public class CleanUpSupport {

    private static final transient Log LOG = LogFactory.getLog( CleanUpSupport.class );    

    /**
     * Deletes directory and all files.
     * @param bundleRoot
     * @throws Exception
     */
    public void deleteDirectory(final String bundleRoot) throws Exception {
        try {
            final File directory = new File(bundleRoot);
            // FileUtils removes the whole tree. An IOException is logged here, and the caller gets
            // only a generic message.
            FileUtils.deleteDirectory(directory);
        }
        catch(final IOException exception)
        {
            if ( LOG.isErrorEnabled() )
            {
                LOG.error( exception );        
            }
            throw new Exception ( "Error occurred while deleting directory "+bundleRoot+".The file or directory might be in use.");
        }
    }

    /**
     * Deletes directory and all files.
     * @param bundleRoot
     * @param silent -true to pass the error on without logging or wrapping it
     * @throws Exception
     */
    public void deleteDirectory(final String bundleRoot,final boolean silent) throws Exception {
        // In silent mode the raw IOException from FileUtils propagates and nothing is logged.
        if( !silent ) {
            deleteDirectory(bundleRoot);
        }
        else {
            final File directory = new File(bundleRoot);
            FileUtils.deleteDirectory(directory);
        }
    }

    /**
     * Checks if the file exists in the specified file location
     * @param fileLocation
     * @param fileName
     * @throws Exception
     */
    public boolean isFileExists ( final String fileLocation, final String fileName)throws Exception {
        final File directory = new File(fileLocation);
        // A missing location returns false rather than throwing.
        if ( directory.exists() ) {
            final File[] files = directory.listFiles();
            for (int nFileCur = 0;nFileCur < files.length;nFileCur++) {
                final File oFileCur = files[nFileCur];
                // Names compare case-insensitively, and only direct children are checked, not
                // subdirectories.
                if(oFileCur.getName().equalsIgnoreCase(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
