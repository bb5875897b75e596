package com.oblatro.fusion.bundler.scm;

import java.util.Collection;

/**
 * <p>
 * The methods which are to be implemented by the SCM Providers are defined
 * here.
 * </p>
 */
public interface ISCMProviderWrapper
{
    /**
     * @param scmConnectionVO
     * @throws Exception
     */
    boolean createConnection(final SCMConnectionVO scmConnectionVO) throws Exception;

    /**
     * @param isBinary
     * @param releaseCheckoutLocation 
     * @throws Exception
     */
    void releaseCheckOut(Boolean isBinary, String releaseCheckoutLocation)
            throws Exception;

    /**
     * @param isBinary
     * @param aCheckOutLocation 
     * @throws Exception
     */
    void getSvnDiffData(Boolean isBinary, String aCheckOutLocation)
            throws Exception;

    /**
     * @param repositoryBranchUrl
     * @return
     * @throws Exception
     */
    Collection<String> getAllRepositoryTags(String repositoryBranchUrl)
            throws Exception;

    /**
     * @param repositoryBranchUrl
     * @return
     * @throws Exception
     */
    Collection<String> getAllRepositoryBranches(String repositoryBranchUrl)
            throws Exception;
    
    /**
     * @param urlPath
     * @param checkoutLocation
     * @param customProperty
     * @throws Exception
     */
    void checkOutBasedOnCustomProperty(final String urlPath, final String checkoutLocation, String customProperty) throws Exception;

    /**
     * @param aCheckOutLocation 
     * @throws Exception
     */
    void patchCheckOut(final String aCheckOutLocation) throws Exception;    
}
