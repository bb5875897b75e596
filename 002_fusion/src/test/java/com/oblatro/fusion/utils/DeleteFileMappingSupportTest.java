package com.oblatro.fusion.utils;

import static org.junit.Assert.*;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.DeleteFileMapping;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.ListOfDeleteFileMapping;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The delete-file mapping written, read back, split and validated. */
public class DeleteFileMappingSupportTest {

    private static final String PACKAGE = "com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static DeleteFileMapping mapping(String type, String jar, String name) {
        DeleteFileMapping m = new DeleteFileMapping();
        m.setActivityType(type);
        m.setJarUpdationRequired(jar);
        m.setFileName(name);
        m.setFilePath("gen/");
        m.setResourceLocation("/lib/core.jar");
        m.setSignRequired("true");
        return m;
    }

    private static InputStream schema() {
        return DeleteFileMappingSupportTest.class.getClassLoader().getResourceAsStream(IConstants.DELETEMAPPING_SCHEMA_FILE_LOCATION);
    }

    @Test
    public void writesReadsSplitsAndValidates() throws Exception {
        File install = tmp.newFolder("install");
        File newFile = new File(install, "conf/new.xml");
        ListOfDeleteFileMapping list = new ListOfDeleteFileMapping();
        list.getDeleteFileMapping().addAll(Arrays.asList(mapping("FILE", "true", "A.class"),
            mapping("FILE", "false", "b.xml"), mapping("FILEANDDB", "false", "c.bfg")));
        DeleteFileMappingSupport support = new DeleteFileMappingSupport();
        list.getDeleteFileMapping().addAll(support.getDeleteMappingObject(Arrays.asList(newFile), install.getAbsolutePath()));
        String xml = new File(tmp.getRoot(), "DeleteFileMapping.xml").getAbsolutePath();

        assertTrue(support.createDeleteMappingXML(list, xml, PACKAGE));
        support.parseDeleteFileXML(xml);
        assertEquals(Arrays.asList("A.class", "c.bfg"), names(support.getDeleteFileFromJar()));
        assertEquals(Arrays.asList("b.xml", "c.bfg"), names(support.getDeleteFileFromFileSystem()));
        assertEquals(Arrays.asList("c.bfg", "new.xml"), names(support.getDeleteFileFromDB()));
        assertEquals("/conf", support.getDeleteFileFromDB().get(1).getResourceLocation());
        assertTrue(support.validateXMLwithXSD(new FileInputStream(xml), schema()));

        String invalid = new String(Files.readAllBytes(new File(xml).toPath()), StandardCharsets.UTF_8)
            .replaceFirst("<[^>]*filePath>gen/</[^>]*filePath>", "");
        assertFalse(support.validateXMLwithXSD(new ByteArrayInputStream(invalid.getBytes(StandardCharsets.UTF_8)), schema()));
    }

    private static java.util.List<String> names(java.util.List<DeleteFileMapping> mappings) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (DeleteFileMapping m : mappings) {
            names.add(m.getFileName());
        }
        return names;
    }
}
