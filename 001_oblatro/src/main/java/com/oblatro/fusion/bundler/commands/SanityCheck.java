/*
 * Checks that the SCM repository path, user name and password are all present in the bundler
 * context properties, then runs the reader's sanity check and converts relative paths in the
 * context to absolute ones. Any missing or empty SCM value stops the command with an
 * ApplicationException before any reader work happens.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.business.SanityCheckReader;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.util.HashMap;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SanityCheck extends AbstractBundlerCommand {

   /**
    * Instances should NOT be constructed in standard programming. Instead, the
    * class should use the <code>LOG</code> static variable when issuing informational
    * and/or logging/debug messages.
    */
   private static final transient Log LOG = LogFactory.getLog(SanityCheck.class
      .getName());

   @Override
   public void preProcess() {

      super.preProcess();

   }

   /*
    * Checks sanity of the SCM settings and converts relative paths to absolute ones.
    */
   @Override
   public boolean execute(Context context) throws Exception {

      preProcess();
      BundlerContext cliContext = (BundlerContext) context;
      HashMap<String,String> cliContextMap = cliContext.getProperties();
      String repositoryPath = cliContextMap.get("SCM_REPOSITORY_PATH");
      String userName = cliContextMap.get("SCM_USERNAME");
      String password = cliContextMap.get("SCM_PASSWORD");

      // A value counts as missing when it is null or equal to ""; a value of spaces passes. Error
      // 1021 always carries the repository path as its argument, which may itself be the null or
      // empty value.
      if ((repositoryPath == null || repositoryPath.equals("")) || (userName == null || userName.equals(""))
         || (password == null || password.equals(""))) {
         throw new ApplicationException("1021", new Object[] { repositoryPath });
      }
      SanityCheckReader sanityCheckInstance = new SanityCheckReader();
      sanityCheckInstance.doSanityCheck(cliContextMap);
      // The post-processing hook runs after the sanity check but before the path conversion, so
      // the conversion happens outside the pre/post hooks.
      postProcess();
      if (LOG.isInfoEnabled()) {
         LOG.info(LoggerResource.getMessage("1032"));
      }

      SanityCheckReader sanityCheckReaderObject = new SanityCheckReader();
      // A second reader instance is used, and it is given the whole context rather than only the
      // property map.
      sanityCheckReaderObject.relativeToAbsolutePathConversion(cliContext);
 
      // Returning false tells a Commons Chain that processing is not complete, so the chain
      // continues with the next command.
      return false;

   }

   @Override
   public void postProcess() {

      super.postProcess();

   }
}
