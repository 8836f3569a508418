/*
 * Exports CRM rows to a text file. The doExport overloads default the parser to CSVParser and
 * writeHeader to true, then build an instance and run export. export opens the target file,
 * creates a SimpleCSVExportHandler over that writer, and wraps the source in a TXTCRMIterator that
 * yields rows padded to column width. Each padded row goes back through the same getters, is
 * turned into a line by the CSVExportParser, and is passed to the handler. Every failure surfaces
 * as a TXTException, and a getter failure also carries the row number.
 */
package com.syratec.cc.ui.admin.crm.export;

import com.syratec.cc.ui.admin.crm.CRMIterator;
import com.syratec.csv.CSVGetValueException;
import com.syratec.csv.SimpleCSVExportHandler;
import com.syratec.csv.interfaces.CSVExportParser;
import com.syratec.csv.interfaces.FieldValueGetter;
import com.syratec.db.CSVParser;
import com.google.common.annotations.VisibleForTesting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class TXTExporter {

    @VisibleForTesting
    interface WriterFactory {
        PrintWriter get(File file, String charsetName) throws FileNotFoundException, UnsupportedEncodingException;
    }

    @VisibleForTesting
    interface TXTCRMIteratorFactory {
        TXTCRMIterator get(File file, String charsetName, CRMIterator crmIterator,
                           FieldValueGetter<List<String>>[] getters, boolean writeHeader) throws CSVGetValueException, IOException;
    }

    @VisibleForTesting
    interface SimpleCSVExportHandlerFactory {
        SimpleCSVExportHandler<List<String>> get(CRMIterator crmIterator, FieldValueGetter<List<String>>[] getters, PrintWriter writer);
    }

    private CRMIterator crmIterator;
    @Setter(AccessLevel.PROTECTED)
    private FieldValueGetter<List<String>>[] getters;
    private CSVExportParser csv;
    private File file;
    private String charsetName;
    private boolean writeHeader;

    public static void doExport(File file, String charsetName, CRMIterator crmIterator, FieldValueGetter<List<String>>[] getters) throws TXTException {
        doExport(file, charsetName, crmIterator, getters, new CSVParser());
    }

    public static void doExport(File file, String charsetName, CRMIterator crmIterator, FieldValueGetter<List<String>>[] getters, CSVExportParser csv) throws TXTException {
        doExport(file, charsetName, crmIterator, getters, csv, true);
    }

    public static void doExport(File file, String charsetName, CRMIterator crmIterator,
                                FieldValueGetter<List<String>>[] getters, CSVExportParser csv, boolean writeHeader) throws TXTException {
        new TXTExporter(file, charsetName, crmIterator, getters, csv, writeHeader).export();
    }

    private TXTExporter(File file, String charsetName, CRMIterator crmIterator, FieldValueGetter<List<String>>[] getters, CSVExportParser csv, boolean writeHeader) {
        this.file = file;
        this.charsetName = charsetName;
        this.crmIterator = crmIterator;
        this.getters = getters;
        this.csv = csv;
        this.writeHeader = writeHeader;
    }

    /**
     * These factories default to the real constructors and are kept as fields so tests can replace
     * them.
     */
    private WriterFactory writerFactory = (file, charsetName) -> new PrintWriter(file, charsetName);
    private TXTCRMIteratorFactory txtCRMIteratorFactory =
            (file1, charsetName1, crmIterator1, getters1, writeHeader1) -> new TXTCRMIterator(file, charsetName, crmIterator, getters, writeHeader);
    private SimpleCSVExportHandlerFactory simpleCSVExportHandlerFactory = (crmIterator, getters, writer) -> new SimpleCSVExportHandler(crmIterator, getters, writer);

    @VisibleForTesting
    void export() throws TXTException {
        // Counts the rows read so far for error reporting. With a header written, row 1 is the
        // caption row.
        int line = 0;
        try (PrintWriter writer = writerFactory.get(file, charsetName)) {
            SimpleCSVExportHandler<List<String>> handler =
                    simpleCSVExportHandlerFactory.get(crmIterator, getters, writer);
            // array filled by empty strings
            Vector<String> row = new Vector<>(getters.length);
            for (int i = 1; i <= getters.length; i++) row.add("");

            // The inner try-with-resources closes the iterator, which deletes its temporary file,
            // before the outer writer is closed.
            try (TXTCRMIterator txtIterator = txtCRMIteratorFactory.get(file, charsetName, crmIterator, getters, writeHeader)) {
                while (txtIterator.hasNext()) {
                    line++;
                    List<String> item = txtIterator.next();
                    int i = 0;
                    for (FieldValueGetter<List<String>> getter : getters) {
                        // The same row object is overwritten in place for every item, one slot per
                        // getter in getter order.
                        row.set(i++, getter.getFieldValue(item));
                    }
                    String rowCSV = csv.exportCSV(row);
                    // A null result from the parser drops that row from the output.
                    if (rowCSV != null) {
                        handler.processExportedRow(rowCSV);
                    }
                }
            }
        } catch (CSVGetValueException e) {
            // The recorded line is the row being processed when the getter failed, counting the
            // header row if there is one.
            e.setLine(line);
            throw new TXTException(e);
        } catch (Exception e) {
            throw new TXTException(e);
        }
    }
}
