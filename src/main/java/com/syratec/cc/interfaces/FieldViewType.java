package com.syratec.cc.interfaces;

/** Editor component kinds for a typed CRM field. */
public enum FieldViewType {
    TEXT_FIELD, TEXT_AREA, COMBO_BOX, LIST
}
