package com.syratec.csv.interfaces;

import com.syratec.csv.CSVGetValueException;

/** One export column: its caption and its cell text for a row. */
public interface FieldValueGetter<T> {

    String getCSVCaption();

    String getFieldValue(T item) throws CSVGetValueException;
}
