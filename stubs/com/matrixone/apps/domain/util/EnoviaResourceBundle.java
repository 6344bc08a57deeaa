// Stand-in for ENOVIA's com.matrixone.apps.domain.util.EnoviaResourceBundle: texts from BUNDLE.properties on the classpath.
package com.matrixone.apps.domain.util;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import matrix.db.Context;

public class EnoviaResourceBundle
{
	/** The key's text in the bundle, else the key itself. */
	public static String getProperty(Context context, String bundle, Locale locale, String key) throws Exception
	{
		Properties texts = new Properties();
		try (InputStream in = EnoviaResourceBundle.class.getResourceAsStream("/" + bundle + ".properties"))
		{
			if (in != null)
			{
				texts.load(in);
			}
		}
		return texts.getProperty(key, key);
	}
}
