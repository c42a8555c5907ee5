/*
 * Finds a method or field by name on an object's class or its superclasses, and then calls, sets
 * or reads it after switching off access checks. invokeMethod, setFieldValue and getFieldValue
 * rely on the two lookup methods, which search from the runtime class upward and stop before
 * Object. Failures are printed and turned into null results or silent no-ops instead of
 * exceptions.
 */
package com.calmeria.ouryue.commonlibrary.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射相关工具类，获取和设置私有成员变量，调用私有的方法
 *
 */
public class ReflectionUtils {

    /**
     * 循环向上转型，获取类私有对象的方法
     * @param obj：子对象
     * @param methodName ：父类中的方法名
     * @param parameterType ：父类中方法的参数类型
     * @return 父类中的方法对象
     */
    public static Method getDeclaredMethod(Object obj, String methodName, Class<?>... parameterType) {
        // 获取当前对象的class
        for (Class<?> clazz = obj.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                // Parameter types must match the declaration exactly. The nearest class in the
                // hierarchy wins, and a miss throws, which moves the loop on to the superclass.
                return clazz.getDeclaredMethod(methodName, parameterType);
            } catch (Exception e) {
                // 当前类没有该方法时继续查找父类
            }
        }
        // Reached when no class below Object declares the method, so Object's own methods are
        // never found.
        return null;
    }

    /**
     * 调用父对象的私有方法
     * @param obj：子类对象
     * @param methodName：调用父类中的方法名
     * @param parameterTypes：参数类型
     * @param args：参数值
     * @return ：Object
     */
    public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object[] args) {
        Method method = getDeclaredMethod(obj, methodName, parameterTypes);
        if (method != null) {
            // 抑制Java对方法进行检查
            method.setAccessible(true);
            try {
                // A null return can mean not found, a failed call, or a method that returned null
                // or void; callers cannot tell these apart.
                return method.invoke(obj, args);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 循环向上转型，获取类的字段
     * @param obj：子类对象
     * @param fieldName：父类中的属性名
     * @return 父类中的属性对象
     */

    public static Field getDeclaredField(Object obj, String fieldName) {
        Class<?> clazz = obj.getClass();

        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                // A subclass field hides a superclass field of the same name.
                return clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                // 当前类没有该字段时继续查找父类
            }
        }

        return null;
    }

    /**
     * 设置对象的字段
     * @param obj:子类对象
     * @param fieldName:父类的属性名
     * @param fieldValue：父类的属性值
     */

    public static void setFieldValue(Object obj, String fieldName,
                                     Object fieldValue) {

        Field field = getDeclaredField(obj, fieldName);
        if (field == null) {
            // A missing field makes the call a silent no-op.
            return;
        }
        //抑制Java对其的检查
        field.setAccessible(true);
        try {
            // A value of the wrong type throws IllegalArgumentException, which is only printed
            // here.
            field.set(obj, fieldValue);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取对象的字段
     * @param obj:子类对象
     * @param fieldName:父类中对象的字段名
     * @return 字段值
     */

    public static Object getFieldValue(Object obj, String fieldName) {
        Object result = null;
        Field field = getDeclaredField(obj, fieldName);
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        try {
            // Primitive field values come back boxed, for example an int field as an Integer.
            result = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
