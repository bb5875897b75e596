package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;

/**
 * The interface for checking out a file
 * 
 * 
 * 
 */
public interface FileCheckout {

    /**
     * initiates Checking out process.
     * 
     * @throws Exception
     *             The exception raised while svn checkout and comparison
     */
    public void checkOut(ReleaseBundle bundleDefinition) throws Exception;

}
