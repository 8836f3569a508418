package com.syratec.cc.ui.admin.crm;

import java.util.Iterator;
import java.util.List;

/** CRM records as rows of strings. */
public interface CRMIterator extends Iterator<List<String>> {

    /** Stops the retrieval behind this iterator. */
    void cancel();
}
