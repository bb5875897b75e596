package com.oblatro.fusion.utils.wf;

/**
 * This indicate work flow application operation
 *  
 */
public enum WFOperation
{
   /**
    * Only UNDEPLOY selects the uninstall script; anything else installs.
    */
   DEPLOY,
   UNDEPLOY
}
