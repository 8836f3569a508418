package com.syratec.db;

import com.syratec.csv.interfaces.CSVExportParser;

import java.util.List;
import java.util.stream.Collectors;

/** Joins values with commas; a value holding a comma, quote or line break is quoted, its quotes doubled. */
public class CSVParser implements CSVExportParser {

    @Override public String exportCSV(List<String> row) {
        return row.stream().map(CSVParser::quote).collect(Collectors.joining(","));
    }

    private static String quote(String value) {
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return '"' + value.replace("\"", "\"\"") + '"';
        }
        return value;
    }
}
