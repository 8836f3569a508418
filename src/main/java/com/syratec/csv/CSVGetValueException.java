package com.syratec.csv;

import lombok.Getter;
import lombok.Setter;

public class CSVGetValueException extends Exception {

    /** The 1-based row, counting the header row when there is one. */
    private @Getter @Setter int line;

    public CSVGetValueException(String message) {
        super(message);
    }
}
