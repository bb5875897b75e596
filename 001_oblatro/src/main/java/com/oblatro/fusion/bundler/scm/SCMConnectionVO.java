package com.oblatro.fusion.bundler.scm;

/**
 * <p>
 * Class is used to hold the SCM details. To be used only to transfer the details
 * from the GUI layer to Bundler Layer.
 * </p>
 */
public class SCMConnectionVO 
{
    /* Used to hold the SCM repository path (folder). */
    private String scmRepositoryPath;
    
    /* Used to hold the SCM repository user name. */
    private String scmUserName;
    
    /* Used to hold the SCM repository password. */
    private  String scmPassword;
    
    /* Used to hold the source tag. */
    private String sourceTag;
    
    /**
     * Counterpart of sourceTag. No check requires either tag to be set or ties the two together.
     */
    private String targetTag;

    /**
     * @return the targetTag
     */
    public String getTargetTag() 
    {
        return targetTag;
    }

    /**
     * @param targetTag the targetTag to set
     */
    public void setTargetTag(String targetTag) 
    {
        // Setters store values exactly as given, with no trimming or null checks.
        this.targetTag = targetTag;
    }

    /* Used to hold the type of path (Tag or Branch). */
    private String pathType;
    /**
     * @return the scmRepositoryPath
     */
    public String getScmRepositoryPath() 
    {
        return scmRepositoryPath;
    }

    /**
     * @param scmRepositoryPath the scmRepositoryPath to set
     */
    public void setScmRepositoryPath(String scmRepositoryPath) {
        this.scmRepositoryPath = scmRepositoryPath;
    }

    /**
     * @return the scmUserName
     */
    public String getScmUserName() {
        return scmUserName;
    }

    /**
     * @param scmUserName the scmUserName to set
     */
    public void setScmUserName(String scmUserName) 
    {
        this.scmUserName = scmUserName;
    }

    /**
     * @return the scmPassword
     */
    public String getScmPassword() 
    {
        // Returned as stored. Callers build svn --password arguments and similar from it.
        return scmPassword;
    }

    /**
     * @param scmPassword the scmPassword to set
     */
    public void setScmPassword(String scmPassword) 
    {
        this.scmPassword = scmPassword;
    }

    /**
     * @return the sourceTag
     */
    public String getSourceTag() 
    {
        return sourceTag;
    }

    /**
     * @param sourceTag the sourceTag to set
     */
    public void setSourceTag(String sourceTag) 
    {
        this.sourceTag = sourceTag;
    }

    /**
     * @return the pathType
     */
    public String getPathType() 
    {
        return pathType;
    }

    /**
     * @param pathType the pathType to set
     */
    public void setPathType(String pathType) 
    {
        this.pathType = pathType;
    }
}
