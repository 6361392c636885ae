// Stand-in for ksoap2-android (not served by any registry): only the members the app's webcalls use.
package org.ksoap2.serialization;

/** One named parameter of a SOAP request. */
public class PropertyInfo {
    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
