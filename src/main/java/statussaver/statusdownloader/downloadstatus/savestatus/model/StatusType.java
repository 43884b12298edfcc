/*
 * Names the two kinds of media a status can hold; @Keep stops code shrinking from removing or
 * renaming it, and its entries list is built once from values().
 */
package statussaver.statusdownloader.downloadstatus.savestatus.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.io.Serializable;

@Keep
public enum StatusType implements Serializable {
    IMAGE,
    VIDEO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
