package com.oblatro.fusion.bundler.scm;

import com.oblatro.fusion.bundler.business.DeleteDiffBizLogic;
import com.oblatro.fusion.bundler.svn.core.FileCheckout;
import com.oblatro.fusion.bundler.svn.core.PatchBundleCheckout;
import com.oblatro.fusion.bundler.svn.core.ReleaseBundleCheckOut;
import com.oblatro.fusion.bundler.svn.core.SVNCommandClient;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;

import java.util.Collection;

/**
 * <p>
 * Class is Used to call the SVN related commands. This calls only the SVN
 * command client and the checkout jobs. Other jobs are delegated to other
 * classes. Functionalities likes create connection to the SVN Repository
 * , download the Files /Check out the OOTB and Overrides or the SVN Diff files
 * on the local file system. 
 * </p>
 */
public class SVNCommandClientImpl implements ISCMProviderWrapper {

    // The connection VO passed from the GUI to bundler
    private SCMConnectionVO scmConnectionVO;

    /*
     * (non-Javadoc)
     * @see
     * com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#createConnection(com
     * .oblatro.fusion.bundler.scm.SCMConnectionVO)
     */
    public boolean createConnection(SCMConnectionVO scmConnectionVO)
            throws Exception 
    {
        // Set the input from the GUI layer into the Impl class.
        this.scmConnectionVO = scmConnectionVO;
        // Only stores the VO, without contacting the repository, so it always returns true. Call
        // this before any other method, since each one builds its SVN client from this VO.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#getAllRepositoryBranches
     * (java.lang.String)
     */
    public Collection<String> getAllRepositoryBranches(
            String repositoryBranchUrl) throws Exception 
    {
        // The SVN command client objects which holds the lower level APIs
        SVNCommandClient client = new SVNCommandClient(scmConnectionVO);
        // A new client per call, so nothing is kept between listings.
        return client.listBranches();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#getAllRepositoryTags
     * (java.lang.String)
     */
    public Collection<String> getAllRepositoryTags(String repositoryTagUrl)
            throws Exception 
    {
        // The SVN command client objects which holds the lower level APIs
        SVNCommandClient client = new SVNCommandClient(scmConnectionVO);
        return client.listTags();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#getSvnDiffData(java.
     * lang.Boolean, java.lang.String)
     */
    public void getSvnDiffData(Boolean isBinary, String aCheckOutLocation) throws Exception 
    {
        // Get the helper class for the Patch bundle checkout logic
        FileCheckout fileCheckout = new PatchBundleCheckout(scmConnectionVO, isBinary);
        // Load the bundle definition.
        DeleteDiffBizLogic deleteDiffSupport = new DeleteDiffBizLogic();
        
        // getSvnDiffData and releaseCheckOut differ only in the FileCheckout they use:
        // PatchBundleCheckout or ReleaseBundleCheckOut.
        ReleaseBundle bundleDefinition = deleteDiffSupport.getReleaseBundle();
        // Do the local folder checkout from SCM
        fileCheckout.checkOut(bundleDefinition);
    }

    /* (non-Javadoc)
     * @see com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#patchCheckOut(java.lang.String)
     */
    public void patchCheckOut(String aCheckOutLocation) throws Exception 
    {
        // Pass the connection details and from and to tag/branch ids.
        SVNCommandClient client = new SVNCommandClient(scmConnectionVO,
                aCheckOutLocation);

        // merge all the diff content retrieved from realtive path of scm configrured
        client.mergeSvnDiffFilesOfDifferentRepoType();

        // Download all the files into local file system based on the diff
        // available.
        client.processSvnDiffFile();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#releaseCheckOut(java
     * .lang.Boolean, java.lang.String)
     */
    public void releaseCheckOut(Boolean isBinary, String releaseCheckoutLocation) throws Exception 
    {
        // Get the helper class for the Release bundle checkout logic
        FileCheckout fileCheckout = new ReleaseBundleCheckOut(scmConnectionVO, isBinary);
        // Load the bundle definition.
        DeleteDiffBizLogic deleteDiffSupport = new DeleteDiffBizLogic();
        ReleaseBundle bundleDefinition = deleteDiffSupport.getReleaseBundle();
        // Do the local folder checkout from SCM
        fileCheckout.checkOut(bundleDefinition);
    }

    /* (non-Javadoc)
     * @see com.oblatro.fusion.bundler.scm.ISCMProviderWrapper#checkOutBasedOnCustomProperty(java.lang.String, java.lang.String, java.lang.String)
     */
    public void checkOutBasedOnCustomProperty(final String urlPath, final String checkoutLocation, String customProperty) throws Exception 
    {
        // The custom property goes into the client's constructor. The checkout call itself takes
        // no arguments.
        SVNCommandClient client = new SVNCommandClient(scmConnectionVO,checkoutLocation,customProperty);
        client.checkOutBasedOnCustomProperty();
    }
}
