package com.syratec.csv;

import com.syratec.csv.interfaces.FieldValueGetter;

import java.io.PrintWriter;
import java.util.Iterator;

public class SimpleCSVExportHandler<T> {

    private final PrintWriter writer;

    /** Callers hand in rows already formatted, so only the writer is kept. */
    public SimpleCSVExportHandler(Iterator<T> source, FieldValueGetter<T>[] getters, PrintWriter writer) {
        this.writer = writer;
    }

    public void processExportedRow(String row) {
        writer.println(row);
    }
}
