/*
 * Calls static methods of a proxy service class looked up by name at class load, so there is no
 * compile-time link to it. The static block finds the class and four methods: login and logout,
 * each taking a LoginEnvironment, and two no-argument configuration checks. Each wrapper returns
 * false or null when its Method was not found or the call failed, logging the cause.
 */
package com.brivoza.util.ais;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The <code>AISProxyServiceInterface</code> is a Class that invokes specific 
 *  AISProxyService methods through reflection.
 */

  
public abstract class AISProxyServiceInterface
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger( AISProxyServiceInterface.class.getName() );
    /**
     * Null when the class could not be loaded; all four Method fields then stay null.
     */
    static Class AISProxyService;
	static Method loginMethod;
	static Method logoutMethod;
	static Method isAISServerConfigured;
	static Method isAISWatchlistConfigured;
	

	static{
		
		 // Lookups stop at the first failure, so a missing logout leaves logout and both checks
		 // null while login is set.
		 try 
		 {
	         AISProxyService = Class.forName("com.brivoza.base.proxy.AISProxyService");
	         Class l = Class.forName("com.brivoza.services.login.LoginEnvironment");
	         Class c[] = {l};
	         loginMethod = AISProxyService.getMethod( "login", c);
	         logoutMethod = AISProxyService.getMethod( "logout", c);
	         Class none[] = new Class[0];
	         isAISServerConfigured = AISProxyService.getMethod("isAISServerConfigured", none);
	         isAISWatchlistConfigured = AISProxyService.getMethod("isAISWatchListsConfigured", none);
	        
		} catch (ClassNotFoundException e) {
		
		   sE1Logger.severe(5, "AISProxyServiceInterface static init AISProxyService call login", null, null, e);
		} catch (NoSuchMethodException e) {
			 
			sE1Logger.severe(5, "AISProxyServiceInterface static init AISProxyService call login", null, null, e);
		}
		
       
	}
	
	public static Boolean isAISServerConfigured() 
	{
	 	Boolean lRes = false;
	 	if (isAISServerConfigured == null)
	 		return lRes;
	 	try{ 
    		// A null receiver suits a static method, and a null argument array is treated as no
    		// arguments.
    		lRes = (Boolean)isAISServerConfigured.invoke(null, null );
	 	} catch (InvocationTargetException e) {
			
			sE1Logger.severe(5, "AISProxyServiceInterface:isAISServerConfigured ", null, null, e);
		} catch (IllegalAccessException e) {
			
			sE1Logger.severe(5, "AISProxyServiceInterface:isAISServerConfigured ", null, null, e);
		} 
    	
		 return lRes;
	}
	
	public static Boolean isAISWatchListsConfigured() 
	{
		 Boolean lRes = false;
		 if (isAISWatchlistConfigured == null)
			 return lRes;
		 try{ 
			 lRes = (Boolean)isAISWatchlistConfigured.invoke(null, null );
		 } catch (InvocationTargetException e) {
				
				sE1Logger.severe(5, "AISProxyServiceInterface:isAISWatchListsConfigured ", null, null, e);
			} catch (IllegalAccessException e) {
				
				sE1Logger.severe(5, "AISProxyServiceInterface:isAISWatchListsConfigured ", null, null, e);
			} 
             
	    	 return lRes;
	}
	
	/**
	 * The argument must be a LoginEnvironment instance; the String returned by login is passed
	 * back as is.
	 */
	public static String aisProxyLogin(Object AISProxyLoginEnv)
	{
	     String	lRes = null;
	     if (loginMethod == null)
	    	 return lRes;
	     try{  
    	     lRes = (String)loginMethod.invoke(null, AISProxyLoginEnv );
	     } catch (InvocationTargetException e) {
				
				sE1Logger.severe(5, "AISProxyServiceInterface:aisProxyLogin ", null, null, e);
			} catch (IllegalAccessException e) {
				
				sE1Logger.severe(5, "AISProxyServiceInterface:aisProxyLogin", null, null, e);
			} 
             
	    return lRes;
	}
	
	public static String aisProxyLogout(Object AISProxyLoginEnv)
	{
	     
	     String	lRes = null;
	     if (logoutMethod == null)
	    	 return lRes;
	     try {  
    	     // Same contract as login; a thrown target exception is logged and null is returned.
    	     lRes = (String)logoutMethod.invoke(null, AISProxyLoginEnv);
	     } catch (InvocationTargetException e) {
	    	 sE1Logger.severe(5, "AISProxyServiceInterface:aisProxyLogin ", null, null, e);
			} catch (IllegalAccessException e) {
				
				sE1Logger.severe(5, "AISProxyServiceInterface:aisProxyLogin", null, null, e);
			} 
	    return lRes;
	}
}
