package com.oblatro.fusion.bundler.scm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Class is used to get the instance of SCM Provider interface depending on the
 * SCM type input. The SCM type will be passed as a constant which indicates
 * SVN or CVS. This is based on the <code> Factory </code> pattern.
 * Only SVN client is provided in this release.
 * </p>
 */
public class SCMProviderFactory 
{
    private static final transient Log logger = LogFactory
    .getLog(SCMProviderFactory.class.getName());

    /**
     * Method is used to get the instance of the SCM provider. Depending on the
     * type of provider passed the instance will be chosen.
     * 
     * @param scmType
     * @return
     */
    public static ISCMProviderWrapper getInstance(int scmType)
    {
        switch (scmType) 
        {
            case ISCMConstants.SCM_TYPE_SVN:
                return new SVNCommandClientImpl();

            case ISCMConstants.SCM_TYPE_CVS:
                return new CVSProviderWrapperImpl();

            default:
                break;
        }
        return null;
    }
}
