/*
 * Tests the CRM export options and the plain-text exporter. The first test checks extension lookup
 * and that only PDF caps how many columns may be selected. The text tests feed rows through a
 * list-backed CRMIterator and through column getters made by getters, then read the written file
 * back or inspect the error.
 */
package com.syratec.cc.ui.admin.crm.export;

import static org.junit.jupiter.api.Assertions.*;

import com.syratec.cc.ui.admin.crm.CRMIterator;
import com.syratec.constants.client.UIConstants;
import com.syratec.csv.CSVGetValueException;
import com.syratec.csv.interfaces.FieldValueGetter;
import com.syratec.ui.UIUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrmExportTest {

    @Test
    void onlyPdfLimitsTheColumns() throws Exception {
        assertEquals(FileExtension.PDF, FileExtension.getEnum("pdf"));
        // "xls" has no entry of its own and comes back as CSV, so a name that matches no other
        // entry falls back there.
        assertEquals(FileExtension.CSV, FileExtension.getEnum("xls"));
        FileExtension.PDF.getSelectColumnsCallback().check(5);
        // Six columns is one more than the PDF cap of 5, and the message is built from the same
        // format string with the cap and the type name.
        assertEquals(MessageFormat.format(UIConstants.UI_PLEASE_SELECT_COLUMNS, 5, "PDF"), assertThrows(
                UIUtils.ExtraSelectColumnsException.class, () -> FileExtension.PDF.getSelectColumnsCallback().check(6)).getMessage());
        // CSV imposes no such cap, so even a thousand columns pass the check.
        FileExtension.CSV.getSelectColumnsCallback().check(1000);
    }

    @Test
    void txtExportPadsEachColumnToItsWidth(@TempDir Path dir) throws Exception {
        File out = dir.resolve("out.txt").toFile();
        TXTExporter.doExport(out, "UTF-8", rows(List.of(List.of("a", "1"), List.of("bcd", "22"))), getters(null, "name", "n"));
        // Each column is left-padded to its widest cell and joined by "," with no space. Column 1
        // is 4 wide ("name"), so "a" becomes "   a". Column 2 is 2 wide ("22"), so "n" becomes "
        // n" and "1" becomes " 1", giving "name, n".
        assertEquals(List.of("name, n", "   a, 1", " bcd,22"), Files.readAllLines(out.toPath()));
        // Only the output file is left in the directory, so the export leaves no extra files
        // behind.
        assertArrayEquals(new File[] {out}, dir.toFile().listFiles());
    }

    @Test
    void txtExportReportsTheLineOfAGetterFailure(@TempDir Path dir) {
        File out = dir.resolve("out.txt").toFile();
        // The getters run again on the padded rows; " bcd" is the third line, counting the header.
        TXTException e = assertThrows(TXTException.class, () -> TXTExporter.doExport(out, "UTF-8",
                rows(List.of(List.of("a"), List.of("bcd"))), getters(" bcd", "name")));
        assertEquals(3, ((CSVGetValueException) e.getCause()).getLine());
        // Even when a getter fails, the output file exists and it is still the only file in the
        // directory.
        assertArrayEquals(new File[] {out}, dir.toFile().listFiles());
    }

    /**
     * Wraps a list as a CRMIterator. cancel does nothing because the list ends by itself.
     */
    static CRMIterator rows(List<List<String>> rows) {
        Iterator<List<String>> it = rows.iterator();
        return new CRMIterator() {
            @Override public boolean hasNext() {
                return it.hasNext();
            }

            @Override public List<String> next() {
                return it.next();
            }

            @Override public void cancel() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    static FieldValueGetter<List<String>>[] getters(String failOn, String... captions) {
        FieldValueGetter<List<String>>[] getters = new FieldValueGetter[captions.length];
        for (int i = 0; i < captions.length; i++) {
            // The anonymous class needs an effectively final copy of the loop index.
            int col = i;
            getters[i] = new FieldValueGetter<>() {
                @Override public String getCSVCaption() {
                    return captions[col];
                }

                @Override public String getFieldValue(List<String> row) throws CSVGetValueException {
                    if (row.get(col).equals(failOn)) {
                        throw new CSVGetValueException("cannot read " + failOn);
                    }
                    return row.get(col);
                }
            };
        }
        return getters;
    }
}
