/*
 * Loads a Firebase ComponentRegistrar by class name through reflection and, on each get() call,
 * returns a new instance built with its no-argument constructor.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

public final class ComponentRegistrarProvider implements ValueProvider {
    public final String className;

    public ComponentRegistrarProvider(String str) {
        this.className = str;
    }

    @Override
    public final Object get() {
        try {
            Class<?> cls = Class.forName(this.className);
            // A class that exists but does not implement ComponentRegistrar is treated as an
            // error, unlike a class that cannot be found.
            if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
                throw new RegistrarLoadException("Class " + this.className + " is not an instance of com.google.firebase.components.ComponentRegistrar");
            }
            return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException unused) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RegistrarLoadException(MessageFormatter.concat("Could not instantiate ", this.className, "."), e);
        } catch (InstantiationException e2) {
            throw new RegistrarLoadException(MessageFormatter.concat("Could not instantiate ", this.className, "."), e2);
        } catch (NoSuchMethodException e3) {
            throw new RegistrarLoadException(ApplicationInfoProvider.concat("Could not instantiate ", this.className), e3);
        } catch (InvocationTargetException e4) {
            throw new RegistrarLoadException(ApplicationInfoProvider.concat("Could not instantiate ", this.className), e4);
        }
    }
}
