package com.oblatro.fusion.bundler.scm;

/**
 * <p>
 * Class is used to hold the location of the Release bundle folder
 * created on the local system (to be used to store the sql,config,code files.)
 * </p>
 */
public class BundleLocationBO 
{
    private String localReleaseFolderLocation;
    
    /**
     * Plain holder with no validation. Each location stays null until its setter is called.
     */
    private String diffFilePath;
    
    private String localPatchFolderLocation;
    
    /**
     * @return the localReleaseFolderLocation
     */
    public String getLocalReleaseFolderLocation() 
    {
        return localReleaseFolderLocation;
    }

    /**
     * @param localReleaseFolderLocation the localReleaseFolderLocation to set
     */
    public void setLocalReleaseFolderLocation(String localReleaseFolderLocation) 
    {
        this.localReleaseFolderLocation = localReleaseFolderLocation;
    }

    public String getDiffFilePath() {
        return diffFilePath;
    }

    public void setDiffFilePath(String diffFilePath) {
        this.diffFilePath = diffFilePath;
    }

    
    public String getLocalPatchFolderLocation() {
        return localPatchFolderLocation;
    }

    public void setLocalPatchFolderLocation(String localPatchFolderLocation) {
        this.localPatchFolderLocation = localPatchFolderLocation;
    }
}
