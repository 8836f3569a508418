package com.syratec.csv.interfaces;

import java.util.List;

public interface CSVExportParser {

    /** One CSV line of the row's values; null skips the row. */
    String exportCSV(List<String> row);
}
