/*
 * Lists the export file formats, each with its extension and an optional cap on how many columns
 * may be selected. getSelectColumnsCallback turns the cap into a checker that throws the format's
 * message when too many columns are chosen. getEnum maps a code string back to a constant, and
 * toString yields the bare extension.
 */
package com.syratec.cc.ui.admin.crm.export;

import com.syratec.constants.client.UIConstants;
import com.syratec.ui.UIUtils;

import java.text.MessageFormat;

import lombok.Getter;

public enum FileExtension {

    CSV("csv", 0),
    PDF("pdf", 5, MessageFormat.format(UIConstants.UI_PLEASE_SELECT_COLUMNS, 5, "PDF")),
    TXT("txt", 0);

    @Getter
    private final String extension;
    private final long maxColumnsCount;
    private final String extraColumnsCountMsg;

    FileExtension(String extension, int countColumns) {
        // Formats built here have a cap of 0, so the checker never throws and this message is
        // never shown.
        this(extension, countColumns, "unreachable");
    }

    FileExtension(String extension, int countColumns, String extraColumnsCountMsg) {
        this.extension = extension;
        this.maxColumnsCount = countColumns;
        this.extraColumnsCountMsg = extraColumnsCountMsg;
    }

    public UIUtils.SelectedColumnsChecker getSelectColumnsCallback() {
        return (count) -> {
            // A cap of 0 means no limit. For PDF, a count of 5 passes and a count of 6 throws with
            // the PDF message.
            if (maxColumnsCount != 0 && count > maxColumnsCount) {
                throw new UIUtils.ExtraSelectColumnsException(extraColumnsCountMsg);
            }
        };
    }

    public static FileExtension getEnum(String code) {
        switch (code) {
            case "csv":
                return CSV;
            case "pdf":
                return PDF;
            case "txt":
                return TXT;
            default:
                // Unknown codes fall back to CSV. A null code makes the string switch throw a
                // NullPointerException.
                return CSV;
        }
    }

    @Override
    public String toString() {
        return extension;
    }
}
