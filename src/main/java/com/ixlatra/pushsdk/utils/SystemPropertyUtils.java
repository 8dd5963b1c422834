/*
 * Reads Android system properties through reflection on the static get(String) method of
 * android.os.SystemProperties. The first successful lookup is cached in a static field. To find
 * the method, getStaticMethod loads the class by name, searches it and its superclasses for a
 * declared method with the given parameter types, and makes that method accessible. Any lookup or
 * invocation failure in get is printed, and get then returns null.
 */
package com.ixlatra.pushsdk.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    /**
     * Stays null until a lookup succeeds, so a failed lookup is simply tried again on the next
     * call.
     */
    private static Method methodOfGetString;

    public static String get(String key) {
        // A null or empty key returns null before any reflection is done.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            if (methodOfGetString == null) {
                methodOfGetString = getStaticMethod("android.os.SystemProperties", "get", new Class[] { String.class });
            }
            // The receiver is null because the target method is static.
            return (String) methodOfGetString.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Object invokeStaticMethod(String className, String methodName, Class<?>[] paramTypes,
            Object... args) throws Exception {
        try {
            Method method = getStaticMethod(className, methodName, paramTypes);
            return method.invoke(null, args);
        } catch (Exception e) {
            // Wraps the failure with the class and method names, keeping the original exception as
            // the cause.
            throw new Exception("invokeStaticMethod exception, className = " + className
                    + ", methodName = " + methodName, e);
        }
    }

    private static Method getStaticMethod(String className, String methodName, Class<?>[] paramTypes)
            throws Exception {
        try {
            Class<?> classType = (Class<?>) classForName(className);
            Method method = getDeclaredMethod(classType, methodName, paramTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            throw new Exception("invokeStaticMethod exception, className = " + className
                    + ", methodName = " + methodName, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        if (object == null) {
            return null;
        }
        Method method = null;
        // Accepts either a Class or an instance; for an instance, its runtime class is where the
        // search starts.
        Class clazz = object instanceof Class ? (Class) object : object.getClass();
        // Walks up the hierarchy and stops before Object, so a method declared only on Object is
        // never found here.
        while (clazz != Object.class) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        // Reached only when no class below Object declares a matching method.
        throw new RuntimeException("getDeclaredMethod exception, object = " + object + ", methodName = " + methodName);
    }

    private static Class classForName(String className) {
        Class<?> classType;
        try {
            classType = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked one, which the callers'
            // catch blocks then wrap.
            throw new RuntimeException("getClass exception, className = " + className, e);
        }
        return classType;
    }

}
