package com.syratec.cc.interfaces;

/**
 * An object written to and read from XML; T is the implementing class.
 */
public interface XmlSerializableIface<T> {

    /**
     * Fills this object from another one, e.g. one just read from XML.
     */
    void copy(T from) throws Exception;

    /**
     * The classes the JAXB context needs: this class and every class its content can hold.
     */
    Class[] getClassList();
}
