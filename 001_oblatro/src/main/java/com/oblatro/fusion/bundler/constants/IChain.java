/*
 * Two boolean results for a command-chain step: false to continue the chain, true to terminate it.
 */
package com.oblatro.fusion.bundler.constants;

public interface IChain
{
	
	// -----------------------------------------------------------------------
	//                                                             Constants
	// -----------------------------------------------------------------------
	
   boolean
      CONTINUE_COMMAND_CHAIN  = false
   ,  TERMINATE_COMMAND_CHAIN = true
   ;

} // interface -- IChain
