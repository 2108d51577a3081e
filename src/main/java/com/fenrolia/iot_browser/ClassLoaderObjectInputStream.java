/*
 * An ObjectInputStream that resolves each serialized class by name through the class loader given
 * to its constructor.
 */
package com.fenrolia.iot_browser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

class ClassLoaderObjectInputStream extends ObjectInputStream {
    private final ClassLoader classLoader;

    ClassLoaderObjectInputStream(InputStream in, ClassLoader classLoader) throws IOException {
        super(in);
        this.classLoader = classLoader;
    }

    public Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // The false argument loads the class without running its static initializers.
        Class cls = Class.forName(desc.getName(), false, this.classLoader);
        return cls == null ? super.resolveClass(desc) : cls;
    }
}
