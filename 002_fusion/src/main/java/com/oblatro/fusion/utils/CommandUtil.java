/*
 * Runs a named chain from the default Commons Chain catalog on a context, returning true only if
 * it completes without throwing.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.logger.LoggerResource;

import org.apache.commons.chain.Catalog;
import org.apache.commons.chain.CatalogFactory;
import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandUtil {

  private static final transient Log logger = LogFactory
    .getLog(CommandUtil.class.getName());

  public static boolean executeChain(final Context context, final String chainName) {
    boolean finalretVal = false;
    final Catalog catalog = CatalogFactory.getInstance().getCatalog();
    // An unknown name gives a null command; the NullPointerException this causes is caught below
    // and yields false.
    final Command command = catalog.getCommand(chainName);

    try {
      try {
        command.execute(context);
        // Reached only when execute returns normally; its boolean return value is ignored.
        finalretVal = true;
      } catch (Exception e) {
        if (logger.isErrorEnabled()) {
          logger.error(LoggerResource.getMessage("5030", new Object[] {
            e.getMessage() }));
        }
      }
    } catch (Throwable e) {
      finalretVal = false;
    }

    return finalretVal;
  }

}
