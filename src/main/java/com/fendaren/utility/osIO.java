package com.fendaren.utility;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Text files in the app's private files folder.
 */
public class osIO
{
	public static void WriteTextToFile(String name, String text, Context context)
	{
		try
		{
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
		}
		catch (IOException e)
		{
		}
	}

	// A file that does not exist yet reads as empty text
	public static String ReadTextFromFile(String name, Context context)
	{
		try
		{
			FileInputStream in = context.openFileInput(name);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer))
				text.write(buffer, 0, n);
			in.close();
			return text.toString("UTF-8");
		}
		catch (IOException e)
		{
			return "";
		}
	}
}
