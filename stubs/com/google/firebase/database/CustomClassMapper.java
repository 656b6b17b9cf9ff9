/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Java values to tree form and back. Beans are read through their setters (or fields) and written
 * through their getters (or public fields); a property marked {@link Exclude} on its getter, setter
 * or field is skipped both ways; getters with neither a field nor a setter of their name (computed
 * values) are not written; unknown properties are ignored when reading.
 */
final class CustomClassMapper {
    private CustomClassMapper() {
    }

    private static final ClassValue<Method[]> METHODS = new ClassValue<Method[]>() {
        @Override
        protected Method[] computeValue(Class<?> type) {
            return type.getMethods();
        }
    };

    // ---- Java -> tree ----

    static Object toTree(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        // Every other Number, such as Short, Byte or BigDecimal, becomes a long in this stub,
        // while the SDK accepts only int, long, float and double and throws for the rest.
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Character || v instanceof Enum) {
            // Characters become strings in this stub, where the SDK throws that characters are not
            // supported and asks for Strings.
            return v instanceof Enum ? ((Enum<?>) v).name() : v.toString();
        }
        TreeMap<String, Object> out = new TreeMap<>(Node.KEY_ORDER);
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) {
                return System.currentTimeMillis();
            }
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                putChild(out, (String) e.getKey(), e.getValue());
            }
        } else if (v instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<?>) v) {
                putChild(out, String.valueOf(i++), o);
            }
        } else if (v.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(v); i++) {
                putChild(out, String.valueOf(i), Array.get(v, i));
            }
        } else {
            beanToTree(v, out);
        }
        return out.isEmpty() ? null : out;
    }

    private static void putChild(Map<String, Object> out, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            out.put(key, child);
        }
    }

    private static void beanToTree(Object bean, Map<String, Object> out) {
        Class<?> c = bean.getClass();
        try {
            for (Method m : METHODS.get(c)) {
                String prop = getterProperty(m);
                // Skipping a getter with no field or setter of its name differs from the SDK,
                // which writes every public getter unless it is marked Exclude.
                if (prop == null || excluded(c, prop) || (field(c, prop) == null && setter(c, prop) == null)) {
                    continue;
                }
                putChild(out, prop, m.invoke(bean));
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !out.containsKey(f.getName()) && !excluded(c, f.getName())) {
                    putChild(out, f.getName(), f.get(bean));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Failed to serialize " + c.getName(), e);
        }
    }

    private static String getterProperty(Method m) {
        String n = m.getName();
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.isBridge() || m.isSynthetic()
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        int start = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : -1;
        if (start < 0 || n.length() == start) {
            return null;
        }
        return Character.toLowerCase(n.charAt(start)) + n.substring(start + 1);
    }

    private static String capital(String prop) {
        return Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
    }

    private static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Method setter(Class<?> c, String prop) {
        String name = "set" + capital(prop);
        for (Method m : METHODS.get(c)) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !m.isBridge() && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static boolean excluded(Class<?> c, String prop) {
        Field f = field(c, prop);
        if (f != null && f.isAnnotationPresent(Exclude.class)) {
            return true;
        }
        Method s = setter(c, prop);
        if (s != null && s.isAnnotationPresent(Exclude.class)) {
            return true;
        }
        for (String g : new String[]{"get", "is"}) {
            try {
                if (c.getMethod(g + capital(prop)).isAnnotationPresent(Exclude.class)) {
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
                // no such getter
            }
        }
        return false;
    }

    // ---- tree -> Java ----

    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(node, args[1]);
            }
            return Collection.class.isAssignableFrom(raw) ? toList(node, args[0]) : toBean(node, raw);
        }
        if (type instanceof WildcardType) {
            return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return convert(node, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (!(type instanceof Class)) {
            throw new DatabaseException("Type not supported: " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return Node.plain(node);
        }
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? node instanceof String : node instanceof Boolean) {
                return node;
            }
            throw fail(node, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(node instanceof Number)) {
                throw fail(node, c);
            }
            Number n = (Number) node;
            if (c == Integer.class || c == int.class) {
                return n.intValue();
            }
            if (c == Double.class || c == double.class) {
                return n.doubleValue();
            }
            if (c == Float.class || c == float.class) {
                return n.floatValue();
            }
            // Short and byte targets are filled by narrowing in this stub, while the SDK refuses
            // to deserialize to shorts or bytes.
            if (c == Short.class || c == short.class) {
                return n.shortValue();
            }
            if (c == Byte.class || c == byte.class) {
                return n.byteValue();
            }
            if (c == Long.class || c == long.class || c == Number.class) {
                return n.longValue();
            }
            throw fail(node, c);
        }
        if (c.isEnum()) {
            if (!(node instanceof String)) {
                throw fail(node, c);
            }
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + node + "\"");
        }
        if (Map.class.isAssignableFrom(c)) {
            return toMap(node, Object.class);
        }
        return Collection.class.isAssignableFrom(c) ? toList(node, Object.class) : toBean(node, c);
    }

    private static DatabaseException fail(Object node, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + c.getName());
    }

    private static Map<String, Object> toMap(Object node, Type valueType) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Expected a Map while deserializing, but got a " + node.getClass());
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), convert(e.getValue(), valueType));
        }
        return out;
    }

    private static List<Object> toList(Object node, Type elementType) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Expected a List while deserializing, but got a " + node.getClass());
        }
        Map<?, ?> m = (Map<?, ?>) node;
        List<Object> out = new ArrayList<>();
        int max = Node.arrayMax(m);
        if (max >= 0) {
            for (int i = 0; i <= max; i++) {
                out.add(convert(m.get(String.valueOf(i)), elementType));
            }
        } else {
            for (Object v : m.values()) {
                out.add(convert(v, elementType));
            }
        }
        return out;
    }

    private static Object toBean(Object node, Class<?> c) {
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + node.getClass().getName() + " to type " + c.getName());
        }
        Object bean;
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            bean = k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a usable no-argument constructor", e);
        }
        try {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                String prop = (String) e.getKey();
                if (excluded(c, prop)) {
                    continue;
                }
                Method s = setter(c, prop);
                Field f = field(c, prop);
                if (s != null) {
                    s.invoke(bean, convert(e.getValue(), s.getGenericParameterTypes()[0]));
                } else if (f != null && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(bean, convert(e.getValue(), f.getGenericType()));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Failed to deserialize " + c.getName(), e);
        }
        return bean;
    }
}
