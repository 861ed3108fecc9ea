/*
 * Loads an INI-style configuration into a static map of sections, each a Hashtable of entries, and
 * serves typed lookups that fall back to a caller default. The static block picks the source: the
 * config_file system property, else jas.ini, else jdeinterop.ini; hasConfigFile records whether a
 * stream opened. The first getter or setter builds the singleton through createSingleton, and its
 * constructor parses the stream once. Before a value is returned, isDecryptCompleted replaces
 * listed keys in listed sections with their decoded form a single time, while lookups for JDENET
 * and SECURITY skip that step.
 */
package com.brivoza.system.lib;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Iterator;

public class JdeProperty
{
  public static final String OWWEB = "OWWEB";
  public static final String DBSETTING = "DB SYSTEM SETTINGS";
  public static final String SECURITY = "SECURITY";
  public static final String JDBCURL = "JDBC URL";
  public static final String JDBCDRIVERS = "JDBC DRIVERS";
  public static final String JDBCTEMPLATES = "JDBC TEMPLATES";
  public static final String SERVERCOMPONENT = "SERVER COMPONENTS";
  public static final String WEBDEVELOPMENT = "WEB DEVELOPMENT";
  public static final String AUTOSUGGEST = "AUTO SUGGEST";
  public static final String JDENET = "JDENET";
  public static final String MMDG = "MAIL MERGE AND DOC GEN";
  public static final String METADATA = "METADATA";
  /**
   * Set by loadProperties to "CONNECTION POOL" when a [CONNECTION POOL] section exists, otherwise
   * to "DB CONNECTION POOL"; it stays null until the singleton is built.
   */
  public static String DBCONNECTIONPOOL = null;
    
  /**
   * Keys are the trimmed header lines as written, brackets and case included (e.g. "[OWWEB]");
   * values map entry keys to strings.
   */
  private static Hashtable<String, Hashtable> properties = new Hashtable<String, Hashtable>();
  /**
   * The single instance; it stays null until newInstance succeeds, and every getter checks it
   * first.
   */
  private static JdeProperty sp = null;
  private static boolean hasConfigFile = false;
  private static String configFileName = null;
  private static InputStream configFileInputStream = null;
  // This is initialized to "true" to insure that we don't return a value
  // to a caller before we have actually over writen any encoded values.
  private static boolean needsDecryption = true;
  
  private static final String CONFIG_FILE_PROPERTY = "config_file";
  private static final String DEFAULT_JAS_INI = "jas.ini";
  private static final String DEFAULT_INTEROP_INI = "jdeinterop.ini";
  private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeProperty.class.getName());

  static
  {
    try
    {
      // Use the file named by the config_file system property, if set.
      if (System.getProperty(CONFIG_FILE_PROPERTY) != null &&
    	  System.getProperty(CONFIG_FILE_PROPERTY).length() > 0)
      {
        // The property value is passed to IniFileLoader unchanged as the file name.
        configFileName = System.getProperty(CONFIG_FILE_PROPERTY);
        configFileInputStream = IniFileLoader.getInputStream
                                   (CONFIG_FILE_PROPERTY, configFileName);
      }
      // Otherwise fall back to jas.ini.
      else
      {
        configFileName = IniFileLoader.getAbsoluteFileName(DEFAULT_JAS_INI);
        configFileInputStream = IniFileLoader.getInputStream(DEFAULT_JAS_INI, configFileName);
      }
      
      // Reached only when the chosen getInputStream call returned without an IOException.
      hasConfigFile = true;
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(22, "jas.ini load from " + configFileName, null, null, null);
      }
    } 
    catch (IOException e)
    {
      // If we could not load the jas.ini file, try to read the jdeinterop.ini.
      try 
      {
        // Tried only after the first source threw, whether that was the config_file path or
        // jas.ini.
        configFileName = IniFileLoader.getAbsoluteFileName(DEFAULT_INTEROP_INI);
        configFileInputStream = IniFileLoader.getInputStream(DEFAULT_INTEROP_INI, configFileName);
        hasConfigFile = true;
        if (sE1Logger.isDebug())
        {
          sE1Logger.debug(22, "jdeinterop.ini load from " + configFileName, null, null, null);
        }
      }
      catch (IOException ioe)
      { 
        // With no source, getInstance returns null and every getProperty returns its default.
        hasConfigFile = false;
        configFileName = null;
        
        if (sE1Logger.isDebug())
        {
          sE1Logger.debug(22, "unable to find jas.ini", null, null, ioe);
        }
      }
    }
  }

  /**
   * Parses the stream chosen by the static block into the shared map; an IOException from reading
   * propagates to newInstance and leaves sp null.
   */
  protected JdeProperty(String configFileName) throws IOException
  {
    loadProperties();
  }

  /**
   * Returns null when no source was found; on IOException it prints to stdout and returns sp,
   * which is still null if construction failed.
   */
  public static JdeProperty getInstance()
  {
    try
    {
      if (!hasConfigFile)
        return null;

      sp = newInstance(configFileName);
    } 
    catch (IOException e)
    {
      System.out.println(
    	"An exception occured while getting an instance in JDEProperty." + e.getMessage());
    } 

    return sp;
  }

  /**
   * Synchronized so that concurrent first calls build one instance; the stream is read only once,
   * so later calls return the existing sp.
   */
  public static synchronized JdeProperty newInstance(String fileName) throws IOException
  {
    if ((sp == null) && (configFileName != null))
    {
      sp = new JdeProperty(configFileName);
    }

    return sp;
  }

  
  public static boolean hasConfigFile() {
	    return hasConfigFile;
}

  /**
   * Example: "[OWWEB]" followed by " ftpPwd = a=b " stores key "FTPPWD" with value "a=b" under
   * section "[OWWEB]".
   */
  private static void loadProperties() throws IOException
  {
    String               key = null;
    String               value = null;
    Hashtable            ps = null;
    String               sn = null;
    int                  idx = -1;

    if (configFileInputStream == null)
    {
    	// Used only when the static block left no stream; the name is resolved against the working
    	// directory.
    	configFileInputStream = new FileInputStream(DEFAULT_JAS_INI);
    }
    
    String line = null;
    
    BufferedReader br = new BufferedReader(new InputStreamReader(
    	configFileInputStream));
    
    while ((line = br.readLine()) != null)
    {
      // Only a ';' or '#' in the first column marks a comment, so an indented comment line is
      // parsed as data.
      if ((line.startsWith(";")) || (line.startsWith("#")) || (line.trim().length() == 0))
        continue;
      
      // check if a section name
      if ((line.indexOf("[") != -1) && (line.indexOf("]") != -1))
      {
        if ((sn != null) && (ps != null))
        {
          properties.put(sn, ps);  // store the previous section as sections
          ps = null;
        }
        
        // Case is kept, so a lookup of "owweb" builds "[owweb]" and does not match a header
        // written "[OWWEB]".
        sn = line.trim();

        // For a duplicate header ps is null after the store above, so its entries are dropped
        // until the next header and the first occurrence wins.
        if (properties.get(sn) != null)
        {
          System.err.println("Duplicated section " + sn + " in JAS.INI");
          continue;
        } 
        
        ps = new Hashtable();

        continue;
      }

      // check if property line
      if (((idx = line.indexOf('=')) != -1) && (ps != null))
      {
        key = line.substring(0, idx).trim();
        value = line.substring(idx + 1).trim();
        ps.put(key.toUpperCase(), value);
        continue;
      }

      // Lines without '=' are stored verbatim as their own key and are not upper-cased.
      if (ps != null)
        ps.put(line, line); // store non name-value pair as key&value
    }

    if ((sn != null) && (ps != null))
      properties.put(sn, ps); // always store the last section as a section
    br.close();  
    
    // Need to determine if [connection pool] or [db connection pool]
    if (properties.get("[CONNECTION POOL]") == null) 
    {
      DBCONNECTIONPOOL = "DB CONNECTION POOL";
    }
    else 
    {
      DBCONNECTIONPOOL = "CONNECTION POOL";
    }
  }

  /**
   * Changes only the in-memory map of an existing section; an unknown section is a no-op, and a
   * null or empty value removes the key.
   */
  public static void setProperty(String sectionKey, String key, String value)
  {
    createSingleton();
    Hashtable section = properties.get(buildSectionName(sectionKey));
    key = key.toUpperCase();
    if (section != null)
    {
      if (value == null || "".equals(value)) 
      {
        section.remove(key.trim());
      }  
      else 
      {
        section.put(key.trim(), value);
      }  
    }
  }

  /**
   * Stores the literal "TRUE" or "FALSE", which the boolean getter reads back.
   */
  public static void setProperty(String sectionKey, String key, boolean value)
  {
    createSingleton();
    Hashtable section = properties.get(buildSectionName(sectionKey));
    key = key.toUpperCase();
    if (section != null)
    {
	  if (value)
	  {
        section.put(key.trim(), "TRUE");
	  }
	  else
      {
        section.put(key.trim(), "FALSE");
	  }
    }
  }

  /**
   * The decode pass runs before the first read; with no singleton the default is returned
   * unchanged.
   */
  public static String getProperty(String sectionKey, String key, String value)
  {
    if (createSingleton() && isDecryptCompleted(sectionKey)) 
      return sp.property(sectionKey, key, value);
    return value;
  }
  
  /**
   * Boolean(String) yields true only for "true" in any case, so a stored "yes" returns false
   * rather than the default.
   */
  public static boolean getProperty(String sectionKey, String key, boolean value) 
  {
	boolean retValue = value;
    
	if (createSingleton() && isDecryptCompleted(sectionKey)) 
	{
	  String sProp = getProperty(sectionKey, key, null);
      if(sProp != null) {
	    try {
		  retValue = new Boolean(sProp);
        } catch( Exception ex ) {
          sE1Logger.severe(1, "trying new Boolean", null, null, ex);
        }
      }
	}
	return retValue;
  }

  
  /**
   * A value such as "12a" fails parseInt, is logged, and the default is returned.
   */
  public static int getProperty(String sectionKey, String key, int value) 
  {
	int retValue = value;
    
	if (createSingleton() && isDecryptCompleted(sectionKey)) 
	{
	  String sProp = getProperty(sectionKey, key, null);
      if(sProp != null) {
	    try {
		  retValue = Integer.parseInt(sProp);
        } catch( Exception ex ) {
          sE1Logger.severe(1, "trying Integer.parseInt", null, null, ex);
        }
      }
	}
	return retValue;
  }
  
  /**
   * Keys are upper-cased and trimmed to match the loader; a blank stored value counts as absent
   * and yields the default.
   */
  String property(String sectionKey, String key, String value)
  {
    Hashtable section = properties.get(buildSectionName(sectionKey));
    String returnValue = null;
    key = key.toUpperCase();
    if (section != null)
      returnValue = (String)section.get(key.trim());
    if ((returnValue != null) && (returnValue.trim().length() == 0))
      returnValue = null;
    return (returnValue==null) ? value : returnValue;
  }

  /**
   * Does not create the singleton, so it returns null until some getter or setter has built it.
   */
  public static Hashtable getSection (String sectionKey)
  {    
    if (sp != null)
    {
      return sp.getPropertySection(sectionKey);
    }
    
    return null;
  }

  /**
   * The returned table is the live map, so changes made by callers affect every later lookup.
   */
  public Hashtable getPropertySection(String sectionKey)
  {
    // Returns the stored section itself; callers should not add or remove entries.
    if (isDecryptCompleted(sectionKey))
    {
      return properties.get(buildSectionName(sectionKey));
    }
    else 
    {
      return null;
    }
  }

  public static String getConfigName()
  {
    return configFileName;
  }
  
  //  Method to create the sp singleton programatically.
  private static boolean createSingleton()
  {
    // Returns whether an instance exists after trying to build one.
    if ( null == sp )
      sp = JdeProperty.getInstance();
    return (null != sp);
  }
  
  //  Utility method to build a section name
  private static String buildSectionName(String sectionName)
  {
    // Example: " OWWEB " becomes "[OWWEB]".
    return "[" + sectionName.trim() + "]";
  }
  
  ///////////////////////////////////////////////////
  //  Methods to decrypt secured properties.
  ///////////////////////////////////////////////////
  
  private static boolean isDecryptCompleted(String sectionName)
  {
    // Returns false only when no instance exists; every other path returns true.
    if (sp == null)
      return false;

    if (!needsDecryption)
      return true;
    
    // JDENET and SECURITY lookups return at once without running the pass, leaving needsDecryption
    // set for the next caller.
    if (passThroughForDecryption(sectionName)) 
      return true;

    // Locks on the singleton and rechecks the flag, so only one thread runs the pass.
    synchronized (sp)
    {
      if (needsDecryption)
      {
        Hashtable currentSection;
        // Scans all sections but decodes only the five names matched by isSectionNameSecure,
        // ignoring case.
        for(String sectionNameCheck : properties.keySet())
        {
          if (isSectionNameSecure(sectionNameCheck))
          {
          	currentSection = properties.get(sectionNameCheck);
          
	        // put replaces the value of an existing key, which leaves the key set being iterated
	        // unchanged.
	        for(Iterator keys = properties.get(sectionNameCheck).keySet().iterator(); keys.hasNext();)
	        {
	          String keyNameCheck = (String) keys.next();
	          if (isKeyNameSecure(keyNameCheck))
	          {
	            String value = null;
	          
	            if (currentSection != null)
	              value = (String)currentSection.get(keyNameCheck.toUpperCase().trim());
	            if ((value != null) && (value.trim().length() == 0))
	              value = null;
	          
	        	 if (value == null)
	             continue;  
	          
	             try
	             {
	               // An empty result keeps the stored text and logs a warning; an exception also
	               // keeps it and prints the stack trace.
	               String decValue = E1AgentUtils.DecodeBufferV1(value);
	               if(decValue.length() != 0)
	               {
	                 currentSection.put(keyNameCheck, decValue);
	               }
	               else
	               {
	                 sE1Logger.severe(22, "WARNING!!!! Password [" + 
	                		              sectionNameCheck + "][" + keyNameCheck + 
	                		              "] not encrypted", null, null, null);
	               }
	             }
	             catch (Exception e)
	             {
	               e.printStackTrace();
	             }
	            }
	          }
	        }
          }
          // Cleared after the whole pass, including when entries failed, so decoding runs at most
          // once per process.
          needsDecryption = false;
        }
      }
    return true;
  }
  
   	private static boolean isSectionNameSecure(String sectionName)
  	{
 		// Compared with brackets included, ignoring case.
 		if ((sectionName.compareToIgnoreCase("[KEYSTORE]") == 0) ||
 			(sectionName.compareToIgnoreCase("[MEDIAOBJECT]") == 0) ||
 			(sectionName.compareToIgnoreCase("[OWWEB]") == 0) ||
 			(sectionName.compareToIgnoreCase("[EVENTS]") == 0) ||
 			(sectionName.compareToIgnoreCase("[TRUST_STORE]") == 0))
  		{
  			return true;
  		}

  		return false;
  	}
  	
  	private static boolean isKeyNameSecure(String keyName)
  	{
 		// Compared ignoring case against keys already upper-cased at load.
 		if ((keyName.compareToIgnoreCase("keystorepasswd") == 0) ||
 			(keyName.compareToIgnoreCase("ftppwd") == 0) ||
 			(keyName.compareToIgnoreCase("jndiuser") == 0) ||
 			(keyName.compareToIgnoreCase("jndipassword") == 0) ||
 			(keyName.compareToIgnoreCase("certificatepasswd") == 0) ||
 			(keyName.compareToIgnoreCase("truststorepasswd") == 0))
  		{
  			return true;
  		}

  		return false;
  	}
  	
  	private static boolean passThroughForDecryption(String sectionName){
  		// The section name arrives without brackets, e.g. "security", and is compared ignoring
  		// case.
  		if ( (sectionName.compareToIgnoreCase("JDENET") != 0) && (sectionName.compareToIgnoreCase("SECURITY") != 0)  ) {
  			return false;
  		}
  		return true;

  	}
  
}
