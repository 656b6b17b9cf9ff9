/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

/** The data a transaction works on: a private copy-on-write value, with views of its children. */
public class MutableData {
    private final Object[] root;
    private final String[] path;

    MutableData(Object[] root, String[] path) {
        this.root = root;
        this.path = path;
    }

    Object rootNode() {
        return root[0];
    }

    private Object node() {
        return Node.get(root[0], path, 0);
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Object getValue() {
        return Node.plain(node());
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) CustomClassMapper.convert(node(), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> t) {
        return (T) CustomClassMapper.convert(node(), t.type());
    }

    public void setValue(Object value) {
        root[0] = Node.put(root[0], path, 0, CustomClassMapper.toTree(value));
    }

    public MutableData child(String path) {
        return new MutableData(root, Node.concat(this.path, Node.split(path)));
    }

    @Override
    public String toString() {
        return "MutableData { key = " + getKey() + ", value = " + node() + " }";
    }
}
