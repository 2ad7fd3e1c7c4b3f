/*
 * Holds a custom permission name as a string constant for code to reference.
 */
package org.sytavik.wbpalmstar.widgetone.future;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "org.sytavik.wbpalmstar.widgetone.future.permission.JPUSH_MESSAGE";
    }
}
