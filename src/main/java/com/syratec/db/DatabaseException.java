/*
 * Checked exception for database errors. It has only the default constructor, so it carries no
 * message or cause.
 */
package com.syratec.db;

public class DatabaseException extends Exception {
}
