/*
 * Round-trips an upload rule filter holding two CRM criteria conditions through JAXB XML, checks
 * that the conditions and their operand types survive, then checks that copy gives the target its
 * own condition list.
 */
package com.syratec.cc.ui.admin.config.export.advancedrecordings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syratec.cc.interfaces.CrmCriteriaCondition;
import com.syratec.cc.interfaces.QueryCrmFieldAlias;
import com.syratec.cc.interfaces.QueryDispositionId;
import com.syratec.cc.interfaces.QueryScalar;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class UploadRuleFilterTest {

    @Test
    void conditionsSurviveXmlAndCopy() throws Exception {
        UploadRuleFilter filter = new UploadRuleFilter();
        filter.getConditions().add(new CrmCriteriaCondition(new QueryCrmFieldAlias("city"), "=", new QueryScalar("Oslo")));
        filter.getConditions().add(new CrmCriteriaCondition(new QueryDispositionId("5"), "<>", new QueryScalar("")));
        // The context is built from the classes the filter reports, so JAXB knows each operand
        // type.
        JAXBContext context = JAXBContext.newInstance(filter.getClassList());
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(filter, xml);
        UploadRuleFilter read = (UploadRuleFilter) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals(2, read.getConditions().size());
        CrmCriteriaCondition first = read.getConditions().get(0);
        // The left operand must come back as its concrete class, not a base type.
        assertEquals(QueryCrmFieldAlias.class, first.getLeft().getClass());
        assertEquals("Oslo", first.getRight().getValue());

        UploadRuleFilter copy = new UploadRuleFilter();
        copy.copy(read);
        // Clearing the source after copy shows that copy did not keep the same list.
        read.getConditions().clear();
        assertEquals(2, copy.getConditions().size());
    }
}
