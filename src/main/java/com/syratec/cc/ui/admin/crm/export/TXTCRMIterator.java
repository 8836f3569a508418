/*
 * Turns the rows of a source CRMIterator into padded rows in two passes. The constructor first
 * runs prepareData, which drains the source into a temporary file with one line per value (after
 * the captions, if writeHeader is set) and records each column's widest entry. It then opens that
 * file and uses readData to preload the first row. next hands out the preloaded row and reads the
 * following one, so hasNext only checks whether a row is buffered. close must be called to release
 * the streams and delete the temporary file.
 */
package com.syratec.cc.ui.admin.crm.export;

import com.syratec.cc.ui.admin.crm.CRMIterator;
import com.syratec.csv.CSVGetValueException;
import com.syratec.csv.interfaces.FieldValueGetter;
import com.syratec.util.Logger;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Writes the field values of every item to a temporary file, one value per line, and reads them back
 * as rows whose values are left-padded to the width of their column.
 */
@NoArgsConstructor
class TXTCRMIterator implements CRMIterator, AutoCloseable {

    @VisibleForTesting
    interface WriterFactory {
        PrintWriter get(File file, String charsetName) throws FileNotFoundException, UnsupportedEncodingException;
    }

    private static final Logger LOG = new Logger(TXTCRMIterator.class);

    private String charsetName;
    @Setter(AccessLevel.PROTECTED)
    private boolean writeHeader;

    private File tmpFile;

    private CRMIterator crmIterator;
    @Setter(AccessLevel.PROTECTED)
    private FieldValueGetter<List<String>>[] getters;
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private int[] sizeColumns;

    private InputStream inputStream;
    private Reader fileReader;
    private BufferedReader reader;
    @Setter(AccessLevel.PROTECTED)
    private List<String> data;

    /**
     * The default writer opens the temporary file with the given charset name. Tests can swap this
     * factory.
     */
    private WriterFactory writerFactory = (file, charsetName) -> new PrintWriter(file, charsetName);

    public TXTCRMIterator(File file,
                          String charsetName, CRMIterator crmIterator,
                          FieldValueGetter<List<String>> getters[], boolean writeHeader) throws CSVGetValueException, IOException {
        this.crmIterator = crmIterator;
        this.getters = getters;
        this.charsetName = charsetName;
        this.writeHeader = writeHeader;

        // The temporary file sits beside the target file, named after its full path plus the
        // current millisecond time and ".tmp".
        tmpFile = new File(file.getAbsolutePath() + System.currentTimeMillis() + ".tmp");

        // Order matters: the writer must be closed and sizeColumns filled by prepareData before
        // the file is opened for reading and readData uses those widths.
        prepareData();

        inputStream = new FileInputStream(tmpFile);
        fileReader = new InputStreamReader(inputStream, charsetName);
        reader = new BufferedReader(fileReader);

        readData();
    }

    @VisibleForTesting
    void readData() {
        try {
            data = new ArrayList<>();

            // One row is sizeColumns.length consecutive lines. When writeHeader is set, the
            // captions come back as the first row.
            for (int i = 0; i < sizeColumns.length; i++) {
                String line = reader.readLine();

                // Running out of lines, even partway through a row, discards that partial row and
                // ends the iteration.
                if (line == null) {
                    data = null;
                    return;
                }

                // Left-pads each value to its column width. For example, with width 5, "ab"
                // becomes "   ab".
                data.add(Strings.repeat(" ", sizeColumns[i] - line.length()) + line);
            }
        } catch (IOException e) {
            // A read failure ends the iteration quietly instead of raising an error.
            data = null;
        }
    }

    @VisibleForTesting
    void prepareData() throws CSVGetValueException, FileNotFoundException, UnsupportedEncodingException {
        try (PrintWriter writer = writerFactory.get(tmpFile, charsetName)) {
            int count = 0;
            // Each width starts at the caption length even when no header is written, so a column
            // is never narrower than its caption.
            sizeColumns = new int[getters.length];

            for (FieldValueGetter<List<String>> getter : getters) {
                String header = getter.getCSVCaption();
                sizeColumns[count] = header.length();
                if (writeHeader) {
                    writer.println(header);
                }
                count++;
            }

            // Every source item adds one line per getter, in getter order. count is reset so that
            // it indexes the column of each getter.
            while (crmIterator.hasNext()) {
                count = 0;
                List<String> item = crmIterator.next();
                for (FieldValueGetter<List<String>> getter : getters) {
                    String value = getter.getFieldValue(item);
                    writer.println(value);
                    // Keeps the largest length seen, e.g. caption "Name" (4) and values "Al" and
                    // "Roberta" give a width of 7.
                    if (sizeColumns[count] < value.length()) {
                        sizeColumns[count] = value.length();
                    }
                    count++;
                }
                writer.flush();
            }
        } catch (CSVGetValueException | FileNotFoundException | UnsupportedEncodingException e) {
            // The writer has already been closed by try-with-resources here, so the partial
            // temporary file can be deleted before the exception is rethrown.
            if (tmpFile.exists() && !tmpFile.delete()) {
                LOG.error("impossible to delete file: " + tmpFile.getName());
            }
            throw e;
        }
    }

    @Override
    public boolean hasNext() {
        return data != null;
    }

    @Override
    public List<String> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The buffered row is saved first because readData overwrites data with the next row.
        List<String> lastData = data;
        readData();
        return lastData;
    }

    @Override
    public void cancel() {
        // Forwards cancellation to the source iterator.
        crmIterator.cancel();
    }

    @Override
    public void close() throws Exception {
        // Closes the three stream layers and then removes the temporary file.
        inputStream.close();
        fileReader.close();
        reader.close();

        if (tmpFile.exists() && !tmpFile.delete()) {
            LOG.error("impossible to delete file: " + tmpFile.getName());
        }
    }
}
