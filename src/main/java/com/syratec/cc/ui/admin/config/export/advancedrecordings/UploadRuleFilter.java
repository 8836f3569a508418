/*
 * JAXB-mappable filter that reuses CrmFilterImpl's condition storage. Because field access is set
 * to NONE, only the condition list getter is written as an XML element. getClassList reports the
 * root class and the condition and query term classes that the serialized tree may contain.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings;

import com.syratec.cc.interfaces.CrmCriteriaCondition;
import com.syratec.cc.interfaces.CrmFilterImpl;
import com.syratec.cc.interfaces.CrmSortCondition;
import com.syratec.cc.interfaces.QueryBooleanConstAlias;
import com.syratec.cc.interfaces.QueryCavFieldAlias;
import com.syratec.cc.interfaces.QueryCrmFieldAlias;
import com.syratec.cc.interfaces.QueryCrmNumberFieldAlias;
import com.syratec.cc.interfaces.QueryDbFunctionAlias;
import com.syratec.cc.interfaces.QueryDispositionId;
import com.syratec.cc.interfaces.QueryLastNumberIndex;
import com.syratec.cc.interfaces.QueryMasterFieldAlias;
import com.syratec.cc.interfaces.QueryRecordingFieldAlias;
import com.syratec.cc.interfaces.QueryScalar;
import com.syratec.cc.interfaces.QueryTimePeriod;
import com.syratec.cc.interfaces.XmlSerializableIface;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * data part of rule expression tree.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public final class UploadRuleFilter extends CrmFilterImpl implements Serializable, XmlSerializableIface<UploadRuleFilter> {

    private static final long serialVersionUID = -4229396500223799890L;

    /**
     * Narrows copy to this type to satisfy XmlSerializableIface and hands all of the work to the
     * parent's copy.
     */
    @Override public void  copy(final UploadRuleFilter from) throws Exception { super.copy(from); }

    @Override @XmlElement
    public List<CrmCriteriaCondition> getConditions() {
        return super.getConditions();
    }

    /**
     * Returns a new array on each call, listing the condition, sort and query term types that can
     * appear beneath the filter.
     */
    public Class[] getClassList() {
        // The class is final, so getClass() is always UploadRuleFilter here.
        return new Class[] { getClass(),
                CrmCriteriaCondition.class,
                CrmSortCondition.class,
                QueryScalar.class,
                QueryTimePeriod.class,
                QueryCrmFieldAlias.class,
                QueryCrmNumberFieldAlias.class,
                QueryDbFunctionAlias.class,
                QueryMasterFieldAlias.class,
                QueryDispositionId.class,
                QueryLastNumberIndex.class,
                QueryBooleanConstAlias.class,
                QueryCavFieldAlias.class,
                QueryRecordingFieldAlias.class };
    }

}
