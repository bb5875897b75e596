/*
 * Provides a placeholder for the CVS type code: createConnection always reports false, both
 * listing methods return null rather than an empty collection, and every other method does
 * nothing.
 */
package com.oblatro.fusion.bundler.scm;

import java.util.Collection;

public class CVSProviderWrapperImpl implements ISCMProviderWrapper
{

    public boolean createConnection(SCMConnectionVO scmConnectionVO) throws Exception 
    {
        return false;
    }

    public Collection<String> getAllRepositoryBranches(String repositoryBranchUrl) throws Exception
    {
        // Callers that iterate the result must check for null first.
        return null;
    }

    public Collection<String> getAllRepositoryTags(String repositoryTagUrl) throws Exception 
    {
        return null;
    }

    public void getSvnDiffData(Boolean isBinary, String aCheckOutLocation) throws Exception 
    {
                
    }

    public void releaseCheckOut(Boolean isBinary, String releaseCheckoutLocation) throws Exception 
    {
        
    } 
    public void checkOutBasedOnCustomProperty(String urlPath, String checkoutLocation, String customProperty)
    {
        
    }
    public void patchCheckOut(String aCheckOutLocation) throws Exception 
    {
    }     
}
