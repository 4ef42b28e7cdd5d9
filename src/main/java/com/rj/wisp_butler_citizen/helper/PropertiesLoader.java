/*
 * Loads key-value settings from the butler.prop asset into a shared Properties when the class is
 * first used; loadProperties can be called again to read them again, and load errors are only
 * printed.
 */
package com.rj.wisp_butler_citizen.helper;

import com.rj.wisp_butler_citizen.ButlerApplication;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader
{
	public static Properties properties = new Properties();

	static
	{
		try
		{
			loadProperties();
		} catch (Exception e)
		{
            
		}

	}

	public static void loadProperties()
	{
		try
		{
			InputStream is = ButlerApplication.getInstance().getAssets().open("butler.prop");
			try
			{
				properties.load(is);
			} finally
			{
				is.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
