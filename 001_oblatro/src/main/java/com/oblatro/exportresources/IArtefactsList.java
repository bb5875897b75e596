package com.oblatro.exportresources;

/**
 * Type implemented by all generators of export artefact lists.
 */
public interface IArtefactsList
{
  /**
   * Generate the list of artefacts to be exported.
   * 
   * @param consolidateFile the file receiving the consolidated list.
   */
  public void generateArtefactList(String consolidateFile);
}
