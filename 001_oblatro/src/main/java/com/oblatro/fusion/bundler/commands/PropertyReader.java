package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.OSCommandMappingSupport;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.PropertyReaderModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class defines the properties jobs
 */
public class PropertyReader extends AbstractBundlerCommand {

    /*
     * Class level logger instance
     */
    private static final transient Log LOG = LogFactory
            .getLog(PropertyReader.class);


    /**
     * Pre process the property reader commands
     */
    public void preProcess() {
        super.preProcess();
    }

    /**
     * Method executes the property reader commands
     * 
     * @throws Exception
     */
    public boolean execute(Context context) throws Exception {
    	preProcess();
        HashMap<String,String> objProperties = null;
        BundlerContext cliContext = (BundlerContext) context;

        /*
         * Property reader loads the bundler configuration properties
         */
        PropertyReaderModel propertyModel = new PropertyReaderModel("conf/platform_bundler.xml");
        try {
			objProperties = propertyModel.loadBundlerProperties();
			/*
			 * Verify if configuration reader is empty or not If its empty we will
			 * throw error.
			 */
			if (objProperties.isEmpty())
				throw new ApplicationException("1025", new Object[] { "", "conf/platform_bundler.xml" });
			/*
			 * Add default no of process records and threads where the file sets none
			 */
			valueForThreadsAndProcessRecords().forEach(objProperties::putIfAbsent);
		} catch (FileNotFoundException fileNotFoundException) {
			// A missing file and other read failures map to different message codes, 1020 and
			// 1026.
			throw new ApplicationException("1020", new Object[] {"conf/platform_bundler.xml"}, fileNotFoundException);
		} catch (IOException iException) {
			throw new ApplicationException("1026", new Object[] {"conf/platform_bundler.xml"}, iException);
		}

		OSCommandMappingSupport cmdMapping = new OSCommandMappingSupport();

		/*
		 * Add the OS specific command properties
		 */
		cmdMapping.addOSSpecficProperties(objProperties);
        
        /*
         * Wrapper Around the Loaded properties to easy response while fetching the
         * attributes
         */
        cliContext.setProperties(objProperties);
        
        /*
         * Load bundler support properties
         */
        BundlerPropertySupport.loadProperties();

        if (LOG.isInfoEnabled()) {
			LOG.info(LoggerResource.getMessage("1031", new Object[] { "conf/platform_bundler.xml" }));
		}
        return false;
    }

	/**
	 * @return {@link HashMap}
	 */
	private static HashMap<String, String> valueForThreadsAndProcessRecords() {
		HashMap<String, String> details = new HashMap<String, String>();
		// Stored as strings like every other property, so consumers must parse them.
		details.put("NO_OF_THREADS", "10");
		details.put("PROCESS_RECORDS", "200");
		return details;
	}
    /**
     * Post processing of property command
     */
    public void postProcess() {
        super.postProcess();
    }
}
