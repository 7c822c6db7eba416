/*
 * Wraps one of three objects, chosen by constructor. The Writer constructor builds Sentry's
 * vendored gson JsonWriter with a SentryValueWriter; its methods emit JSON objects, names and
 * values. The EditText constructor adds an EmojiHelper; its methods wrap key listeners and input
 * connections and switch emoji processing on and off. The PropertyInfo constructor copies that
 * object and its helper. Each method casts writer or helper to the type it needs, so calling a
 * method built for another constructor throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import io.sentry.ILogger;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EditTextJsonWriter implements JsonWritable {
   /**
    * Holds a gson JsonWriter, an EditText or a PropertyInfo, depending on the constructor used.
    */
   public final Object writer;
   /**
    * Holds a SentryValueWriter, an EmojiHelper or the PropertyInfo's helper, depending on the
    * constructor used.
    */
   public final Object helper;

   public EditTextJsonWriter(Writer out, int maxDepth) {
      this.writer = new io.sentry.vendor.gson.stream.JsonWriter(out);
      SentryValueWriter valueWriter = new SentryValueWriter();
      // maxDepth is passed to the BoundedBuffer set as the value writer's target.
      valueWriter.target = new BoundedBuffer(maxDepth);
      this.helper = valueWriter;
   }

   public final void setIndent(String indent) {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      // A null or empty indent gives compact output: no indent string and ':' with no space after
      // it.
      if (indent != null && indent.length() != 0) {
         jsonWriter.OooOOO = indent;
         jsonWriter.OooOOOO = ": ";
      } else {
         jsonWriter.OooOOO = null;
         jsonWriter.OooOOOO = ":";
      }
   }

   public final EditTextJsonWriter beginObject() throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      jsonWriter.OooOOo();
      jsonWriter.OooO0OO();
      int stackSize = jsonWriter.OooOOO0;
      int[] stack = jsonWriter.OooOO0o;
      // A full scope stack is copied into one twice as long, for example 32 slots into 64, before
      // the push.
      if (stackSize == stack.length) {
         jsonWriter.OooOO0o = Arrays.copyOf(stack, stackSize * 2);
      }

      // push the empty-object scope and open the brace
      stack = jsonWriter.OooOO0o;
      stackSize = jsonWriter.OooOOO0;
      // The size is bumped before the store, so the new scope lands in the old top slot and the
      // next call sees it as the top.
      jsonWriter.OooOOO0 = stackSize + 1;
      stack[stackSize] = 3;
      jsonWriter.OooOO0O.write(123);
      return this;
   }

   public final EditTextJsonWriter endObject() throws IOException {
      ((io.sentry.vendor.gson.stream.JsonWriter)this.writer).OooO0Oo(3, 5, '}');
      return this;
   }

   public final String getLabel() {
      // The cast succeeds only when the PropertyInfo constructor supplied a String helper; the
      // other two constructors store non-String helpers.
      return (String)this.helper;
   }

   public final KeyListener wrapKeyListener(KeyListener listener) {
      // NumberKeyListener and EmojiKeyListener instances are returned unchanged, null stays null,
      // and any other listener is wrapped in an EmojiKeyListener.
      if (!(listener instanceof NumberKeyListener)) {
         EmojiHelper.Config config = ((EmojiHelper)this.helper).config;
         // getClass() here makes a null config throw NullPointerException before any listener is
         // wrapped.
         config.getClass();
         if (!(listener instanceof EmojiKeyListener)) {
            if (listener == null) {
               listener = null;
            } else if (!(listener instanceof NumberKeyListener)) {
               listener = new EmojiKeyListener(listener);
            }
         }
      }

      return listener;
   }

   public final EditTextJsonWriter name(String name) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      // Checks run in order: a null name throws NullPointerException, a name already held in
      // OooOOo0 throws IllegalStateException, and a stack size of 0 means the writer is closed.
      if (name == null) {
         jsonWriter.getClass();
         throw new NullPointerException("name == null");
      } else if (jsonWriter.OooOOo0 != null) {
         throw new IllegalStateException();
      } else if (jsonWriter.OooOOO0 == 0) {
         throw new IllegalStateException("JsonWriter is closed.");
      } else {
         jsonWriter.OooOOo0 = name;
         return this;
      }
   }

   public final void applyEmojiAttributes(AttributeSet attrs, int defStyleAttr) {
      // Requires the EditText constructor. The style is read with defStyleAttr and no default
      // style resource.
      TypedArray attributes = ((EditText)this.writer).getContext().obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);

      boolean enabled;
      try {
         int index = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
         // Emoji processing defaults to on when the attribute is absent. The TypedArray is
         // recycled in finally, so it is released even if reading fails.
         enabled = attributes.hasValue(index) ? attributes.getBoolean(index, true) : true;
      } finally {
         attributes.recycle();
      }

      this.setEmojiEnabled(enabled);
   }

   public final EmojiInputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
      Object result = this.helper;
      // A null connection gives null. An EmojiInputConnection is returned as is; any other
      // connection is wrapped with the config's processor and the editor info.
      if (connection == null) {
         result = null;
      } else {
         EmojiHelper.Config config = ((EmojiHelper)result).config;
         config.getClass();
         if (!(connection instanceof EmojiInputConnection)) {
            connection = new EmojiInputConnection(config.processor, connection, info);
         }

         result = (EmojiInputConnection)connection;
      }

      return (EmojiInputConnection)result;
   }

   public final void setEmojiEnabled(boolean enabled) {
      EmojiEditTextWatcher watcher = ((EmojiHelper)this.helper).config.watcher;
      // Setting the same value again does nothing, so no callback is removed and no spans are
      // refreshed.
      if (watcher.enabled != enabled) {
         if (watcher.callback != null) {
            // drop the pending init callback before switching state
            androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
            EmojiEditTextWatcher.WeakEditTextCallback callback = watcher.callback;
            emojiCompat.getClass();
            ConsoleLogger.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock lock = emojiCompat.OooO00o;
            // The write lock guards the removal from EmojiCompat's callback collection. The unlock
            // sits in finally, so the lock is not left held if remove throws.
            lock.writeLock().lock();

            try {
               emojiCompat.OooO0O0.remove(callback);
            } finally {
               lock.writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         // Spans are refreshed only when switching on, using EmojiCompat's current load state;
         // switching off just clears the flag.
         if (enabled) {
            int loadState = androidx.emoji2.text.EmojiCompat.get().OooO0O0();
            EmojiEditTextWatcher.refreshSpans(watcher.editText, loadState);
         }
      }

   }

   public final EditTextJsonWriter writeDouble(double value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      jsonWriter.OooOOo();
      // NaN and infinities are refused unless the writer's OooOOOo flag is set. A finite value
      // such as 0.1 is appended as "0.1" from Double.toString.
      if (!jsonWriter.OooOOOo && (Double.isNaN(value) || Double.isInfinite(value)))
         throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
      else {
         jsonWriter.OooO0OO();
         jsonWriter.OooOO0O.append(Double.toString(value));
         return this;
      }
   }

   /**
    * Every long is finite, so unlike writeDouble there is no check before the digits are written.
    */
   public final EditTextJsonWriter writeLong(long value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      jsonWriter.OooOOo();
      jsonWriter.OooO0OO();
      jsonWriter.OooOO0O.write(Long.toString(value));
      return this;
   }

   /**
    * Passes itself to the SentryValueWriter so the value is written through this object; this
    * needs the Writer constructor.
    */
   public final EditTextJsonWriter writeWithLogger(ILogger logger, Object value) throws IOException {
      ((SentryValueWriter)this.helper).writeValue(this, logger, value);
      return this;
   }

   public final EditTextJsonWriter writeNumber(Number value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      // A null number is handed to OooOO0, the same path writeBoolean and writeString use for
      // null.
      if (value == null) {
         jsonWriter.OooOO0();
      } else {
         jsonWriter.OooOOo();
         String text = value.toString();
         // The check works on the text form, so for example a Float or Double holding infinity
         // gives "Infinity" and is refused unless OooOOOo is set.
         if (!jsonWriter.OooOOOo && (text.equals("-Infinity") || text.equals("Infinity") || text.equals("NaN")))
            throw new IllegalArgumentException("Numeric values must be finite, but was " + value);

         jsonWriter.OooO0OO();
         jsonWriter.OooOO0O.append(text);
      }

      return this;
   }

   public final EditTextJsonWriter writeBoolean(Boolean value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      if (value == null) {
         jsonWriter.OooOO0();
      } else {
         jsonWriter.OooOOo();
         jsonWriter.OooO0OO();
         String text;
         if (value) {
            text = "true";
         } else {
            text = "false";
         }

         jsonWriter.OooOO0O.write(text);
      }

      return this;
   }

   public final EditTextJsonWriter writeString(String value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      if (value == null) {
         jsonWriter.OooOO0();
      } else {
         jsonWriter.OooOOo();
         jsonWriter.OooO0OO();
         jsonWriter.OooOOO(value);
      }

      return this;
   }

   /**
    * Same output as writeBoolean, but a primitive cannot be null, so there is no null branch.
    */
   public final EditTextJsonWriter writePrimitiveBoolean(boolean value) throws IOException {
      io.sentry.vendor.gson.stream.JsonWriter jsonWriter = (io.sentry.vendor.gson.stream.JsonWriter)this.writer;
      jsonWriter.OooOOo();
      jsonWriter.OooO0OO();
      String text;
      if (value) {
         text = "true";
      } else {
         text = "false";
      }

      jsonWriter.OooOO0O.write(text);
      return this;
   }

   /**
    * Reuses the PropertyInfo as writer and its own helper as helper; nothing is copied.
    */
   public EditTextJsonWriter(PropertyInfo info) {
      this.writer = info;
      this.helper = info.helper;
   }

   public EditTextJsonWriter(EditText editText) {
      this.writer = editText;
      this.helper = new EmojiHelper(editText);
   }
}
