package com.syratec.cc.ui.admin.common;

import com.google.common.collect.Iterables;

import java.util.Collection;

import javax.swing.table.AbstractTableModel;

/**
 * A one-column table of the values; they are read from getValues() on every call, never kept.
 */
public abstract class BaseAdminTableDataSource<T> extends AbstractTableModel {

    public abstract Collection<T> getValues();

    @Override
    public int getRowCount() {
        return getValues().size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public T getValueAt(int rowIndex, int columnIndex) {
        return Iterables.get(getValues(), rowIndex);
    }
}
