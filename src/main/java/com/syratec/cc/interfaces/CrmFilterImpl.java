package com.syratec.cc.interfaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A CRM filter: its criteria conditions. Maps nothing to XML itself; subclasses choose what to map.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public class CrmFilterImpl implements Serializable {
    private final List<CrmCriteriaCondition> conditions = new ArrayList<>();

    /**
     * The live list: JAXB and callers add to it.
     */
    public List<CrmCriteriaCondition> getConditions() {
        return conditions;
    }

    public void copy(CrmFilterImpl from) {
        List<CrmCriteriaCondition> copied = new ArrayList<>(from.conditions);
        conditions.clear();
        conditions.addAll(copied);
    }
}
