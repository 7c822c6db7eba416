/*
 * Persists the application locale list as a one-element XML file in app-private storage and reads
 * it back. Reads and writes are serialized on the static lock, so within this process a read never
 * overlaps a write. An empty value is never kept: writing one deletes the file, and reading one
 * back deletes it too. The class also carries logging helpers that write through android.util.Log
 * under one fixed tag.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class LocaleRecordStore implements dq
{
  /**
   * Gates logDebug only; logError and println always write.
   */
  public static volatile boolean debugEnabled = false;

  public static final Object lock = new Object();


  public static void logDebug(String format, Object... args)
  {
    if (debugEnabled)
    {
      LocaleRecordStore.println(3, null, format, (Object[]) args);
    }
  }

  /**
   * Looks Looper up by reflection so this works where that class is absent. It answers true only
   * when the class exists and getMainLooper returns non-null, and any reflection failure gives
   * false.
   */
  public static boolean hasMainLooper()
  {
    try
    {
      return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
    }
    catch (ClassNotFoundException exception)
    {
    }
    catch (NoSuchMethodException exception)
    {
    }
    catch (IllegalAccessException exception)
    {
    }
    catch (InvocationTargetException e)
    {
    }
    return false;
  }

  public static void logError(Throwable th)
  {
    // Priority 6 is Log.ERROR; with a null message, the throwable's own message heads the output.
    println(6, th, null);
  }

  public static void println(int priority, Throwable th, String msg, Object... args)
  {
    // Formatting happens only when arguments are given, so a plain message containing a percent
    // sign is printed as is.
    if (args.length > 0)
      msg = String.format(msg, args);
    if (th != null)
    {
      if (msg == null)
        msg = th.getMessage();
      msg = String.format("%1$s\n%2$s", (Object) msg, Log.getStackTraceString(th));
    }
    Log.println(priority, "ooOOo000", msg);
  }

  // Reads the first stored "locales" record; the record file is deleted when no locales are stored.
  public static String readLocales(Context context)
  {
    synchronized (lock)
    {
      FileInputStream fileInputStream;
      try
      {
        fileInputStream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }
      catch (FileNotFoundException e)
      {
        // A missing record file means no stored locales, reported as the empty string.
        return "";
      }
      String attribute = "";
      try
      {
        XmlPullParser newPullParser = Xml.newPullParser();
        newPullParser.setInput(fileInputStream, "UTF-8");
        // Event codes follow XmlPullParser: 1 is END_DOCUMENT, 3 END_TAG, 4 TEXT. The loop scans
        // to the first start tag named locales at any depth and takes its application_locales
        // attribute; for example, a locales element with application_locales="en-US,fr" yields
        // en-US,fr.
        int depth = newPullParser.getDepth();
        while (true)
        {
          int next = newPullParser.next();
          if (next == 1)
            break;
          if (next == 3 && newPullParser.getDepth() <= depth)
            break;
          if (next != 3)
          {
            if (next != 4)
            {
              if (newPullParser.getName().equals("locales"))
              {
                attribute = newPullParser.getAttributeValue(null, "application_locales");
                break;
              }
            }
          }
        }
      }
      catch (XmlPullParserException e)
      {
        // A malformed file still returns whatever was read before the error, and an empty result
        // removes the file so the next read starts clean.
        if (fileInputStream != null)
        {
          try
          {
            fileInputStream.close();
          }
          catch (IOException closeError)
          {
          }
        }
        if (attribute.isEmpty())
        {
          context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return attribute;
      }
      catch (IOException e)
      {
        if (fileInputStream != null)
        {
          try
          {
            fileInputStream.close();
          }
          catch (IOException closeError)
          {
          }
        }
        if (attribute.isEmpty())
        {
          context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return attribute;
      }
      catch (Throwable th)
      {
        // Other throwables close the stream and propagate to the caller unchanged.
        if (fileInputStream != null)
        {
          try
          {
            fileInputStream.close();
          }
          catch (IOException closeError)
          {
          }
        }
        throw th;
      }
      if (fileInputStream != null)
      {
        try
        {
          fileInputStream.close();
        }
        catch (IOException closeError)
        {
        }
      }
      // An empty attribute means nothing usable is stored, so the file is removed.
      if (attribute.isEmpty())
      {
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }
      return attribute;
    }
  }

  // Stores the locales record; an empty value deletes the record file.
  public static void writeLocales(Context context, String str)
  {
    synchronized (lock)
    {
      // str must be non-null; comparing it against the empty string makes an empty value mean
      // clear.
      if (str.equals(""))
      {
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }
      else
      {
        FileOutputStream openFileOutput;
        try
        {
          // Mode 0 is MODE_PRIVATE, which replaces any earlier contents of the file.
          openFileOutput = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
        }
        catch (FileNotFoundException e)
        {
          return;
        }
        XmlSerializer newSerializer = Xml.newSerializer();
        try
        {
          newSerializer.setOutput(openFileOutput, null);
          newSerializer.startDocument("UTF-8", true);
          newSerializer.startTag(null, "locales");
          newSerializer.attribute(null, "application_locales", str);
          newSerializer.endTag(null, "locales");
          newSerializer.endDocument();
        }
        catch (Exception e)
        {
          // Any serializer failure closes the stream and returns without reporting anything to the
          // caller.
          if (openFileOutput != null)
          {
            try
            {
              openFileOutput.close();
            }
            catch (IOException closeError)
            {
            }
          }
          return;
        }
        catch (Throwable th)
        {
          if (openFileOutput != null)
          {
            try
            {
              openFileOutput.close();
            }
            catch (IOException closeError)
            {
            }
          }
          throw th;
        }
        if (openFileOutput != null)
        {
          try
          {
            openFileOutput.close();
          }
          catch (IOException closeError)
          {
          }
        }
      }
    }
  }

  @Override
  public Object zza()
  {
    return ((Ey) Fy.OooOO0o.get()).zza();
  }
}
