/*
 * Mirrors the fields of an Android Person in a plain mutable object and converts in both
 * directions. Equality and hashing rely on the key when one is set. Without a key, they fall back
 * to the name text, uri and the bot and important flags. toPerson copies every field into a
 * Person.Builder. fromPerson reads a Person back and rebuilds its icon as an IconCompat, chosen by
 * the platform icon type.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

import java.lang.reflect.InvocationTargetException;

public final class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PersonCompat)) {
            return false;
        }
        PersonCompat other = (PersonCompat) object;
        // The other fields count only when both keys are null. If just one key is null,
        // Objects.equals on the keys returns false. Names are compared by their string form, so
        // different CharSequence types with the same text match.
        if (this.key == null && other.key == null) {
            return Objects.equals(Objects.toString(this.name), Objects.toString(other.name))
                    && Objects.equals(this.uri, other.uri)
                    && Boolean.valueOf(this.bot).equals(Boolean.valueOf(other.bot))
                    && Boolean.valueOf(this.important).equals(Boolean.valueOf(other.important));
        }
        return Objects.equals(this.key, other.key);
    }

    @Override
    public final int hashCode() {
        // A non-null key is hashed on its own, matching the key-only branch of equals.
        String key = this.key;
        if (key != null) {
            return key.hashCode();
        }
        Boolean bot = this.bot;
        Boolean important = this.important;
        // The flags are boxed so that Objects.hash receives objects. The name is hashed as its
        // CharSequence rather than its string form.
        return Objects.hash(this.name, this.uri, bot, important);
    }

    public static final class PersonConverter {
        public static Person toPerson(PersonCompat person) {
            Person.Builder builder = new Person.Builder().setName(person.name);
            IconCompat icon = person.icon;
            // A missing icon reaches the builder as null. Otherwise IconCompat's OooO0Oo supplies
            // the platform Icon that setIcon needs.
            return builder.setIcon(icon != null ? icon.OooO0Oo() : null).setUri(person.uri).setKey(person.key)
                    .setBot(person.bot).setImportant(person.important).build();
        }

        public static PersonCompat fromPerson(Person person) {
            IconCompat icon = null;
            CharSequence name = person.getName();
            if (person.getIcon() != null) {
                Icon personIcon = person.getIcon();
                PorterDuff.Mode mode = IconCompat.OooOO0O;
                int type;
                if (Build.VERSION.SDK_INT >= 28) {
                    type = IconCompat.OooO0OO.OooO0OO(personIcon);
                } else {
                    // below API 28 the icon type is read through reflection
                    try {
                        type = (Integer) personIcon.getClass().getMethod("getType", (Class<?>[]) null).invoke(personIcon, (Object[]) null);
                    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        Log.e("IconCompat", "Unable to get icon type " + personIcon, e);
                        // Any reflection failure is logged and mapped to -1, which falls through
                        // to the default branch below.
                        type = -1;
                    }
                }
                // Types 2, 4 and 6 are rebuilt from resource or Uri data read off the platform
                // icon. Every other value, including -1, keeps the Icon object itself.
                switch (type) {
                    case 2: {
                        String resPackage = IconCompat.OooO00o.OooO0O0(personIcon);
                        int resId = IconCompat.OooO00o.OooO00o(personIcon);
                        // A zero resource id throws IllegalArgumentException, which propagates out
                        // of fromPerson.
                        if (resId == 0) {
                            throw new IllegalArgumentException("Drawable resource ID must not be 0");
                        }
                        icon = new IconCompat(2);
                        icon.OooO0o0 = resId;
                        // The resource package name is stored in two IconCompat fields.
                        icon.OooO0O0_3 = resPackage;
                        icon.OooOO0 = resPackage;
                        break;
                    }
                    case 4: {
                        Uri iconUri = IconCompat.OooO00o.OooO0OO(personIcon);
                        String uriString = iconUri.toString();
                        icon = new IconCompat(4);
                        // Types 4 and 6 store the Uri in the same way, as its string form. Only
                        // the type number differs.
                        icon.OooO0O0_3 = uriString;
                        break;
                    }
                    case 6: {
                        Uri iconUri = IconCompat.OooO00o.OooO0OO(personIcon);
                        String uriString = iconUri.toString();
                        icon = new IconCompat(6);
                        icon.OooO0O0_3 = uriString;
                        break;
                    }
                    default:
                        icon = new IconCompat(-1);
                        // The default branch stores the original platform Icon object as the
                        // icon's data.
                        icon.OooO0O0_3 = personIcon;
                }
            }
            String uri = person.getUri();
            String key = person.getKey();
            boolean bot = person.isBot();
            boolean important = person.isImportant();
            // A Person with no icon yields a null icon. All other fields are copied as read.
            PersonCompat result = new PersonCompat();
            result.name = name;
            result.icon = icon;
            result.uri = uri;
            result.key = key;
            result.bot = bot;
            result.important = important;
            return result;
        }
    }
}
